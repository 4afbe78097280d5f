// Stand-in for the app's REST backend (the real server can't be had): the HTTP plumbing.
// A tiny router over the JDK's com.sun.net.httpserver.HttpServer, bound to loopback only.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request/response types and the route table used by {@link BackendStandIn}.
 */
public final class StandInHttp {

    private StandInHttp() {
    }

    static final Gson GSON = new Gson();

    /** One received call, as handed to a route. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        /** The signed-in user, set by the stand-in once the Authorization header checked out. */
        public String userId;

        Call(HttpExchange exchange) throws IOException {
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                if (!header.getValue().isEmpty()) {
                    headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            this.body = readAll(exchange.getRequestBody());
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public int queryInt(String name, int fallback) {
            String value = query(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double queryDouble(String name, double fallback) {
            String value = query(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        public JsonObject json() {
            String text = bodyText().trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(text);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        public boolean isMultipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        /** Names of the parts of a multipart body (form field names), in order. */
        public List<String> partNames() {
            List<String> names = new ArrayList<>();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int at = 0;
            String marker = "name=\"";
            while ((at = text.indexOf(marker, at)) >= 0) {
                int end = text.indexOf('"', at + marker.length());
                if (end < 0) {
                    break;
                }
                names.add(text.substring(at + marker.length(), end));
                at = end;
            }
            return names;
        }

        /** The text of a simple multipart field, or null. */
        public String partText(String name) {
            String text = new String(body, StandardCharsets.UTF_8);
            int at = text.indexOf("name=\"" + name + "\"");
            if (at < 0) {
                return null;
            }
            int start = text.indexOf("\r\n\r\n", at);
            if (start < 0) {
                return null;
            }
            start += 4;
            int end = text.indexOf("\r\n--", start);
            return end < 0 ? text.substring(start) : text.substring(start, end);
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    /** What a route answers. */
    public static final class Reply {
        public final int status;
        public final String body;

        public Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        /** {"result":"success","data":data} */
        public static Reply single(JsonElement data) {
            JsonObject root = success();
            root.add("data", data == null ? JsonNull.INSTANCE : data);
            return new Reply(200, GSON.toJson(root));
        }

        /** {"result":"success","data":[...],"meta":{"offset","limit","total"}} with paging applied. */
        public static Reply list(JsonArray all, int offset, int limit) {
            JsonArray page = new JsonArray();
            int from = Math.max(0, offset);
            int to = limit > 0 ? Math.min(all.size(), from + limit) : all.size();
            for (int i = from; i < to; i++) {
                page.add(all.get(i));
            }
            JsonObject root = success();
            root.add("data", page);
            JsonObject meta = new JsonObject();
            meta.addProperty("offset", from);
            meta.addProperty("limit", limit > 0 ? limit : all.size());
            meta.addProperty("total", all.size());
            root.add("meta", meta);
            return new Reply(200, GSON.toJson(root));
        }

        public static Reply list(JsonArray all) {
            return list(all, 0, 0);
        }

        /** {"result":"success"} */
        public static Reply ok() {
            return new Reply(200, GSON.toJson(success()));
        }

        /** A bare JSON document (no wrapper), e.g. a WordPress post list. */
        public static Reply raw(JsonElement element) {
            return new Reply(200, GSON.toJson(element));
        }

        /** {"result":"fail","error":{"type":type,"message":message}} with the given HTTP status. */
        public static Reply error(int status, String type, String message) {
            JsonObject root = new JsonObject();
            root.addProperty("result", "fail");
            JsonObject error = new JsonObject();
            error.addProperty("type", type);
            error.addProperty("message", message);
            root.add("error", error);
            return new Reply(status, GSON.toJson(root));
        }

        private static JsonObject success() {
            JsonObject root = new JsonObject();
            root.addProperty("result", "success");
            root.addProperty("isSuccess", true);
            return root;
        }
    }

    /** A route's work. */
    public interface Handler {
        Reply handle(Call call);
    }

    /** "METHOD /a/{b}/c" matched segment by segment. */
    static final class Route {
        final String method;
        final String[] segments;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String pattern, boolean needsUser, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.needsUser = needsUser;
            this.handler = handler;
        }

        boolean matches(Call call) {
            if (!method.equals(call.method)) {
                return false;
            }
            String[] parts = split(call.path);
            if (parts.length != segments.length) {
                return false;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), decode(parts[i]));
                } else if (!segment.equals(parts[i])) {
                    return false;
                }
            }
            call.pathParams.putAll(params);
            return true;
        }
    }

    static String[] split(String path) {
        String trimmed = path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
