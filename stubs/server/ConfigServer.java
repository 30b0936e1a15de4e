import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's config service (not to be had): answers POST api/queryConfigByKey with the
 * JSON stored in data/config/<key>.json and POST api/getPolicy with data/policy/<umengid>.json; an
 * unknown name gets {"code":404,...}. JDK only. Run from the repo root:
 * java stubs/server/ConfigServer.java 8765 [data folder, default stubs/server/data]
 */
public class ConfigServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/queryConfigByKey", ex -> answer(ex, data.resolve("config"), "key"));
        server.createContext("/api/getPolicy", ex -> answer(ex, data.resolve("policy"), "umengid"));
        server.start();
        System.out.println("config server on 127.0.0.1:" + args[0]);
    }

    /**
     * Sends the file named by the form field, or a 404 code in the JSON when there is none.
     */
    private static void answer(HttpExchange ex, Path dir, String field) throws IOException {
        String name = formField(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), field);
        // Names are file names in dir: no path separators.
        Path file = name == null || !name.matches("[\\w.-]+") ? null : dir.resolve(name + ".json");
        byte[] body = file != null && Files.isRegularFile(file)
                ? Files.readAllBytes(file)
                : ("{\"code\":404,\"msg\":\"nothing stored for " + field + "\"}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String formField(String form, String field) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(field)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
