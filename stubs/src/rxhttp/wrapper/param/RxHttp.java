package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the RxHttp request library (not served): postForm(path) makes a form POST to the
 * server address + path, and asClass(Class) sends it with OkHttp on an I/O thread and reads the
 * JSON answer with Gson as that class; a network error, a non-2xx status or JSON it can't read
 * ends the Observable with an error.
 */
public class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static String serverUrl;

    protected final String url;
    protected final FormBody.Builder form = new FormBody.Builder();

    protected RxHttp(String url) {
        this.url = url;
    }

    /**
     * The server address, e.g. "http://127.0.0.1:8765/"; App sets it from the server_url string.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(serverUrl + path);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return GSON.fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
