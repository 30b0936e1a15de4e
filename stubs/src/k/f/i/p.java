package k.f.i;

/**
 * Stand-in for the HTTP request library's form POST (not served): n(path) makes a form POST to the
 * server address + path, d(key, value) adds a form field.
 */
public class p extends r {
    private static String serverUrl;

    private p(String url) {
        super(url);
    }

    /**
     * The server address, e.g. "http://127.0.0.1:8765/"; App sets it from the server_url string.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static p n(String path) {
        return new p(serverUrl + path);
    }

    public void d(String key, String value) {
        form.add(key, value);
    }
}
