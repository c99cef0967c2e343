package com.beldetro.kxt.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's back end that hands out STS credentials: on {@link #PATH}, GET or POST,
 * it answers {"code":200,"data":{"accessKeyId","accessKeySecret","securityToken"}} with freshly
 * made values, which it keeps in {@link #issued} for the object store to check requests against;
 * any other path is a 404. Runs on 127.0.0.1 at the given port (0 = any free port).
 */
public class StsBackend {

    public static final String PATH = "/sts/token";

    /** What was handed out: access key id to {access key secret, security token}. */
    public final Map<String, String[]> issued = new ConcurrentHashMap<>();
    private HttpServer server;

    public static StsBackend start(int port) throws IOException {
        StsBackend sts = new StsBackend();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = new byte[0];
            int status = 404;
            String method = exchange.getRequestMethod();
            if (PATH.equals(exchange.getRequestURI().getPath()) && ("GET".equals(method) || "POST".equals(method))) {
                status = 200;
                body = sts.token().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        sts.server = server;
        return sts;
    }

    private String token() {
        try {
            String[] keys = {"STS." + random(), random(), random() + random()};
            // These are kept with no expiry, so OssService accepts them for good; credentials from
            // the real STS service expire.
            issued.put(keys[0], new String[] {keys[1], keys[2]});
            JSONObject data = new JSONObject();
            data.put("accessKeyId", keys[0]);
            data.put("accessKeySecret", keys[1]);
            data.put("securityToken", keys[2]);
            return new JSONObject().put("code", 200).put("message", "OK").put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }
}
