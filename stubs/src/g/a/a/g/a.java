package g.a.a.g;

/**
 * Stand-in for the observer of the HTTP request library (not served): gets f(result) then a() on
 * an answer, or onError(e) on a network error, a non-2xx status or JSON it can't read.
 */
public interface a<T> {
    void f(T result);

    void a();

    void onError(Throwable e);
}
