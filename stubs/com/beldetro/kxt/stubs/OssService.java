package com.beldetro.kxt.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the object storage service (Aliyun OSS), path-style as the OSS SDK sends to an IP
 * endpoint: /bucket/key. PUT keeps an object, GET returns it, DELETE removes it; the multipart
 * upload of resumable uploads (initiate, upload part, complete, list parts, abort) is done too.
 * Answers carry the x-oss-request-id and ETag headers and OSS's Error XML (e.g. NoSuchKey).
 * Signatures are not checked. Runs on 127.0.0.1 at the given port (0 = any free port).
 */
public class OssService {

    /** Objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Parts of open multipart uploads by upload id, and the "bucket/key" each is for. */
    private final Map<String, ConcurrentSkipListMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadKeys = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private OssService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static OssService start(int port) throws IOException {
        return new OssService(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        System.out.println("  [oss] " + method + " " + ex.getRequestURI().getRawPath()
                + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        String name = path.substring(1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String uploadId = query.get("uploadId");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT));
        ex.getResponseHeaders().set("Date", date("EEE, dd MMM yyyy HH:mm:ss 'GMT'", new Date()));
        if (name.indexOf('/') <= 0 || name.endsWith("/")) {
            error(ex, 400, "InvalidObjectName", "The path must name a bucket and an object key.");
        } else if (uploadId != null && !uploads.containsKey(uploadId)) {
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist.");
        } else if ("POST".equals(method) && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            uploads.put(id, new ConcurrentSkipListMap<>());
            uploadKeys.put(id, name);
            xml(ex, "<InitiateMultipartUploadResult>" + bucketKey(name) + "<UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("PUT".equals(method) && uploadId != null) {
            uploads.get(uploadId).put(Integer.parseInt(query.get("partNumber")), body);
            ex.getResponseHeaders().set("ETag", etag(body));
            send(ex, 200, null);
        } else if ("POST".equals(method) && uploadId != null) {
            complete(ex, name, uploadId, new String(body, StandardCharsets.UTF_8));
        } else if ("GET".equals(method) && uploadId != null) {
            StringBuilder parts = new StringBuilder();
            for (Map.Entry<Integer, byte[]> part : uploads.get(uploadId).entrySet()) {
                parts.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>")
                        .append(date("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date())).append("</LastModified><ETag>")
                        .append(etag(part.getValue())).append("</ETag><Size>").append(part.getValue().length).append("</Size></Part>");
            }
            xml(ex, "<ListPartsResult>" + bucketKey(name) + "<UploadId>" + uploadId + "</UploadId><MaxParts>1000</MaxParts>"
                    + "<IsTruncated>false</IsTruncated>" + parts + "</ListPartsResult>");
        } else if ("DELETE".equals(method) && uploadId != null) {
            uploads.remove(uploadId);
            uploadKeys.remove(uploadId);
            send(ex, 204, null);
        } else if ("PUT".equals(method)) {
            objects.put(name, body);
            ex.getResponseHeaders().set("ETag", etag(body));
            send(ex, 200, null);
        } else if ("GET".equals(method)) {
            byte[] object = objects.get(name);
            if (object == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                ex.getResponseHeaders().set("ETag", etag(object));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(ex, 200, object);
            }
        } else if ("DELETE".equals(method)) {
            objects.remove(name);
            send(ex, 204, null);
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    /** Joins the parts the CompleteMultipartUpload body lists, in its order, into the object. */
    private void complete(HttpExchange ex, String name, String uploadId, String request) throws IOException {
        Map<Integer, byte[]> parts = uploads.get(uploadId);
        ByteArrayOutputStream object = new ByteArrayOutputStream();
        Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>").matcher(request);
        int count = 0;
        while (m.find()) {
            byte[] part = parts.get(Integer.parseInt(m.group(1)));
            if (part == null || !etag(part).replace("\"", "").equals(m.group(2).replace("&quot;", "").replace("\"", ""))) {
                error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                return;
            }
            object.write(part);
            count++;
        }
        if (count == 0 || !name.equals(uploadKeys.get(uploadId))) {
            error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found.");
            return;
        }
        uploads.remove(uploadId);
        uploadKeys.remove(uploadId);
        objects.put(name, object.toByteArray());
        String etag = etag(object.toByteArray()).replace("\"", "") + "-" + count;
        xml(ex, "<CompleteMultipartUploadResult><Location>http://" + ex.getRequestHeaders().getFirst("Host") + "/" + name
                + "</Location>" + bucketKey(name) + "<ETag>&quot;" + etag + "&quot;</ETag></CompleteMultipartUploadResult>");
    }

    private static String bucketKey(String name) {
        int slash = name.indexOf('/');
        return "<Bucket>" + name.substring(0, slash) + "</Bucket><Key>" + escape(name.substring(slash + 1)) + "</Key>";
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId><HostId>"
                + ex.getRequestHeaders().getFirst("Host") + "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        send(ex, status, body);
    }

    private static void xml(HttpExchange ex, String xml) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        send(ex, 200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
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

    private static String date(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
