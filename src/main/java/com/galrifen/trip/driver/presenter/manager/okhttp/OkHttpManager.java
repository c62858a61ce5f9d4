package com.galrifen.trip.driver.presenter.manager.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.galrifen.trip.driver.presenter.TApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This version's HTTP client (OkHttp 2). Every call carries TApp's headers (token, language) and a
 * tag that cancel(tag) cancels it by. GET sends the parameters in the query; the request and post
 * forms POST them as a form, or a map as JSON; uploadAsync POSTs files with the parameters as a
 * multipart form. The answer is parsed with gson into the callback's type (a String callback gets
 * the body as it is) and handed to the callback on the main thread: onSuccess with the bean
 * (whatever its code), onFailure when the network, the HTTP status or the parsing failed. A
 * cancelled call reports nothing.
 */
public class OkHttpManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // a map's org.json values (a JSONArray of JSONObjects) go out as the JSON they hold
    private final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(JSONObject.class, (JsonSerializer<Object>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .registerTypeHierarchyAdapter(JSONArray.class, (JsonSerializer<Object>) (src, type, context) -> JsonParser.parseString(src.toString()))
            .create();

    private OkHttpManager() {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /** One request parameter. */
    public static class RequestParam {
        public final String key;
        public final String value;

        public RequestParam(String key, Object value) {
            this.key = key;
            this.value = value == null ? "" : String.valueOf(value);
        }
    }

    /**
     * Receives the answer as T. onFailure goes to onError and onSuccess to onResponse unless
     * overridden, so a caller overrides the pair it likes.
     */
    public abstract static class ResponseCallback<T> {
        final Type type;

        protected ResponseCallback() {
            Type superclass = getClass().getGenericSuperclass();
            type = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public void onFailure(Request request, Exception e) {
            onError(request, e);
        }

        public void onError(Request request, Exception e) {
        }

        public void onSuccess(T response) {
            onResponse(response);
        }

        public void onResponse(T response) {
        }
    }

    // ---------------------------------------------------------------- GET

    public static void get(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
        for (RequestParam param : params) {
            query.addQueryParameter(param.key, param.value);
        }
        getInstance().send(builder(tag).url(query.build()).get().build(), callback);
    }

    public static void getAsync(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        get(url, callback, tag, params);
    }

    // ---------------------------------------------------------------- POST

    public static void post(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (RequestParam param : params) {
            form.add(param.key, param.value);
        }
        // a form without fields still needs a body: an empty JSON object
        RequestBody body = params.length == 0 ? RequestBody.create(JSON, "{}") : form.build();
        getInstance().send(builder(tag).url(url).post(body).build(), callback);
    }

    /** POSTs the map as a JSON object. */
    public static void postAsync(String url, ResponseCallback<?> callback, Object tag, Map<String, ?> params) {
        String json = getInstance().gson.toJson(params);
        getInstance().send(builder(tag).url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public static void request(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        post(url, callback, tag, params);
    }

    public static void requestAsync(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        post(url, callback, tag, params);
    }

    public static void requestObject(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        post(url, callback, tag, params);
    }

    public static void requestString(String url, ResponseCallback<String> callback, Object tag, RequestParam... params) {
        post(url, callback, tag, params);
    }

    public static void requestWithParams(String url, ResponseCallback<?> callback, Object tag, RequestParam... params) {
        post(url, callback, tag, params);
    }

    public static void requestWithMap(String url, ResponseCallback<?> callback, Object tag, Map<String, ?> params) {
        postAsync(url, callback, tag, params);
    }

    /** POSTs the files (each under the field name of the same index) and the parameters as a multipart form. */
    public static void uploadAsync(String url, ResponseCallback<?> callback, File[] files, String[] names,
                                   RequestParam... params) throws IOException {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile()) {
                throw new FileNotFoundException(files[i].getPath());
            }
            multipart.addFormDataPart(names[i], files[i].getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        for (RequestParam param : params) {
            multipart.addFormDataPart(param.key, param.value);
        }
        getInstance().send(builder(url).url(url).post(multipart.build()).build(), callback);
    }

    /** Cancels the calls of this tag: their callbacks are not called. */
    public static void cancel(Object tag) {
        getInstance().client.cancel(tag);
    }

    // ---------------------------------------------------------------- web pages

    /** Gives the web view's cookie store the session (token and language) for the url's host. */
    public void syncCookie(Context context, String url) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        TApp app = TApp.getInstance();
        cookies.setCookie(url, "token=" + (app.token == null ? "" : app.token));
        cookies.setCookie(url, "language=" + (app.language == null ? "" : app.language));
        cookies.flush();
    }

    public void syncCookies(Context context, String url) {
        syncCookie(context, url);
    }

    public void prepareUrl(Context context, String url) {
        syncCookie(context, url);
    }

    public void prepareRequest(Context context, String url) {
        syncCookie(context, url);
    }

    // ---------------------------------------------------------------- sending

    private static Request.Builder builder(Object tag) {
        return new Request.Builder().tag(tag).headers(TApp.getInstance().getHeaders());
    }

    private <T> void send(Request request, ResponseCallback<T> callback) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                if (!call.isCanceled()) {
                    mainHandler.post(() -> callback.onFailure(failed, e));
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        mainHandler.post(() -> callback.onFailure(request, e));
                    }
                    return;
                }
                if (call.isCanceled()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code() + " " + body);
                    mainHandler.post(() -> callback.onFailure(request, e));
                    return;
                }
                T answer;
                try {
                    answer = parse(body, callback.type);
                } catch (RuntimeException e) {
                    mainHandler.post(() -> callback.onFailure(request, e));
                    return;
                }
                mainHandler.post(() -> callback.onSuccess(answer));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, Type type) {
        if (type == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }
}
