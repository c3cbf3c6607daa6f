/*
 * Sends form and multipart POST requests through one shared OkHttpClient and reports each result
 * through HttpResultCallBack on an OkHttp worker thread, not the UI thread. post and upload only
 * build the request body and then hand the request to enqueue, which runs it asynchronously and
 * folds every outcome into a single callback call. The tag the caller passes is echoed back only
 * on a 2xx reply; a transport or read failure always reports -1, and any other HTTP status reports
 * -3 together with the body and the code.
 */
package com.renvadex.okhttp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp封装：异步POST，结果在OkHttp线程回调
 */
public class OkHttpWrapper {
    /**
     * One client shared by every request, so all calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    public interface HttpResultCallBack {
        /**
         * @param tag        请求标识；-1 没有收到回复，-3 服务器返回HTTP错误
         * @param result     回复内容（-1时为null）
         * @param statusCode HTTP状态码（-1时为0）
         */
        void httpResultCallBack(int tag, String result, int statusCode);
    }

    /**
     * 表单POST，null值按空串发送
     */
    public static void post(String url, Map<String, String> params, int tag, HttpResultCallBack callBack) {
        // A null value becomes an empty field, so a map built from unset values still produces a
        // body; the caller's tag never changes this.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), tag, callBack);
    }

    /**
     * 文件上传（multipart），表单字段一并发送
     */
    public static void upload(String url, Map<String, String> params, String fileKey, File file, int tag, HttpResultCallBack callBack) {
        // FORM type makes the body multipart/form-data, so the text fields and the file part
        // travel in one request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The file part is always labelled image/jpeg, whatever the file holds, and file.getName()
        // becomes its filename.
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg")));
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), tag, callBack);
    }

    /**
     * Both callbacks run on an OkHttp thread, so callBack must switch to the UI thread itself
     * before touching views.
     */
    private static void enqueue(Request request, final int tag, final HttpResultCallBack callBack) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers any failure before a reply arrives; the caller's tag is replaced by -1,
                // so callers tell requests apart only on success.
                callBack.httpResultCallBack(-1, null, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                int code = response.code();
                // Code and success flag are read before the body so that they are still available
                // after the finally block closes the response.
                boolean ok = response.isSuccessful();
                try {
                    // Reads the whole body into memory; an IOException here is reported the same
                    // way as a failed call.
                    body = response.body().string();
                } catch (IOException e) {
                    callBack.httpResultCallBack(-1, null, 0);
                    return;
                } finally {
                    // Runs on both paths, so the response is released before any callback and even
                    // when reading failed.
                    response.close();
                }
                // Example: a 404 reply reports (-3, error body, 404), while a 200 reply reports
                // (tag, body, 200).
                callBack.httpResultCallBack(ok ? tag : -3, body, code);
            }
        });
    }
}
