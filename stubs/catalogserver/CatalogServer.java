/*
 * Loads buildings.json and trending.json once in the constructor, then builds the
 * content-addressed recommendation objects and one zip per building before the loopback server is
 * bound to a free port. Each request goes through handle: a path under /images/ is read from the
 * data folder, a path naming a zip returns it, and anything else goes to route, whose null answer
 * becomes a JSON 404 and whose RuntimeException or JSONException becomes a 500. Every zip holds
 * the same block file built from blocks.txt. Only trackDownload changes state, raising a
 * building's downloads in memory, which later downloads-sorted pages then reflect.
 */
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the catalog's REST API and CDN, which can't be had: a small HTTP server on
 * 127.0.0.1 serving the endpoints the app calls from the data files in its folder (buildings.json,
 * trending.json, images/, blocks.txt). Pages, sorts, searches, the random pools and the building zips
 * are computed from that data. The app reaches it through the catalog.baseUrl setting (RegionConfig).
 */
public final class CatalogServer {
    private final HttpServer server;
    private final File dataDir;
    private final List<JSONObject> buildings = new ArrayList<>();
    private final List<JSONObject> trending = new ArrayList<>();
    /** The recommendation files by name: manifest.json and objects/<sha-256 of the text>.json. */
    private final Map<String, String> recommendations = new HashMap<>();
    /** The building zips by the name the CDN serves them under, a building's fileBlocksUrl. */
    private final Map<String, byte[]> zips = new HashMap<>();

    public CatalogServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        JSONArray list = new JSONArray(read(new File(dataDir, "buildings.json")));
        for (int i = 0; i < list.length(); i++) buildings.add(list.getJSONObject(i));
        JSONArray queries = new JSONArray(read(new File(dataDir, "trending.json")));
        for (int i = 0; i < queries.length(); i++) trending.add(queries.getJSONObject(i));
        buildRecommendations();
        buildZips();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server with the data in stubs/catalogserver and sets catalog.baseUrl to it. */
    public static CatalogServer start() throws IOException, JSONException {
        CatalogServer s = new CatalogServer(new File(System.getProperty("catalog.data", "stubs/catalogserver")));
        s.server.start();
        System.setProperty("catalog.baseUrl", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex);
            if (path.startsWith("/images/")) {
                File f = new File(dataDir, path.substring(1));
                if (!f.isFile() || path.contains("..")) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            if (zips.containsKey(path.substring(1))) {
                send(ex, 200, "application/zip", zips.get(path.substring(1)));
                return;
            }
            Object body = route(ex.getRequestMethod(), path, q, ex);
            if (body == null) {
                send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | JSONException e) {
            send(ex, 500, "application/json", "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(String method, String path, Map<String, String> q, HttpExchange ex) throws IOException, JSONException {
        String[] parts = path.split("/");
        if (path.startsWith("/api/v1/buildings/category/") && parts.length == 6) {
            return page(sorted(inCategory(parts[5]), q.getOrDefault("sort", "downloads")), q);
        }
        if (path.startsWith("/api/categories/") && parts.length == 5 && parts[4].endsWith(".json")) {
            return array(sorted(inCategory(parts[3]), parts[4].substring(0, parts[4].length() - 5)));
        }
        if (path.startsWith("/api/recommendations/v1/")) {
            String file = recommendations.get(path.substring("/api/recommendations/v1/".length()));
            return file == null ? null : new JSONObject(file);
        }
        switch (path) {
            case "/api/v1/buildings/top":
                return array(slice(sorted(buildings, q.getOrDefault("sort", "best")), q));
            case "/api/v1/buildings/random":
                return array(shuffled(buildings, intParam(q, "size", 20)));
            case "/api/best_buildings.json":
                return array(sorted(buildings, "best"));
            case "/api/random_pool.json":
                return array(shuffled(buildings, buildings.size()));
            case "/api/v1/search/buildings":
                return page(sorted(search(q.getOrDefault("q", "")), "0".equals(q.get("sort_mode")) ? "new" : "downloads"), q);
            case "/api/v1/search/trending":
                return array(slice(trending, q));
            case "/api/v1/search/trending/random":
                return array(shuffled(trending, intParam(q, "size", 20)));
            case "/api/v1/previews/lookup":
                return previews(new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            default:
                if (path.startsWith("/api/today_pool_") && path.endsWith(".json")) return array(sorted(buildings, "best"));
                if (path.startsWith("/api/tags_") && path.endsWith(".json")) return new JSONArray(trending);
                if (path.equals("/track-download") && "POST".equals(method)) return trackDownload(ex);
                return null;
        }
    }

    private List<JSONObject> inCategory(String category) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : buildings) if (category.equals(b.optString("category"))) out.add(b);
        return out;
    }

    private List<JSONObject> search(String text) {
        List<JSONObject> out = new ArrayList<>();
        String needle = text.toLowerCase(Locale.ROOT).trim();
        for (JSONObject b : buildings) {
            if (b.optString("name").toLowerCase(Locale.ROOT).contains(needle)
                    || b.optString("author").toLowerCase(Locale.ROOT).contains(needle)) out.add(b);
        }
        return out;
    }

    /** "new" orders by creation time, "best" by likes, anything else by downloads; newest first on ties. */
    private static List<JSONObject> sorted(List<JSONObject> list, String sort) {
        List<JSONObject> out = new ArrayList<>(list);
        Comparator<JSONObject> byTime = Comparator.comparingLong(b -> b.optLong("createdTimestamp"));
        Comparator<JSONObject> order;
        if ("new".equals(sort)) {
            order = byTime;
        } else if ("best".equals(sort)) {
            order = Comparator.<JSONObject>comparingInt(b -> b.optInt("likesCount")).thenComparing(byTime);
        } else {
            order = Comparator.<JSONObject>comparingInt(b -> b.optInt("downloads")).thenComparing(byTime);
        }
        out.sort(order.reversed());
        return out;
    }

    private static List<JSONObject> slice(List<JSONObject> list, Map<String, String> q) {
        int from = Math.max(0, intParam(q, "from", 0));
        int size = Math.max(0, intParam(q, "size", 20));
        return list.subList(Math.min(from, list.size()), Math.min(list.size(), from + size));
    }

    private static JSONObject page(List<JSONObject> list, Map<String, String> q) throws JSONException {
        int from = Math.max(0, intParam(q, "from", 0));
        List<JSONObject> part = slice(list, q);
        return pageOf(part, from + part.size(), from + part.size() < list.size());
    }

    private static JSONObject pageOf(List<JSONObject> part, int nextFrom, boolean hasMore) throws JSONException {
        return new JSONObject().put("data", new JSONArray(part)).put("next_from", nextFrom).put("has_more", hasMore);
    }

    private static JSONArray array(List<JSONObject> list) {
        return new JSONArray(list);
    }

    private static List<JSONObject> shuffled(List<JSONObject> list, int size) {
        List<JSONObject> out = new ArrayList<>(list);
        java.util.Collections.shuffle(out);
        return out.subList(0, Math.min(size, out.size()));
    }

    /**
     * The recommendation files, content-addressed as the app walks them: the manifest routes the first two hex
     * digits of a building key's SHA-256 to a node object, whose routes name each key's list object; a list
     * holds the other buildings of the key's category, most downloaded first, as "similar".
     */
    private void buildRecommendations() throws JSONException {
        Map<String, JSONObject> nodes = new HashMap<>();
        for (JSONObject b : buildings) {
            String key = b.getString("_id");
            List<JSONObject> similar = sorted(inCategory(b.optString("category")), "downloads");
            similar.remove(b);
            String list = new JSONObject().put("schema_version", 1).put("matching_version", 2)
                    .put("similar", new JSONArray(similar)).toString();
            nodes.computeIfAbsent(sha256(key).substring(0, 2), p -> new JSONObject()).put(key, object(list));
        }
        JSONObject routes = new JSONObject();
        for (Map.Entry<String, JSONObject> node : nodes.entrySet()) {
            routes.put(node.getKey(), object(new JSONObject().put("schema_version", 1).put("routes", node.getValue()).toString()));
        }
        recommendations.put("manifest.json", new JSONObject().put("schema_version", 1).put("routes", routes).toString());
    }

    private String object(String text) {
        String hash = sha256(text);
        recommendations.put("objects/" + hash + ".json", text);
        return hash;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each building's zip as the app's upload makes it (online/LoadNewBuildingActivity): one entry, named by its
     * fileBlocksUrl, holding its block file in the native engine's form (stubs/native/engine.c: "BLD1", bounds,
     * count, then x, y, z, block id, little-endian), written from the "x y z block" lines of blocks.txt with the ids
     * of the app's block palette (the asset palette.json).
     */
    private void buildZips() throws IOException, JSONException {
        Map<String, Integer> ids = new HashMap<>();
        JSONArray palette = new JSONObject(read(new File("src/main/assets/palette.json"))).getJSONArray("palette");
        for (int i = 0; i < palette.length(); i++) ids.put(palette.getJSONObject(i).getString("name"), palette.getJSONObject(i).getInt("id"));
        List<int[]> blocks = new ArrayList<>();
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (String line : read(new File(dataDir, "blocks.txt")).split("\n")) {
            String[] f = line.trim().split(" ");
            if (f.length < 4) continue;
            int[] block = {Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), ids.get(f[3])};
            for (int i = 0; i < 3; i++) {
                bounds[i] = Math.min(bounds[i], block[i]);
                bounds[i + 3] = Math.max(bounds[i + 3], block[i]);
            }
            blocks.add(block);
        }
        ByteBuffer file = ByteBuffer.allocate(32 + 16 * blocks.size()).order(ByteOrder.LITTLE_ENDIAN);
        file.put("BLD1".getBytes(StandardCharsets.US_ASCII));
        for (int v : bounds) file.putInt(v);
        file.putInt(blocks.size());
        for (int[] block : blocks) for (int v : block) file.putInt(v);
        for (JSONObject b : buildings) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(b.getString("fileBlocksUrl")));
                out.write(file.array());
            }
            zips.put(b.getString("fileBlocksUrl"), zip.toByteArray());
        }
    }

    /** Preview metadata of the asked buildings (id and file), from their "previews" entries. */
    private JSONObject previews(JSONObject request) throws JSONException {
        JSONArray items = request.optJSONArray("items");
        JSONArray found = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            for (JSONObject b : buildings) {
                if (item.optString("id").equals(b.optString("_id")) && item.optString("fileBlocksUrl").equals(b.optString("fileBlocksUrl"))
                        && b.has("previews")) {
                    found.put(new JSONObject().put("id", b.getString("_id")).put("fileBlocksUrl", b.getString("fileBlocksUrl"))
                            .put("uploadGeneration", b.optString("uploadGeneration", "")).put("previews", b.getJSONObject("previews")));
                }
            }
        }
        return new JSONObject().put("data", found);
    }

    /** Counts a download of the building whose key is "build_id" in the posted JSON. */
    private JSONObject trackDownload(HttpExchange ex) throws IOException, JSONException {
        String id = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("build_id");
        for (JSONObject b : buildings) {
            if (id.equals(b.optString("_id"))) {
                synchronized (b) {
                    b.put("downloads", b.optInt("downloads") + 1);
                }
                return new JSONObject().put("ok", true);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
