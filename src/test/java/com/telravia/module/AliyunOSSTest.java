/*
 * Tests the AliyunOSS module against two local stubs started fresh on free ports for each test: a
 * token backend that issues temporary keys, and an object store that knows that backend. Each test
 * calls the module with a JSON line and reduces the single answer to a JSON object with an added
 * ok flag. The module must be given keys and an endpoint, through init (fetched from the token
 * URL) or initConfig, before upload, download, delete or signing will work. Errors are checked by
 * code: the module's own 10001 to 10004 codes, HTTP statuses, and service error codes passed
 * through from the store.
 */
package com.telravia.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldetro.kxt.stubs.OssService;
import com.beldetro.kxt.stubs.StsBackend;
import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import host.ScriptHost;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliyunOSSTest {

    private ScriptHost host;
    private StsBackend sts;
    private OssService oss;
    private String token;
    private String endpoint;

    @Before
    public void setUp() throws Exception {
        host = new ScriptHost();
        sts = StsBackend.start(0);
        // The store is handed the token backend so it can refuse keys that backend never issued.
        oss = OssService.start(0, sts);
        // The token URL on the backend's port. Tests append to it or replace the port to produce
        // failures.
        token = "http://127.0.0.1:" + sts.port() + StsBackend.PATH;
        endpoint = "http://127.0.0.1:" + oss.port();
    }

    @After
    public void tearDown() throws Exception {
        sts.close();
        oss.close();
    }

    /** Calls one line; returns its only answer, "success" answers with "ok":true. */
    private JSONObject call(String line) throws Exception {
        // 20000 is the wait passed to the host for the call to finish. The call must finish and
        // give exactly one answer.
        UZModuleContext ctx = host.call(line, 20000);
        assertTrue(line, ctx.finished);
        assertEquals(ctx.answers.toString(), 1, ctx.answers.size());
        String answer = ctx.answers.get(0);
        // The status word before the first space decides ok. For example "success {\"code\":200}"
        // becomes {"code":200,"ok":true}.
        return new JSONObject(answer.substring(answer.indexOf(' ') + 1)).put("ok", answer.startsWith("success"));
    }

    private JSONObject assertCode(String code, String line) throws Exception {
        JSONObject answer = call(line);
        // The code is compared as text, so numeric and named codes share one check. ok must be
        // true exactly when the code is "200".
        assertEquals(answer.toString(), code, answer.getString("code"));
        assertEquals(code.equals("200"), answer.getBoolean("ok"));
        return answer;
    }

    private void init() throws Exception {
        // the back end's keys stay out of the answer
        assertFalse(assertCode("200", "AliyunOSS.init {\"url\":\"" + token + "\",\"endpoint\":\"" + endpoint + "\"}").has("data"));
    }

    private byte[] file(String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File file = new File(UZUtility.makeRealPath("fs://" + name));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return data;
    }

    @Test
    public void getStsTokenByGetAndPost() throws Exception {
        // GET is the default type. Issued key ids start with "STS.".
        JSONObject get = call("AliyunOSS.getStsToken {\"url\":\"" + token + "\"}");
        assertTrue(get.getBoolean("ok"));
        assertEquals(200, get.getInt("code"));
        assertTrue(get.getJSONObject("data").getString("accessKeyId").startsWith("STS."));
        // Each issue returns a new security token. The POST type is accepted in any letter case,
        // as the last line shows.
        JSONObject post = call("AliyunOSS.getStsToken {\"url\":\"" + token + "\",\"type\":\"post\",\"data\":{\"uid\":\"7\"}}");
        assertTrue(post.getBoolean("ok"));
        assertFalse(post.getJSONObject("data").getString("securityToken").equals(get.getJSONObject("data").getString("securityToken")));
        assertCode("200", "AliyunOSS.getStsToken {\"url\":\"" + token + "\",\"type\":\"POST\"}");
    }

    @Test
    public void getStsTokenErrors() throws Exception {
        // 10001 is an empty url, 10002 an unsupported type, 10003 a failed connection to a closed
        // port. An HTTP 404 is passed through as the code.
        assertCode("10001", "AliyunOSS.getStsToken {\"url\":\"\"}");
        assertCode("10002", "AliyunOSS.getStsToken {\"url\":\"" + token + "\",\"type\":\"PUT\"}");
        StsBackend gone = StsBackend.start(0);
        gone.close();
        assertCode("10003", "AliyunOSS.getStsToken {\"url\":\"http://127.0.0.1:" + gone.port() + "/sts/token\"}");
        assertCode("404", "AliyunOSS.getStsToken {\"url\":\"" + token + "x\"}");
    }

    @Test
    public void initConfigNeedsAllThreeIssuedKeys() throws Exception {
        // The issued keys plus the endpoint form the initConfig argument.
        JSONObject keys = call("AliyunOSS.getStsToken {\"url\":\"" + token + "\"}").getJSONObject("data").put("endpoint", endpoint);
        assertCode("200", "AliyunOSS.initConfig " + keys);
        file("c.bin", 10);
        String upload = "AliyunOSS.upload {\"bucketName\":\"bkt\",\"objectKey\":\"c\",\"file\":\"fs://c.bin\"}";
        assertCode("200", upload);
        // initConfig accepts a key id the backend never issued. The failure shows up only at
        // upload time, as InvalidAccessKeyId with the store's XML error body in the message.
        assertCode("200", "AliyunOSS.initConfig " + keys.put("accessKeyId", "STS.neverissued"));
        assertTrue(assertCode("InvalidAccessKeyId", upload).getString("message").contains("<Error>"));
        // A missing accessKeyId gives 10001, a missing accessKeySecret 10002 and a missing
        // securityToken 10003.
        assertCode("10001", "AliyunOSS.initConfig {\"accessKeySecret\":\"b\",\"securityToken\":\"c\"}");
        assertCode("10002", "AliyunOSS.initConfig {\"accessKeyId\":\"a\",\"securityToken\":\"c\"}");
        assertCode("10003", "AliyunOSS.initConfig {\"accessKeyId\":\"a\",\"accessKeySecret\":\"b\"}");
    }

    @Test
    public void initPostsFormAndWithoutDataAnswers10004() throws Exception {
        // A server that answers {"code":200} with no data, and records the request body.
        HttpServer noData = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] body = new String[1];
        noData.createContext("/", ex -> {
            body[0] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // 12 is the byte length of the JSON body written next.
            ex.sendResponseHeaders(200, 12);
            ex.getResponseBody().write("{\"code\":200}".getBytes());
            ex.close();
        });
        noData.start();
        try {
            assertCode("200", "AliyunOSS.init {\"url\":\"" + token + "\",\"type\":\"POST\"}");
            // A 200 answer without data is reported as 10004. The data object is sent
            // form-encoded, so "a b&c=d" becomes a+b%26c%3Dd.
            assertCode("10004", "AliyunOSS.init {\"url\":\"http://127.0.0.1:" + noData.getAddress().getPort() + "/\",\"type\":\"POST\",\"data\":{\"name\":\"a b&c=d\"}}");
            assertEquals("name=a+b%26c%3Dd", body[0]);
        } finally {
            noData.stop(0);
        }
    }

    @Test
    public void uploadSyncAndAsync() throws Exception {
        init();
        // rejected calls leave the endpoint as it was
        assertCode("10001", "AliyunOSS.init {\"url\":\"\",\"endpoint\":\"http://127.0.0.1:1\"}");
        assertCode("10001", "AliyunOSS.initConfig {\"endpoint\":\"http://127.0.0.1:1\"}");
        // Types 0 and 1 both upload. The answer url is endpoint/bucket/key, and the stored bytes
        // are keyed "bucket/key". Type 2 is refused with 10004.
        for (int type = 0; type < 2; type++) {
            byte[] data = file("up" + type + ".bin", 3000);
            JSONObject answer = call("AliyunOSS.upload {\"bucketName\":\"bkt\",\"objectKey\":\"dir/up" + type
                    + "\",\"file\":\"fs://up" + type + ".bin\",\"type\":" + type + "}");
            assertTrue(answer.getBoolean("ok"));
            assertEquals(endpoint + "/bkt/dir/up" + type, answer.getString("url"));
            assertFalse(answer.getString("requestId").isEmpty());
            assertArrayEquals(data, oss.objects.get("bkt/dir/up" + type));
        }
        assertCode("10004", "AliyunOSS.upload {\"bucketName\":\"bkt\",\"objectKey\":\"k\",\"file\":\"fs://up0.bin\",\"type\":2}");
    }

    @Test
    public void resumableUploadInParts() throws Exception {
        init();
        byte[] data = file("big.bin", 600 * 1024); // the SDK's parts are 256 KB: three parts
        JSONObject answer = call("AliyunOSS.resumableUpload {\"bucketName\":\"bkt\",\"objectKey\":\"big\",\"file\":\"fs://big.bin\"}");
        assertTrue(answer.toString(), answer.getBoolean("ok"));
        assertEquals(endpoint + "/bkt/big", answer.getString("url"));
        assertArrayEquals(data, oss.objects.get("bkt/big"));
    }

    @Test
    public void downloadSyncAndAsyncAndMissingKey() throws Exception {
        init();
        byte[] data = new byte[5000];
        new Random(1).nextBytes(data);
        oss.objects.put("bkt/obj", data);
        // The download target's parent directory is created first, and the answer returns the
        // resolved real path.
        new File(UZUtility.makeRealPath("fs://d0")).getParentFile().mkdirs();
        for (int type = 0; type < 2; type++) {
            JSONObject answer = call("AliyunOSS.download {\"bucketName\":\"bkt\",\"objectKey\":\"obj\",\"path\":\"fs://d" + type + "\",\"type\":" + type + "}");
            assertTrue(answer.toString(), answer.getBoolean("ok"));
            assertEquals(UZUtility.makeRealPath("fs://d" + type), answer.getString("path"));
            assertArrayEquals(data, Files.readAllBytes(new File(answer.getString("path")).toPath()));
            // A missing key passes the store's NoSuchKey code through for both types.
            assertCode("NoSuchKey", "AliyunOSS.download {\"bucketName\":\"bkt\",\"objectKey\":\"none\",\"path\":\"fs://x\",\"type\":" + type + "}");
        }
    }

    @Test
    public void deleteObject() throws Exception {
        init();
        oss.objects.put("bkt/gone", new byte[] {1});
        assertCode("200", "AliyunOSS.deleteObject {\"bucketName\":\"bkt\",\"objectKey\":\"gone\"}");
        assertFalse(oss.objects.containsKey("bkt/gone"));
    }

    @Test
    public void signAccessObjectURL() throws Exception {
        init();
        byte[] data = {4, 5, 6};
        oss.objects.put("bkt/pic.png", data);
        for (int type = 0; type < 2; type++) {
            // Type 0 gives a plain URL, and type 1 a signed one carrying Expires and Signature.
            // Both fetch the stored bytes from the stub.
            String url = call("AliyunOSS.signAccessObjectURL {\"bucketName\":\"bkt\",\"objectKey\":\"pic.png\",\"type\":" + type + ",\"interval\":60}").getString("url");
            assertTrue(url, url.startsWith(endpoint + "/bkt/pic.png"));
            assertEquals(url, type == 1, url.contains("Expires=") && url.contains("Signature="));
            assertArrayEquals(data, new URL(url).openStream().readAllBytes());
        }
        // Without an interval, type 1 still signs. Adding 10 skips the "Signature=" text, and
        // changing the next character makes the store refuse the URL with 403. Type 2 answers
        // 10003.
        String url = call("AliyunOSS.signAccessObjectURL {\"bucketName\":\"bkt\",\"objectKey\":\"pic.png\",\"type\":1}").getString("url");
        int at = url.indexOf("Signature=") + 10;
        String forged = url.substring(0, at) + (url.charAt(at) == 'A' ? 'B' : 'A') + url.substring(at + 1);
        assertEquals(403, ((HttpURLConnection) new URL(forged).openConnection()).getResponseCode());
        assertCode("10003", "AliyunOSS.signAccessObjectURL {\"bucketName\":\"bkt\",\"objectKey\":\"pic.png\",\"type\":2}");
    }
}
