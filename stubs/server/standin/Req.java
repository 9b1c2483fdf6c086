// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One request to the stand-in: its routed path and its form/query parameters. */
public class Req {
    final String path;
    final Map<String, String> params;

    Req(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** The first parameter present among the names. */
    String str(String... ks) {
        for (String k : ks) {
            if (has(k)) return str(k);
        }
        return "";
    }

    int i(String k) {
        return toInt(params.get(k));
    }

    int i(String k, int def) {
        return has(k) ? toInt(params.get(k)) : def;
    }

    /** The first integer parameter present among the names. */
    int i(String... ks) {
        for (String k : ks) {
            if (has(k)) return toInt(params.get(k));
        }
        return 0;
    }

    /** A required text parameter, refused with the given message when empty. */
    String need(String k, String msg) throws Fail {
        if (!has(k)) throw new Fail(msg);
        return str(k);
    }

    /** Ids from a list such as "3,7," or "{0=3, 1=0}" (numbers after "=" when present), zeros dropped. */
    List<Integer> ids(String k) {
        return idList(str(k));
    }

    static List<Integer> idList(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        for (String part : s.split("[,;\\s{}\\[\\]]+")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            if (eq >= 0) part = part.substring(eq + 1);
            int n = toInt(part);
            if (n != 0 && !out.contains(n)) out.add(n);
        }
        return out;
    }

    /** Page number (1-based) from current_page / page / cpage. */
    int page() {
        int p = i("current_page", "page", "cpage");
        return p < 1 ? 1 : p;
    }

    /** Page size from per_page / page_count / pageCount / perpage / count, else the default. */
    int perPage(int def) {
        int n = i("per_page", "page_count", "pageCount", "perpage", "count");
        return n < 1 ? def : n;
    }

    static int toInt(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).intValue();
        String s = o.toString().trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
