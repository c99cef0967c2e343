/*
 * Unlike OSS, this service has no bucket-level operations, stores no object metadata and has no
 * ACL settings, and objects and open uploads last only as long as this instance's maps.
 */
package com.beldetro.kxt.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the object storage service (Aliyun OSS), path-style as the OSS SDK sends to an IP
 * endpoint: /bucket/key. PUT keeps an object, GET returns it, DELETE removes it; the multipart
 * upload of resumable uploads (initiate, upload part, complete, list parts, abort) is done too.
 * Answers carry the x-oss-request-id and ETag headers (named as OSS names them, which the SDK
 * needs, so okhttp's MockWebServer serves them) and OSS's Error XML (e.g. NoSuchKey).
 * Each request is checked against the keys that the given STS back end handed out: the SDK's
 * "Authorization: OSS keyId:signature" header, or a signed URL's OSSAccessKeyId, Expires, Signature
 * and security-token; an unknown key, a wrong token or signature, or an expired URL gets 403. The
 * bucket reads as public-read: a GET with no credentials is served, any other such request is
 * refused. Runs on 127.0.0.1 at the given port (0 = any free port).
 */
public class OssService extends Dispatcher {

    /** Held so that its level stays: MockWebServer logs each request and connection otherwise. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    /** Objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Parts of open multipart uploads by upload id, and the "bucket/key" each is for. */
    private final Map<String, ConcurrentSkipListMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadKeys = new ConcurrentHashMap<>();
    /** The query parameters that the signed string holds, of those the SDK's calls send. */
    private static final List<String> SIGNED = Arrays.asList("partNumber", "security-token", "uploadId", "uploads");
    private final MockWebServer server = new MockWebServer();
    private StsBackend sts;

    public static OssService start(int port, StsBackend sts) throws IOException {
        LOG.setLevel(Level.WARNING);
        OssService oss = new OssService();
        oss.sts = sts;
        oss.server.setDispatcher(oss);
        oss.server.start(InetAddress.getByName("127.0.0.1"), port);
        return oss;
    }

    public int port() {
        return server.getPort();
    }

    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String method = request.getMethod();
        HttpUrl url = request.getRequestUrl();
        System.out.println("  [oss] " + method + " " + request.getPath());
        String name = String.join("/", url.pathSegments());
        String uploadId = url.queryParameter("uploadId");
        byte[] body = request.getBody().readByteArray();
        MockResponse response = new MockResponse()
                .setHeader("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT))
                .setHeader("Date", date("EEE, dd MMM yyyy HH:mm:ss 'GMT'"));
        MockResponse refused = refuse(response, request, url, name);
        if (refused != null) {
            return refused;
        } else if (name.indexOf('/') <= 0 || name.endsWith("/")) {
            // A path with no key, such as /bucket or /bucket/dir/, is refused with 400 here,
            // whereas OSS serves bucket operations such as listing objects on /bucket and keeps
            // keys that end in a slash.
            return error(response, 400, "InvalidObjectName", "The path must name a bucket and an object key.");
        } else if (uploadId != null && !uploads.containsKey(uploadId)) {
            return error(response, 404, "NoSuchUpload", "The specified upload does not exist.");
        } else if ("POST".equals(method) && url.queryParameterNames().contains("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            uploads.put(id, new ConcurrentSkipListMap<>());
            uploadKeys.put(id, name);
            return xml(response, "<InitiateMultipartUploadResult>" + bucketKey(name) + "<UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("PUT".equals(method) && uploadId != null) {
            // There is no range check on partNumber: OSS takes only 1 to 10000, while here any
            // integer is kept, and a missing or non-numeric value makes parseInt throw
            // NumberFormatException.
            uploads.get(uploadId).put(Integer.parseInt(url.queryParameter("partNumber")), body);
            return response.setHeader("ETag", etag(body));
        } else if ("POST".equals(method) && uploadId != null) {
            return complete(response, name, uploadId, new String(body, StandardCharsets.UTF_8));
        } else if ("GET".equals(method) && uploadId != null) {
            StringBuilder parts = new StringBuilder();
            for (Map.Entry<Integer, byte[]> part : uploads.get(uploadId).entrySet()) {
                parts.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>")
                        .append(date("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")).append("</LastModified><ETag>")
                        .append(etag(part.getValue())).append("</ETag><Size>").append(part.getValue().length).append("</Size></Part>");
            }
            // MaxParts is fixed and IsTruncated is always false; the max-parts and
            // part-number-marker parameters that OSS pages with are ignored, so every part comes
            // back in one answer.
            return xml(response, "<ListPartsResult>" + bucketKey(name) + "<UploadId>" + uploadId + "</UploadId><MaxParts>1000</MaxParts>"
                    + "<IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
        } else if ("DELETE".equals(method) && uploadId != null) {
            uploads.remove(uploadId);
            uploadKeys.remove(uploadId);
            return response.setResponseCode(204);
        } else if ("PUT".equals(method)) {
            // Only the body is kept, so the Content-Type and x-oss-meta-* headers of the PUT are
            // dropped, unlike OSS, which returns them on a later GET.
            objects.put(name, body);
            return response.setHeader("ETag", etag(body));
        } else if ("GET".equals(method)) {
            byte[] object = objects.get(name);
            if (object == null) {
                return error(response, 404, "NoSuchKey", "The specified key does not exist.");
            }
            // The type is always octet-stream here, whatever type the object was put with.
            return response.setHeader("ETag", etag(object)).setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(object));
        } else if ("DELETE".equals(method)) {
            objects.remove(name);
            return response.setResponseCode(204);
        }
        return error(response, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /** Checks the request's credentials and signature as OSS's V1 signing has them; null when they hold. */
    private MockResponse refuse(MockResponse response, RecordedRequest request, HttpUrl url, String name) {
        String authorization = request.getHeader("Authorization");
        String keyId = url.queryParameter("OSSAccessKeyId");
        String signature = url.queryParameter("Signature");
        String token = url.queryParameter("security-token");
        Map<String, String> signed = new TreeMap<>();
        signed.put("content-md5", "");
        signed.put("content-type", "");
        if (authorization != null && authorization.startsWith("OSS ") && authorization.contains(":")) {
            keyId = authorization.substring(4, authorization.lastIndexOf(':'));
            signature = authorization.substring(authorization.lastIndexOf(':') + 1);
            token = request.getHeader("x-oss-security-token");
            for (String header : request.getHeaders().names()) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.equals("content-md5") || lower.equals("content-type") || lower.equals("date") || lower.startsWith("x-oss-")) {
                    signed.put(lower, request.getHeader(header).trim());
                }
            }
        } else if (keyId != null) {
            String expires = url.queryParameter("Expires");
            if (expires == null || !expires.matches("\\d{1,18}") || Long.parseLong(expires) < System.currentTimeMillis() / 1000) {
                return error(response, 403, "AccessDenied", "Request has expired.");
            }
            signed.put("date", expires);
        } else if ("GET".equals(request.getMethod())) {
            return null;
        } else {
            return error(response, 403, "AccessDenied", "You have no right to access this object.");
        }
        String[] keys = sts.issued.get(keyId);
        if (keys == null) {
            return error(response, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        } else if (!keys[1].equals(token)) {
            return error(response, 403, "InvalidAccessKeyId", "The security token you provided is invalid.");
        }
        StringBuilder canonical = new StringBuilder(request.getMethod()).append('\n');
        for (Map.Entry<String, String> header : signed.entrySet()) {
            canonical.append(header.getKey().startsWith("x-oss-") ? header.getKey() + ":" : "").append(header.getValue()).append('\n');
        }
        canonical.append('/').append(name);
        char separator = '?';
        for (String param : new TreeSet<>(url.queryParameterNames())) {
            if (SIGNED.contains(param)) {
                String value = url.queryParameter(param);
                canonical.append(separator).append(param).append(value == null || value.isEmpty() ? "" : "=" + value);
                separator = '&';
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(keys[0].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            if (Base64.getEncoder().encodeToString(mac.doFinal(canonical.toString().getBytes(StandardCharsets.UTF_8))).equals(signature)) {
                return null;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return error(response, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
    }

    /** Joins the parts the CompleteMultipartUpload body lists, in its order, into the object. */
    private MockResponse complete(MockResponse response, String name, String uploadId, String request) {
        Map<Integer, byte[]> parts = uploads.get(uploadId);
        Buffer object = new Buffer();
        Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>").matcher(request);
        int count = 0;
        while (m.find()) {
            byte[] part = parts.get(Integer.parseInt(m.group(1)));
            if (part == null || !etag(part).replace("\"", "").equals(m.group(2).replace("&quot;", "").replace("\"", ""))) {
                return error(response, 400, "InvalidPart", "One or more of the specified parts could not be found.");
            }
            object.write(part);
            count++;
        }
        if (count == 0 || !name.equals(uploadKeys.get(uploadId))) {
            return error(response, 400, "InvalidPart", "One or more of the specified parts could not be found.");
        }
        uploads.remove(uploadId);
        uploadKeys.remove(uploadId);
        byte[] data = object.readByteArray();
        objects.put(name, data);
        return xml(response, "<CompleteMultipartUploadResult><Location>" + server.url("/" + name) + "</Location>" + bucketKey(name)
                + "<ETag>&quot;" + etag(data).replace("\"", "") + "-" + count + "&quot;</ETag></CompleteMultipartUploadResult>");
    }

    private static String bucketKey(String name) {
        int slash = name.indexOf('/');
        return "<Bucket>" + name.substring(0, slash) + "</Bucket><Key>" + escape(name.substring(slash + 1)) + "</Key>";
    }

    private static MockResponse error(MockResponse response, int status, String code, String message) {
        return xml(response.setResponseCode(status), "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>"
                + response.getHeaders().get("x-oss-request-id") + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static MockResponse xml(MockResponse response, String xml) {
        return response.setHeader("Content-Type", "application/xml").setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml);
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
