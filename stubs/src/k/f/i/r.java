package k.f.i;

import com.rxjava.rxlife.f_2;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for the HTTP request library's request type (not served): holds the address and the form
 * fields of a POST, and b(Class) turns it into a call whose JSON answer is read as that class.
 */
public class r {
    protected final String url;
    protected final FormBody.Builder form = new FormBody.Builder();

    protected r(String url) {
        this.url = url;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(new Request.Builder().url(url).post(form.build()).build(), type);
    }
}
