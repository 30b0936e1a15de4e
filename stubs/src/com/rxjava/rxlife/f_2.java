package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Rx call of the HTTP request library (not served): g(scope) ties the request to
 * an activity, a(observer) sends it with OkHttp on a background thread, reads the JSON answer with
 * Gson and hands the result or the error to the observer on the main thread.
 */
public class f_2<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final Request request;
    private final Class<T> type;
    private h_2 scope;

    public f_2(Request request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(g.a.a.g.a<T> observer) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(observer, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = GSON.fromJson(response.body().string(), type);
                    if (result == null) {
                        throw new JsonSyntaxException("empty answer");
                    }
                    deliver(observer, result, null);
                } catch (Exception e) {
                    deliver(observer, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread; nothing is delivered once the scope's activity is destroyed.
     */
    private void deliver(g.a.a.g.a<T> observer, T result, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scope.isDestroyed()) {
                return;
            }
            if (error != null) {
                observer.onError(error);
            } else {
                observer.f(result);
                observer.a();
            }
        });
    }
}
