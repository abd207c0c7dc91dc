// Stand-in for the app's server, which can't be had: one request to HealthServer (its form
// parameters and uploaded files), the reply envelope it answers with, and a refusal.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A request: the form parameters (query string included) and the uploaded files. */
final class Call {

    /** One uploaded file of a multipart request. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final Map<String, String> params;
    final List<Part> files;
    /** "http://127.0.0.1:<port>", to turn the stand-in's own file URLs back into paths. */
    final String origin;

    Call(Map<String, String> params, List<Part> files, String origin) {
        this.params = params;
        this.files = files;
        this.origin = origin;
    }

    boolean has(String key) {
        String v = params.get(key);
        return v != null && !v.trim().isEmpty();
    }

    /** The trimmed value, or null when absent or empty. */
    String str(String key) {
        String v = params.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The value, or a refusal with the given message. */
    String need(String key, String message) {
        String v = str(key);
        if (v == null) {
            throw new Refusal(400, message);
        }
        return v;
    }

    int intOf(String key, int def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数错误：" + key);
        }
    }

    double dbl(String key, double def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(400, "参数错误：" + key);
        }
    }

    /** A URL of the stand-in's own files ("http://127.0.0.1:<port>/files/x") kept as its path ("/files/x"). */
    String file(String key) {
        String v = str(key);
        return v == null ? null : local(v);
    }

    String local(String value) {
        return value.replace(origin + "/files/", "/files/");
    }

    int pageIndex() {
        return Math.max(1, intOf("pageIndex", 1));
    }

    int pageSize() {
        int size = intOf("pageSize", 10);
        return size > 0 ? size : 10;
    }

    /** The envelope: {"code":..,"msg":..,"data":..,"page":{..},"palceCount":..}. */
    static final class Reply {
        int code = 200;
        String msg = "成功";
        JsonElement data = JsonNull.INSTANCE;
        int pageIndex = 1;
        int pageSize = 10;
        int total;
        boolean hasNext;
        int palceCount;

        static Reply ok(JsonElement data) {
            Reply r = new Reply();
            r.data = data == null ? JsonNull.INSTANCE : data;
            if (data != null && data.isJsonArray()) {
                r.total = data.getAsJsonArray().size();
                r.pageSize = Math.max(r.total, 10);
            }
            return r;
        }

        static Reply ok(String text) {
            return ok(new JsonPrimitive(text));
        }

        static Reply ok(Number number) {
            return ok(new JsonPrimitive(number));
        }

        static Reply none() {
            return ok((JsonElement) null);
        }

        /** One page of the given rows, hasNext only when more remain. */
        static <T> Reply page(Call call, List<T> rows, java.util.function.Function<T, JsonElement> view) {
            int index = call.pageIndex();
            int size = call.pageSize();
            JsonArray array = new JsonArray();
            int from = Math.min((index - 1) * size, rows.size());
            int to = Math.min(from + size, rows.size());
            for (T row : new ArrayList<>(rows.subList(from, to))) {
                array.add(view.apply(row));
            }
            Reply r = new Reply();
            r.data = array;
            r.pageIndex = index;
            r.pageSize = size;
            r.total = rows.size();
            r.hasNext = to < rows.size();
            return r;
        }

        static Reply refuse(int code, String msg) {
            Reply r = new Reply();
            r.code = code;
            r.msg = msg;
            return r;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("msg", msg);
            json.add("data", data);
            JsonObject page = new JsonObject();
            page.addProperty("pageIndex", pageIndex);
            page.addProperty("pageSize", pageSize);
            page.addProperty("total", total);
            page.addProperty("hasNext", hasNext);
            json.add("page", page);
            json.addProperty("palceCount", palceCount);
            return json;
        }
    }

    /** A refusal: the envelope gets this code and message (shown by the app). */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
