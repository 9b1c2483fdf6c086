// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's in-memory data: named tables of JSON records (seeded from seed.json, each record with an int "id"),
 * the seed's settings, uploaded files, the queued pushes and the captchas. Callers hold the store's lock.
 */
public class Store {
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final JSONObject settings = new JSONObject(true);
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, JSONArray> pushes = new HashMap<>();
    /** captcha code by "tel/purpose" */
    final Map<String, String> captchas = new HashMap<>();
    private int fileSeq = 0;

    static Store load(String seedPath) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        Store s = new Store();
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof JSONArray && !e.getKey().startsWith("_")) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue()) {
                    JSONObject row = (JSONObject) o;
                    if (!row.containsKey("create_time")) row.put("create_time", now());
                    rows.add(row);
                }
                s.tables.put(e.getKey(), rows);
            } else if (!e.getKey().startsWith("_")) {
                s.settings.put(e.getKey(), e.getValue());
            }
        }
        return s;
    }

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JSONObject find(String table, int id) {
        for (JSONObject o : table(table)) {
            if (o.getIntValue("id") == id) return o;
        }
        return null;
    }

    JSONObject get(String table, int id, String msg) throws Fail {
        JSONObject o = find(table, id);
        if (o == null) throw new Fail(msg);
        return o;
    }

    List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : table(table)) {
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    JSONObject first(String table, Predicate<JSONObject> p) {
        for (JSONObject o : table(table)) {
            if (p.test(o)) return o;
        }
        return null;
    }

    /** Adds a record with the next id and, unless given, the creation time. */
    JSONObject insert(String table, JSONObject o) {
        int max = 0;
        for (JSONObject r : table(table)) max = Math.max(max, r.getIntValue("id"));
        o.put("id", max + 1);
        if (!o.containsKey("create_time")) o.put("create_time", now());
        table(table).add(o);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String setting(String key) {
        return settings.getString(key) == null ? "" : settings.getString(key);
    }

    /** Full URL of a server-relative path (for the fields the app loads without adding a host). */
    String abs(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http")) return path;
        return setting("base_url") + (path.startsWith("/") ? path : "/" + path);
    }

    /** Stores an uploaded image sent as base64 text and returns its server-relative path. */
    String saveImage(String base64) {
        if (base64 == null || base64.trim().isEmpty()) return "";
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim().replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            bytes = base64.getBytes(StandardCharsets.UTF_8);
        }
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg" : "png";
        String path = "/uploads/up" + (++fileSeq) + "." + ext;
        files.put(path.substring(1).toLowerCase(), bytes);
        return path;
    }

    // ---- users

    JSONObject user(int id) {
        return find("users", id);
    }

    JSONObject user(int id, String msg) throws Fail {
        JSONObject u = find("users", id);
        if (u == null) throw new Fail(msg);
        return u;
    }

    JSONObject userByTel(String tel) {
        return first("users", u -> tel.equals(u.getString("tel")));
    }

    /** The names given at certification (name, then title), as a list. */
    static JSONArray realNames(JSONObject u) {
        JSONArray a = u.getJSONArray("real_name");
        return a == null ? new JSONArray() : a;
    }

    /** The name shown for a user: company for institutions, else the nick name, else the masked phone. */
    static String name(JSONObject u) {
        if (u == null) return "";
        if (u.getIntValue("type") == 2 && !str(u, "company").isEmpty()) return str(u, "company");
        String n = u.getString("nick_name");
        if (n != null && !n.isEmpty()) return n;
        String tel = str(u, "tel");
        return tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    /** A person's name: the certified real name when there is one, else the shown name. */
    static String personName(JSONObject u) {
        if (u == null) return "";
        JSONArray rn = realNames(u);
        if (u.getIntValue("status") == 3 && rn.size() > 0) return rn.getString(0);
        String n = u.getString("nick_name");
        return n == null || n.isEmpty() ? name(u) : n;
    }

    String head(JSONObject u) {
        return u == null ? "" : abs(u.getString("headimg"));
    }

    // ---- points

    void addPoints(int uid, int number, String content) {
        JSONObject u = user(uid);
        if (u == null) return;
        u.put("integral", u.getIntValue("integral") + number);
        JSONObject row = new JSONObject(true);
        row.put("uid", uid);
        row.put("content", content);
        row.put("number", (number >= 0 ? "+" : "") + number);
        insert("points", row);
    }

    // ---- notices and pushes

    /**
     * Writes a notice into the user's message centre and queues the same as a push for the app's push stand-in
     * (keys as the app's push receiver reads them).
     */
    void notify(int uid, int type, int genre, int indentId, int referId, int otherId, String title, String msg) {
        if (user(uid) == null) return;
        JSONObject m = new JSONObject(true);
        m.put("uid", uid);
        m.put("type", type);
        m.put("genre", genre);
        m.put("msg", msg);
        m.put("indent_id", indentId);
        m.put("refer_id", referId);
        m.put("other_id", otherId);
        insert("messages", m);
        JSONObject p = new JSONObject(true);
        p.put("type", type);
        p.put("other_id", otherId);
        p.put("indent_id", indentId);
        p.put("refer_id", referId);
        p.put("genre", genre);
        p.put("title", title);
        p.put("content", msg);
        pushes.computeIfAbsent(uid, k -> new JSONArray()).add(p);
        StandInServer.log("  push to " + uid + ": " + p);
    }

    JSONArray takePushes(int uid) {
        JSONArray a = pushes.remove(uid);
        return a == null ? new JSONArray() : a;
    }

    // ---- lists

    /** One page of a list (1-based page). */
    static <T> List<T> page(List<T> all, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    /** Newest first (by id). */
    static List<JSONObject> newest(List<JSONObject> l) {
        l.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return l;
    }

    /** The ids kept in a record's list member (created empty when missing). */
    static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    /** Adds or removes v in the record's list member; true when it is now present. */
    static boolean toggle(JSONObject o, String key, int v) {
        JSONArray a = list(o, key);
        if (a.contains(v)) {
            a.remove((Integer) v);
            return false;
        }
        a.add(v);
        return true;
    }

    static boolean has(JSONObject o, String key, int v) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        return a != null && a.contains(v);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static String str(JSONObject o, String key) {
        String s = o == null ? null : o.getString(key);
        return s == null ? "" : s;
    }
}
