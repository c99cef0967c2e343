/*
 * Exposes Alibaba Cloud OSS storage operations to the hybrid app's script layer: fetching a token,
 * building a client, uploading, resumable uploading, downloading, deleting and producing object
 * URLs. Each jsmethod_ method reads its arguments from a UZModuleContext, checks them in a fixed
 * order, and answers through that context's success or error call, mostly with a JSON object
 * holding a "code" string and a "message". The methods share two fields: the OSS client and the
 * endpoint. A jsmethod_init or jsmethod_initConfig call must finish successfully before any
 * storage call, because those calls use the client directly. Network work runs on a new thread for
 * the token and init requests, in SDK callbacks for the async modes, and on the calling thread for
 * the sync modes.
 */
package com.telravia.module;

import android.os.Environment;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.telravia.util.HttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one OSS client at a time. Each successful init or initConfig replaces it, so later calls
 * use the newest credentials and endpoint.
 */
public class AliyunOSS extends UZModule {

    /**
     * Stays null until an init or initConfig call builds a client. jsmethod_init assigns it from
     * its worker thread, not from the calling thread.
     */
    protected OSSClient client;
    /**
     * Default endpoint. It changes only when an init or initConfig call that received a non-empty
     * "endpoint" builds its client. The change persists for later calls, including the "url"
     * values built after uploads.
     */
    protected String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";

    public AliyunOSS(UZWebView webView) {
        super(webView);
    }

    /**
     * 获取Sts Token
     */
    public void jsmethod_getStsToken(final UZModuleContext moduleContext) throws Exception {
        // Validation failures are answered at once on the calling thread. The HTTP request itself
        // runs on a new thread, so its answer always arrives later.
        String url = moduleContext.optString("url", "");
        final String type = moduleContext.optString("type", "GET");
        JSONObject data = moduleContext.optJSONObject("data");
        StringBuffer buffer = new StringBuffer();
        JSONObject errorJson = new JSONObject();
        // The url is checked before type, so a call with both an empty url and a bad type gets
        // 10001.
        if ("".equals(url)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "url参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        // The type match ignores case, so "get" and "Post" are accepted. A GET sends an empty
        // paramStr and ignores "data" entirely.
        if (!"GET".equalsIgnoreCase(type)) {
            if (!"POST".equalsIgnoreCase(type)) {
                errorJson.put("code", "10002");
                errorJson.put("message", "type参数异常");
                moduleContext.error(null, errorJson, true);
                return;
            } else {
                // Builds a form-style body from "data" in the order of its keys iterator. For
                // example, {"a":"1","b":"2"} becomes "a=1&b=2". Keys and values are form-encoded
                // (UTF-8), so "a b&c" becomes "a+b%26c". A missing "data" sends an empty body.
                Iterator<String> iterator = data != null ? data.keys() : new JSONObject().keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = data.getString(key);
                    buffer.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + "&");
                }
                if (buffer.length() > 0) {
                    // Drops the trailing "&" left by the loop. For example, "a=1&b=2&" becomes
                    // "a=1&b=2". An empty body stays empty.
                    buffer = buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        }

        // The body is frozen into a final string so the worker thread can read it.
        final String paramStr = buffer.toString();
        new Thread() {
            JSONObject result = new JSONObject();

            @Override
            public void run() {
                try {
                    // The parsed response chooses the callback. A null response gives 10000. A
                    // "code" that optInt reads as 200 (either 200 or "200") passes the whole
                    // response to success. Any other code, including a missing one read as 0,
                    // passes the response unchanged to error.
                    result = HttpUtils.execute(url, paramStr, type);
                    if (result == null) {
                        result = new JSONObject();
                        result.put("code", "10000");
                        result.put("message", "系统异常");
                        moduleContext.error(null, result, true);
                    } else {
                        int code = result.optInt("code", 0);
                        if (code == 200) {
                            moduleContext.success(result, true);
                        } else {
                            moduleContext.error(null, result, true);
                        }
                    }
                } catch (ConnectException e) {
                    try {
                        result.put("code", "10003");
                        result.put("message", "网络异常");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    try {
                        result.put("code", "404");
                        result.put("message", "无效URL");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        result.put("code", "10000");
                        result.put("message", "系统异常");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.start();

    }

    /**
     * 初始化配置
     */
    public void jsmethod_initConfig(UZModuleContext moduleContext) throws Exception {

        // Takes temporary credentials straight from the caller instead of from a server. All three
        // are required and are checked in the order id, secret, token. The first empty one decides
        // the code: 10001, 10002 or 10003.
        String endpoint = moduleContext.optString("endpoint", "");
        String accessKeyId = moduleContext.optString("accessKeyId", "");
        String accessKeySecret = moduleContext.optString("accessKeySecret", "");
        String securityToken = moduleContext.optString("securityToken", "");
        JSONObject errorJson = new JSONObject();
        if ("".equals(accessKeyId)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "accessKeyId参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(accessKeySecret)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "accessKeySecret参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(securityToken)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "securityToken参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // Wraps the three caller values in an STS token credential provider, which the new client
        // uses for its requests.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // The timeouts are in milliseconds: 30 * 1000 = 30000 ms, so 30 seconds each for
        // connecting and for socket reads. At most 5 requests run at once, and a failed request is
        // retried up to 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The endpoint is stored only here, once every key has been checked, with the client
        // that uses it. A rejected call changes nothing.
        if (!"".equals(endpoint)) {
            this.endpoint = endpoint;
        }
        // Built synchronously on the calling thread with the module's activity context. It
        // replaces any earlier client, so requests created after this point use the new
        // credentials and endpoint.
        client = new OSSClient(getContext(), this.endpoint, credentialProvider, conf);

        // The same JSON object first set up for errors becomes the success payload,
        // {"code":"200","message":...}.
        if (client != null) {
            errorJson.put("code", "200");
            errorJson.put("message", "初始化成功");
            moduleContext.success(errorJson, true);
        } else {
            errorJson.put("code", "10000");
            errorJson.put("message", "初始化失败");
            moduleContext.error(null, errorJson, true);
        }

    }

    /**
     * 初始化
     */
    public void jsmethod_init(final UZModuleContext moduleContext) throws Exception {
        // Works like jsmethod_getStsToken for url, type and data. The difference is that a 200
        // response must also carry credentials under "data", and those credentials are turned into
        // the module's client.
        String url = moduleContext.optString("url", "");
        final String type = moduleContext.optString("type", "GET");
        JSONObject data = moduleContext.optJSONObject("data");
        StringBuffer buffer = new StringBuffer();
        JSONObject errorJson = new JSONObject();
        // The endpoint this call's client uses: the one given, else the current one. It is stored
        // only when that client is built, so a rejected call changes nothing.
        String endpoint = moduleContext.optString("endpoint", "");
        // Resolved once at call time into a final value. The worker thread therefore uses the
        // endpoint as it stood when this call began, even if another init changes the field before
        // the response arrives.
        final String clientEndpoint = "".equals(endpoint) ? this.endpoint : endpoint;
        if ("".equals(url)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "url参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if (!"GET".equalsIgnoreCase(type)) {
            if (!"POST".equalsIgnoreCase(type)) {
                errorJson.put("code", "10002");
                errorJson.put("message", "type参数异常");
                moduleContext.error(null, errorJson, true);
                return;
            } else {
                // Builds the same form body as jsmethod_getStsToken. For example, {"uid":"7"} is
                // sent as "uid=7".
                Iterator<String> iterator = data != null ? data.keys() : new JSONObject().keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = data.getString(key);
                    buffer.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + "&");
                }
                if (buffer.length() > 0) {
                    buffer = buffer.delete(buffer.length() - 1, buffer.length());
                }
            }
        }

        final String paramStr = buffer.toString();
        // The activity is read on the calling thread and captured, so the worker thread can hand
        // it to the OSSClient constructor.
        final UZAppActivity activity = getContext();
        new Thread() {
            JSONObject result = new JSONObject();

            @Override
            public void run() {
                try {
                    // The expected response shape is
                    // {"code":200,"data":{"accessKeyId":...,"accessKeySecret":...,"securityToken":...}}.
                    // Any other code is forwarded unchanged to error further down.
                    result = HttpUtils.execute(url, paramStr, type);
                    if (result == null) {
                        result = new JSONObject();
                        result.put("code", "10000");
                        result.put("message", "系统异常");
                        moduleContext.error(null, result, true);
                    } else {
                        int code = result.optInt("code", 0);
                        if (code == 200) {
                            // A 200 response without a "data" object is answered with 10004. That
                            // code is put onto the server's own response, so its other fields go
                            // back to the caller too.
                            JSONObject data = result.optJSONObject("data");
                            if (data == null) {
                                result.put("code", "10004");
                                result.put("message", "网络数据有误");
                                moduleContext.error(null, result, true);
                                return;
                            }
                            String accessKeyId = data.optString("accessKeyId", "");
                            String accessKeySecret = data.optString("accessKeySecret", "");
                            String securityToken = data.optString("securityToken", "");

                            // From here on the reply is a new object, so the credentials read from
                            // the server response are not passed back to the script side.
                            result = new JSONObject();

                            // An empty or absent value for any one of the three credentials gives
                            // 10004. No client is built in that case, and the endpoint field stays
                            // unchanged.
                            if ("".equals(accessKeyId) || "".equals(accessKeySecret) || "".equals(securityToken)) {
                                result.put("code", "10004");
                                result.put("message", "网络数据有误");
                                moduleContext.error(null, result, true);
                                return;
                            }

                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                            // Uses the same settings as jsmethod_initConfig: 30 s connect and
                            // socket timeouts, 5 concurrent requests and 2 retries.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数

                            // The client uses the endpoint this call was given, which later
                            // calls use too.
                            AliyunOSS.this.endpoint = clientEndpoint;
                            // Assigned on the worker thread. A storage call made before this
                            // call's success callback arrives can still see the earlier client, or
                            // null.
                            client = new OSSClient(activity, clientEndpoint, credentialProvider, conf);

                            if (client != null) {
                                result.put("code", "200");
                                result.put("message", "初始化成功");
                                moduleContext.success(result, true);
                            } else {
                                result.put("code", "10005");
                                result.put("message", "初始化失败");
                                moduleContext.error(null, result, true);
                            }

                        } else {
                            // A non-200 server response goes to error exactly as received, with
                            // the server's own code and message.
                            moduleContext.error(null, result, true);
                        }
                    }
                } catch (ConnectException e) {
                    try {
                        result.put("code", "10003");
                        result.put("message", "网络异常");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    try {
                        result.put("code", "404");
                        result.put("message", "无效URL");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        result.put("code", "10000");
                        result.put("message", "系统异常");
                        moduleContext.error(null, result, true);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 文件上传
     */
    /*
     * bucketName 空间名称
     * objectKey  文件上传到服务器上面的名称
     * file       文件本地路径
     * type       0 同步上传 1 异步上传
     */
    public void jsmethod_upload(UZModuleContext moduleContext) throws Exception {

        // The type defaults to 0, the synchronous mode, when it is absent.
        String bucketName = moduleContext.optString("bucketName", "");
        String objectKey = moduleContext.optString("objectKey", "");
        String file = moduleContext.optString("file", "");
        int type = moduleContext.optInt("type", 0);

        JSONObject errorJson = new JSONObject();

        // The arguments are checked in the order bucketName, objectKey, file, and the first empty
        // one decides the error code.
        if ("".equals(bucketName)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "bucketName参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(objectKey)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "objectKey参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(file)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "file参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // The script-side path is resolved through makeRealPath. A null or empty result is
        // reported with the same 10003 as a missing file argument.
        file = makeRealPath(file);
        if (file == null || "".equals(file)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "file参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        final String fileUrl = endpoint + "/" + bucketName + "/" + objectKey;

        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, file);

        // Type 0 blocks the calling thread until the put finishes. Type 1 returns at once and
        // answers from the SDK callback. Any other value gives 10004, and in that case the request
        // is never sent.
        switch (type) {
            case 0:
                try {
                    // A ClientException, a local failure, gives the generic 10000. A
                    // ServiceException passes the server's own error code and raw message through
                    // to the caller.
                    PutObjectResult result = client.putObject(request);
                    errorJson.put("code", "200");
                    errorJson.put("message", "同步上传成功");
                    errorJson.put("url", fileUrl);
                    errorJson.put("requestId", result.getRequestId());
                    moduleContext.success(errorJson, true);
                } catch (ClientException e) {
                    e.printStackTrace();
                    errorJson.put("code", "10000");
                    errorJson.put("message", "系统异常");
                    moduleContext.error(null, errorJson, true);
                } catch (ServiceException e) {
                    errorJson.put("code", e.getErrorCode());
                    errorJson.put("message", e.getRawMessage());
                    moduleContext.error(null, errorJson, true);
                }
                break;
            case 1:
                // Progress is only written to the log under the tag "PutObject". The script side
                // gets no progress events, only the final success or error.
                request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });

                // Each async request gets its own callback object with its own result JSON, so
                // concurrent uploads do not share a payload.
                client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    JSONObject result = new JSONObject();

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult ret) {
                        try {
                            result.put("code", "200");
                            result.put("message", "异步上传成功");
                            result.put("url", fileUrl);
                            result.put("requestId", ret.getRequestId());
                            moduleContext.success(result, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        try {
                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                result.put("code", "10000");
                                result.put("message", "系统异常");
                                moduleContext.error(null, result, true);
                            }
                            if (serviceException != null) {
                                // 服务异常
                                result.put("code", serviceException.getErrorCode());
                                result.put("message", serviceException.getRawMessage());
                                moduleContext.error(null, result, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                errorJson.put("code", "10004");
                errorJson.put("message", "type参数异常");
                moduleContext.error(null, errorJson, true);
                break;
        }

    }

    /**
     * 断点续传
     */
    /*
     * bucketName 空间名称
     * objectKey  文件上传到服务器上面的名称
     * file       文件本地路径
     */
    public void jsmethod_resumableUpload(UZModuleContext moduleContext) throws Exception {

        // There is no type argument here. The resumable upload is always asynchronous and answers
        // only from the SDK callback.
        String bucketName = moduleContext.optString("bucketName", "");
        String objectKey = moduleContext.optString("objectKey", "");
        String file = moduleContext.optString("file", "");

        JSONObject errorJson = new JSONObject();

        if ("".equals(bucketName)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "bucketName参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(objectKey)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "objectKey参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(file)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "file参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        file = makeRealPath(file);

        if (file == null || "".equals(file)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "file参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // Uses the same url rule as jsmethod_upload: the current endpoint, then "/" + bucketName +
        // "/" + objectKey.
        final String fileUrl = endpoint + "/" + bucketName + "/" + objectKey;

        // The record folder sits at the root of external storage. For example, a root of
        // "/storage/emulated/0" gives "/storage/emulated/0/oss_record/". A later resumable upload
        // of the same file can pick up its records from this folder.
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        ResumableUploadRequest request = new ResumableUploadRequest(bucketName, objectKey, file, recordDirectory);
        // 设置进度回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Progress is logged under the tag "resumableUpload" and is not reported to the
                // caller.
                Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        /////////////////////// 以下执行上传操作 ///////////////////////

        client.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            // The onSuccess parameter below is also named result and hides this field, which is
            // why the field is always reached as this.result.
            JSONObject result = new JSONObject();

            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                try {
                    // this.result is the callback's own JSON payload, while result here is the
                    // SDK's upload result, which supplies only the requestId.
                    this.result.put("code", "200");
                    this.result.put("message", "断点续传成功");
                    this.result.put("url", fileUrl);
                    this.result.put("requestId", result.getRequestId());
                    moduleContext.success(this.result, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Works like the upload failure handling: a local failure gives 10000, and a
                // server failure passes its own code and message through.
                try {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        this.result.put("code", "10000");
                        this.result.put("message", "系统异常");
                        moduleContext.error(null, this.result, true);
                    }
                    if (serviceException != null) {
                        // 服务异常
                        this.result.put("code", serviceException.getErrorCode());
                        this.result.put("message", serviceException.getRawMessage());
                        moduleContext.error(null, this.result, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 文件下载
     */
    /*
     * bucketName   空间名称
     * objectKey    文件在服务器上面的名称
     * path         本地保存路径
     * type         0 同步下载 1 异步下载
     */
    public void jsmethod_download(final UZModuleContext moduleContext) throws Exception {

        // The type defaults to 0, the synchronous download, when it is absent. The path is the
        // local destination file, not a folder.
        String bucketName = moduleContext.optString("bucketName", "");
        String objectKey = moduleContext.optString("objectKey", "");
        final String path = moduleContext.optString("path", "");
        int type = moduleContext.optInt("type", 0);

        JSONObject errorJson = new JSONObject();

        if ("".equals(bucketName)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "bucketName参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(objectKey)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "objectKey参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(path)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "path参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // Resolved once and kept final, so the async callback writes to the same resolved file.
        final String fileRealPath = makeRealPath(path);

        if (fileRealPath == null || "".equals(fileRealPath)) {
            errorJson.put("code", "10003");
            errorJson.put("message", "path参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // The same request serves both modes. Only the client call and where the copying happens
        // differ.
        GetObjectRequest request = new GetObjectRequest(bucketName, objectKey);

        switch (type) {
            case 0:
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // Blocks the calling thread while the object is fetched and copied. Each read
                    // returns up to 2048 bytes. For example, a 5000-byte object usually comes as
                    // 2048, 2048 and 904 bytes, then -1 ends the loop. FileOutputStream overwrites
                    // any file already at that path.
                    GetObjectResult result = client.getObject(request);
                    inputStream = result.getObjectContent();
                    outputStream = new FileOutputStream(fileRealPath);

                    byte[] b = new byte[2048];
                    int len;
                    while ((len = inputStream.read(b)) != -1) {
                        outputStream.write(b, 0, len);
                        outputStream.flush();
                    }

                    //关闭资源
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    outputStream.close();

                    // Success is sent only after both streams are closed, so the file is complete
                    // by the time the caller hears of it.
                    errorJson.put("code", "200");
                    errorJson.put("message", "同步下载成功");
                    errorJson.put("path", fileRealPath);
                    errorJson.put("requestId", result.getRequestId());
                    moduleContext.success(errorJson, true);

                } catch (ClientException e) {
                    errorJson.put("code", "10000");
                    errorJson.put("message", "系统异常");
                    moduleContext.error(null, errorJson, true);
                } catch (ServiceException e) {
                    errorJson.put("code", e.getErrorCode());
                    errorJson.put("message", e.getRawMessage());
                    moduleContext.error(null, errorJson, true);
                } catch (IOException e) {
                    errorJson.put("code", "10000");
                    errorJson.put("message", "系统异常");
                    moduleContext.error(null, errorJson, true);
                } finally {
                    // Closed again on every path, so a failed read or write leaves no stream open.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
                break;
            case 1:
                // In async mode the body is copied inside onSuccess, and the caller hears nothing
                // until that copy ends.
                client.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    JSONObject result = new JSONObject();

                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult getResult) {
                        // The stream is taken before the try block so that finally can close it on
                        // every outcome.
                        InputStream inputStream = getResult.getObjectContent();
                        OutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(fileRealPath);

                            byte[] b = new byte[2048];
                            int len;
                            while ((len = inputStream.read(b)) != -1) {
                                outputStream.write(b, 0, len);
                                outputStream.flush();
                            }
                            result.put("code", "200");
                            result.put("message", "异步下载成功");
                            result.put("path", fileRealPath);
                            result.put("requestId", getResult.getRequestId());
                            moduleContext.success(result, true);
                        } catch (Exception e) {
                            try {
                                result.put("code", "10000");
                                result.put("message", "系统异常");
                                moduleContext.error(null, result, true);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } finally {
                            //关闭资源
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        try {
                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                result.put("code", "10000");
                                result.put("message", "系统异常");
                                moduleContext.error(null, result, true);
                            }
                            if (serviceException != null) {
                                // 服务异常
                                result.put("code", serviceException.getErrorCode());
                                result.put("message", serviceException.getRawMessage());
                                moduleContext.error(null, result, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                errorJson.put("code", "10004");
                errorJson.put("message", "type参数异常");
                moduleContext.error(null, errorJson, true);
                break;
        }

    }

    /**
     * 文件删除
     */
    /*
     * bucketName 空间名称
     * objectKey  文件在服务器上面的名称
     */
    public void jsmethod_deleteObject(final UZModuleContext moduleContext) throws Exception {

        // Always asynchronous. Only bucketName and objectKey are checked before the request is
        // sent.
        String bucketName = moduleContext.optString("bucketName", "");
        String objectKey = moduleContext.optString("objectKey", "");

        JSONObject errorJson = new JSONObject();

        if ("".equals(bucketName)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "bucketName参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(objectKey)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "objectKey参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        DeleteObjectRequest request = new DeleteObjectRequest(bucketName, objectKey);

        // The success payload carries the requestId but no url.
        client.asyncDeleteObject(request, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            JSONObject result = new JSONObject();

            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult deleteResult) {
                try {
                    result.put("code", "200");
                    result.put("message", "删除成功");
                    result.put("requestId", deleteResult.getRequestId());
                    moduleContext.success(result, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                try {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        result.put("code", "10000");
                        result.put("message", "系统异常");
                        moduleContext.error(null, result, true);
                    }
                    if (serviceException != null) {
                        // 服务异常
                        result.put("code", serviceException.getErrorCode());
                        result.put("message", serviceException.getRawMessage());
                        moduleContext.error(null, result, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 签名授权URL
     */
    /*
     * bucketName 空间名称
     * objectKey  文件在服务器上面的名称
     * type       0 获取公共访问URL  1 获取私有访问URL
     * 当type=1时需要传 interval 链接过期时间 单位秒 默认为半个小时
     */
    public void jsmethod_signAccessObjectURL(UZModuleContext moduleContext) throws Exception {
        // The interval is in seconds, and 30 * 60 gives a default of 1800 seconds (half an hour).
        // It is used only when type is 1.
        String bucketName = moduleContext.optString("bucketName", "");
        String objectKey = moduleContext.optString("objectKey", "");
        int type = moduleContext.optInt("type", 0);
        int interval = moduleContext.optInt("interval", 30 * 60);
        JSONObject errorJson = new JSONObject();
        if ("".equals(bucketName)) {
            errorJson.put("code", "10001");
            errorJson.put("message", "bucketName参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }
        if ("".equals(objectKey)) {
            errorJson.put("code", "10002");
            errorJson.put("message", "objectKey参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        String url;

        // Type 0 asks the client for an unsigned public URL and ignores interval. Type 1 asks for
        // a signed URL that expires after interval seconds. Any other value gives 10003.
        if (type == 0) {
            url = client.presignPublicObjectURL(bucketName, objectKey);
        } else if (type == 1) {
            url = client.presignConstrainedObjectURL(bucketName, objectKey, interval);
        } else {
            errorJson.put("code", "10003");
            errorJson.put("message", "type参数异常");
            moduleContext.error(null, errorJson, true);
            return;
        }

        // Built and answered on the calling thread, with no network request made in this method.
        errorJson.put("code", "200");
        errorJson.put("message", "获取成功");
        errorJson.put("url", url);
        moduleContext.success(errorJson, true);
    }

}
