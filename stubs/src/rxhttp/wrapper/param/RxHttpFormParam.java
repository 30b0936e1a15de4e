package rxhttp.wrapper.param;

/**
 * Stand-in for RxHttp's form POST (not served): add(key, value) adds a form field.
 */
public class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String url) {
        super(url);
    }

    public void add(String key, String value) {
        form.add(key, value);
    }
}
