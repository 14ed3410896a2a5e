package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the catalogue web API that the app browses, which can't be had here. It serves on
 * this machine's loopback the answers the app asks for, each computed from catalog.json in the
 * folder it is given, and the placeholder icons and screenshots of that folder's img/.
 * <ul>
 * <li>api/{collection}/{category}/{country}/free: the collection's apps, of the category unless it
 * is APPLICATION, as {"data": [...]}</li>
 * <li>api/apps/?collection=..&amp;category=..: the same list as {"results": [...]} with flat
 * "url" and "developer"</li>
 * <li>api/categories, api/{appId}/fulldata (404 for an unknown app), api/similar/{appId} (the
 * other apps of its genre), api/search/{term}/{country} (title or developer contains the term,
 * ignoring case), img/{file}</li>
 * </ul>
 * The country is not used: the catalogue holds one country's lists.
 */
public class CatalogServer {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private final Path folder;
    private final JSONObject catalog;
    private final HttpServer server;
    private final String base;

    /** Starts serving on the port; 0 takes a free one. */
    public CatalogServer(Path folder, int port) throws IOException, JSONException {
        this.folder = folder;
        catalog = new JSONObject(Files.readString(folder.resolve("catalog.json")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The value for Constant.URL_API. */
    public String apiUrl() {
        return base + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] raw = exchange.getRequestURI().getRawPath().substring(1).split("/");
        String[] path = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            path[i] = URLDecoder.decode(raw[i], StandardCharsets.UTF_8);
        }
        int status = 200;
        byte[] body;
        try {
            if (path[0].equals("img") && path.length == 2) {
                body = Files.readAllBytes(folder.resolve("img").resolve(Path.of(path[1]).getFileName()));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                body = answer(path, exchange.getRequestURI().getRawQuery()).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (JSONException | IOException | IllegalArgumentException e) {
            status = 404;
            body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer to an api/ path; JSONException or IllegalArgumentException when there is none. */
    private JSONObject answer(String[] path, String query) throws JSONException {
        if (!path[0].equals("api") || path.length < 2) {
            throw new IllegalArgumentException();
        }
        if (path.length == 2 && path[1].equals("categories")) {
            return new JSONObject().put("data", catalog.getJSONArray("categories"));
        }
        if (path.length == 2 && path[1].equals("apps")) {
            Map<String, String> params = new HashMap<>();
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            return list("results", collection(params.get("collection"), params.get("category")));
        }
        if (path.length == 3 && path[1].equals("similar")) {
            String genre = app(path[2]).getString("genreId");
            return list("data", apps(app -> app.optString("genreId").equals(genre) && !app.optString("appId").equals(path[2])));
        }
        if (path.length == 4 && path[1].equals("search")) {
            String term = path[2].toLowerCase(Locale.ROOT);
            return list("data", apps(app -> app.optString("title").toLowerCase(Locale.ROOT).contains(term)
                    || app.optJSONObject("developer").optString("devId").toLowerCase(Locale.ROOT).contains(term)));
        }
        if (path.length == 3 && path[2].equals("fulldata")) {
            JSONObject details = new JSONObject(app(path[1]).toString());
            details.put("icon", base + "img/" + details.getString("icon"));
            JSONArray screenshots = details.getJSONArray("screenshots");
            for (int i = 0; i < screenshots.length(); i++) {
                screenshots.put(i, base + "img/" + screenshots.getString(i));
            }
            details.put("similar", apiUrl() + "similar/" + details.getString("appId"));
            return new JSONObject().put("data", details);
        }
        if (path.length == 5 && path[4].equals("free")) {
            return list("data", collection(path[1], path[2]));
        }
        throw new IllegalArgumentException();
    }

    /** The apps of a collection in its order, of the category unless it is APPLICATION. */
    private JSONObject[] collection(String name, String category) throws JSONException {
        JSONArray ids = catalog.getJSONObject("collections").getJSONArray(name);
        JSONObject[] apps = new JSONObject[ids.length()];
        int count = 0;
        for (int i = 0; i < ids.length(); i++) {
            JSONObject app = app(ids.getString(i));
            if ("APPLICATION".equals(category) || app.getString("genreId").equals(category)) {
                apps[count++] = app;
            }
        }
        return Arrays.copyOf(apps, count);
    }

    private JSONObject[] apps(Predicate<JSONObject> filter) throws JSONException {
        JSONArray all = catalog.getJSONArray("apps");
        return IntStream.range(0, all.length()).mapToObj(all::optJSONObject)
                .filter(filter).toArray(JSONObject[]::new);
    }

    private JSONObject app(String appId) throws JSONException {
        JSONObject[] found = apps(app -> app.optString("appId").equals(appId));
        if (found.length == 0) {
            throw new JSONException("no app " + appId);
        }
        return found[0];
    }

    /**
     * A list answer under the key. Rows under "data" hold "playstoreUrl" and a developer object;
     * under "results" they hold "url" and the developer's name.
     */
    private JSONObject list(String key, JSONObject[] apps) throws JSONException {
        boolean flat = key.equals("results");
        JSONArray rows = new JSONArray();
        for (JSONObject app : apps) {
            String appId = app.getString("appId");
            String devId = app.getJSONObject("developer").getString("devId");
            rows.put(new JSONObject().put("appId", appId).put("title", app.getString("title"))
                    .put("summary", app.getString("summary")).put("icon", base + "img/" + app.getString("icon"))
                    .put(flat ? "url" : "playstoreUrl", STORE_URL + appId)
                    .put("developer", flat ? devId : new JSONObject().put("devId", devId))
                    .put("scoreText", app.getString("scoreText")));
        }
        return new JSONObject().put(key, rows);
    }
}
