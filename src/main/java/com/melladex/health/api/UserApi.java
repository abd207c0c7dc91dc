/*
 * Network calls on one shared OkHttp client. postMethod sends a form POST and uploadFile a
 * multipart upload. Both are enqueued, so their callbacks run on OkHttp threads and report only by
 * sending Messages to the caller's handler. Each response goes through readEnvelope, which yields
 * a JSON object or null, and a code of 200 in that object decides success. On success, postMethod
 * packs data as JSON text, together with page and palceCount, into a NewsResponse. For three URLs,
 * store first saves the parsed data to the local database, still on the network thread.
 */
package com.melladex.health.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.health.model.AppParamsBean;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.LogUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.db.AppParamsDBUtils;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
 * 接口请求。请求在后台线程执行，结果发到传入的 handler：
 * postMethod 成功（code 200）what=10001、arg1=请求码、obj=NewsResponse；否则 what=10003、arg1=请求码、obj=提示文字。
 * uploadFile 成功 what=1122、obj=data 的 JSON 文本；失败 what=1123、obj=提示文字。
 * 应用参数、公共参数和用户信息的返回在发给页面前先存入本地数据库。
 */
public class UserApi {

    private static final String NET_ERROR = "网络异常，请检查网络";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * One client shared by all calls, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 以 application/x-www-form-urlencoded（UTF-8）POST 参数，值按字符串发送，值为 null 的参数不发送
     *
     * @param params 参数，可以为 null
     * @param unused 不使用
     */
    public static void postMethod(final Handler handler, Context context, final int code, Map<String, ?> params,
                                  Object unused, final String url) {
        // The callback keeps the application context, not the caller's, for the database writes
        // done in store.
        final Context appContext = context.getApplicationContext();
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Entries with a null key or null value are skipped. Other values are sent through
                // String.valueOf, so Integer 3 becomes "3" and Boolean true becomes "true".
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // A malformed url makes Request.Builder throw here, on the caller's thread, before any
        // message is sent.
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.showLog("UserApi", url + " " + e);
                // Transport failures such as no connection or a timeout. arg1 carries the caller's
                // request code so one handler can tell its requests apart.
                handler.obtainMessage(HandlerCode.FAIL, code, 0, NET_ERROR).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject json = readEnvelope(response);
                if (json == null) {
                    // An HTTP error status, or a body that is not a JSON object, gets the same
                    // network-error text as a transport failure.
                    handler.obtainMessage(HandlerCode.FAIL, code, 0, NET_ERROR).sendToTarget();
                } else if (getInt(json, "code") != 200) {
                    handler.obtainMessage(HandlerCode.FAIL, code, 0, getMessage(json)).sendToTarget();
                } else {
                    NewsResponse<String> result = new NewsResponse<>();
                    // If data is absent, the text handed on is "null".
                    result.setData(toJsonText(json.get("data")));
                    NewsResponse.Page page = json.has("page") ? gson.fromJson(json.get("page"), NewsResponse.Page.class) : null;
                    // Pages always receive a Page object: an empty one when the response has no
                    // page or it is JSON null.
                    result.setPage(page == null ? new NewsResponse.Page() : page);
                    result.setPalceCount(getInt(json, "palceCount"));
                    // Saved before the success message is sent, so a page that reads the database
                    // when that message arrives sees the new values.
                    store(appContext, url, result.getData());
                    handler.obtainMessage(HandlerCode.SUCCESS, code, 0, result).sendToTarget();
                }
            }
        });
    }

    /**
     * multipart POST，每个文件作为 file 部分
     */
    public static void uploadFile(Context context, String url, ArrayList<File> files, final Handler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every file uses the part name file and is added in list order. The list must not be
        // null.
        for (File file : files) {
            // A File body is read only when the request is written, so a file that is missing by
            // then fails through onFailure.
            body.addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Upload messages carry no request code in arg1, so the handler can tell them
                // apart only by what.
                handler.obtainMessage(HandlerCode.UPLOAD_FILE_FAIL, "上传失败，" + NET_ERROR).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject json = readEnvelope(response);
                if (json == null) {
                    handler.obtainMessage(HandlerCode.UPLOAD_FILE_FAIL, "上传失败，" + NET_ERROR).sendToTarget();
                } else if (getInt(json, "code") != 200) {
                    handler.obtainMessage(HandlerCode.UPLOAD_FILE_FAIL, getMessage(json)).sendToTarget();
                } else {
                    handler.obtainMessage(HandlerCode.UPLOAD_FILE_SUCCESS, toJsonText(json.get("data"))).sendToTarget();
                }
            }
        });
    }

    /**
     * 读取返回的 JSON 对象；HTTP 出错或不是 JSON 对象时为 null
     */
    private static JsonObject readEnvelope(Response response) {
        try {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                LogUtil.showLog("UserApi", response.request().url() + " HTTP " + response.code());
                return null;
            }
            JsonElement element = new JsonParser().parse(text);
            // A top-level array or primitive, such as [1,2], is not an object and gives null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            LogUtil.showLog("UserApi", response.request().url() + " " + e);
            return null;
        } finally {
            // Runs on every path, including success, so the connection is released.
            response.close();
        }
    }

    private static int getInt(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // A missing or JSON-null value reads as 0. A numeric string such as "200" still reads as
        // 200.
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static String getMessage(JsonObject json) {
        JsonElement msg = json.get("msg");
        return msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString();
    }

    /**
     * data 按 Gson 的通用形式写回 JSON 文本（数字成为 double，如 1 → 1.0）
     */
    private static String toJsonText(JsonElement data) {
        return gson.toJson(gson.fromJson(data, Object.class));
    }

    /**
     * 应用参数、公共参数、用户信息保存到本地，页面之后从数据库读取
     */
    private static void store(Context context, String url, String data) {
        try {
            // URLs must match exactly, so only the exact Urls constants cause a store; any url
            // with extra query text is not stored.
            if (Urls.APP_PARAM.equals(url)) {
                AppParamsBean bean = GsonUtil.getObject(data, AppParamsBean.class);
                if (bean != null) {
                    new AppParamsDBUtils(context).appParamCreateUpdate(true, bean);
                }
            } else if (Urls.GET_PARAM.equals(url)) {
                CommonParameterBean bean = GsonUtil.getObject(data, CommonParameterBean.class);
                if (bean != null) {
                    new CommonParamsDBUtils(context).commonParmeterCreateUpdate(true, bean);
                }
            } else if (Urls.USER_INFO.equals(url)) {
                UserBean user = GsonUtil.getObject(data, UserBean.class);
                UserDBUtils dbUtils = new UserDBUtils(context);
                UserBean stored = dbUtils.getDbUserData();
                // 只刷新本地已登录的同一用户
                if (user != null && stored.isLogin_state() && stored.getId() == user.getId()) {
                    dbUtils.userCreateUpdate(true, user, true);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.showLog("UserApi", "store " + url + " " + e);
        }
    }
}
