// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Matching needs ("speed"): a menu of kinds ("speedmenu", mold 1-3 forms, 4 road show, 5 special service), a form per
 * kind ("speedforms": fields, choice lists, tip) and the needs published ("speeds": uid, menu_id, details {field id:
 * answer}, contact, tel, end_time, other_require, status 0 under review / 1 open / 2 refused / 3 ended / 9 withdrawn,
 * reason, collects).
 */
public class Speed {

    static void register() {
        route("speed/speed_menu", Speed::menu);
        route("speed/speed_form", Speed::form);
        route("speed/add_speed", Speed::add);
        route("speed/speed_indent", Speed::open);
        route("speed/speed_details", Speed::details);
        route("speed/my_speed_indent", Speed::mine);
        route("speed/speed_collect", Speed::collected);
        route("speed/end_speed", Speed::end);
    }

    static Object menu(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject m : store.table("speedmenu")) {
            out.add(Store.obj("id", m.getIntValue("id"), "title", m.getString("title"), "cicon", m.getString("cicon"),
                    "mold", m.getIntValue("mold"), "type", m.getIntValue("type")));
        }
        return out;
    }

    static JSONArray fields(int menuId) {
        JSONObject f = store.find("speedforms", menuId);
        return f == null || f.getJSONArray("fields") == null ? new JSONArray() : f.getJSONArray("fields");
    }

    /** data = [field definitions, choices by field title] as JSON texts; msginfo = [tip]. */
    static Object form(Req r) throws Fail {
        JSONObject m = store.get("speedmenu", r.i("speed_id"), "类型不存在");
        JSONObject f = store.find("speedforms", m.getIntValue("id"));
        JSONArray defs = new JSONArray();
        for (Object o : fields(m.getIntValue("id"))) {
            JSONObject d = (JSONObject) o;
            defs.add(Store.obj("id", d.getString("id"), "title", d.getString("title"), "units", Store.str(d, "units"),
                    "datatype", d.getIntValue("datatype"), "askfor", Store.str(d, "askfor"),
                    "dataleng", d.getIntValue("dataleng") == 0 ? 20 : d.getIntValue("dataleng"), "mold", d.getIntValue("mold"),
                    "speed_id", String.valueOf(m.getIntValue("id"))));
        }
        JSONObject select = f == null ? null : f.getJSONObject("select");
        JSONArray data = new JSONArray();
        data.add(Reply.text(defs));
        data.add(select == null || select.isEmpty() ? "[]" : Reply.text(Store.obj("select", select)));
        JSONArray tip = new JSONArray();
        tip.add(f == null ? "" : Store.str(f, "tip"));
        return Reply.withMsginfo(data, Reply.text(tip));
    }

    static Object add(Req r) throws Fail {
        JSONObject u = store.user(r.i("user_id", "uid"), "请先登录");
        if (u.getIntValue("status") != 3) throw new Fail("您的账号尚未认证，请先认证");
        JSONObject m = store.get("speedmenu", r.i("type"), "类型不存在");
        JSONObject details = r.has("project_details") ? JSON.parseObject(r.str("project_details")) : new JSONObject();
        JSONObject answers = new JSONObject(true);
        boolean pickOne = m.getIntValue("mold") == 2;
        for (Object o : fields(m.getIntValue("id"))) {
            JSONObject d = (JSONObject) o;
            String v = details == null ? "" : Store.str(details, d.getString("id"));
            if (pickOne) {
                if (!v.isEmpty()) answers.put(d.getString("id"), v);
                continue;
            }
            if (v.isEmpty() || v.equals(Store.str(d, "units"))) {
                throw new Fail(d.getIntValue("mold") == 1 ? Store.str(d, "askfor") : Store.str(d, "askfor") + d.getString("title"));
            }
            answers.put(d.getString("id"), v);
        }
        if (pickOne && answers.isEmpty()) throw new Fail("请选择" + m.getString("title") + "类型");
        if (!r.has("end_time")) throw new Fail("请选择日期");
        if (!r.has("contact")) throw new Fail("请输入联系人");
        if (!r.str("tel").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if ((m.getIntValue("mold") == 3 || pickOne) && !r.has("other_require")) throw new Fail("请输入备注");
        store.insert("speeds", Store.obj("uid", u.getIntValue("id"), "menu_id", m.getIntValue("id"), "details", answers,
                "contact", r.str("contact"), "tel", r.str("tel"), "end_time", r.str("end_time"),
                "other_require", r.str("other_require"), "status", 0, "reason", "", "collects", new JSONArray()));
        return "发布成功，请等待审核";
    }

    /** A need as the lists show it: "1" holds the main answers (one map each), "0" the rest. */
    static JSONObject item(JSONObject s) {
        JSONObject m = store.find("speedmenu", s.getIntValue("menu_id"));
        JSONArray first = new JSONArray();
        JSONObject zero = new JSONObject(true);
        JSONObject details = s.getJSONObject("details");
        for (Object o : fields(s.getIntValue("menu_id"))) {
            JSONObject d = (JSONObject) o;
            String v = Store.str(details, d.getString("id"));
            if (v.isEmpty()) continue;
            if (d.getIntValue("main") == 1 && first.size() < 3) {
                first.add(Store.obj(d.getString("title"), v));
            } else {
                zero.put(d.getString("title"), v);
            }
        }
        JSONObject out = Store.obj("id", s.getIntValue("id"), "title", m == null ? "" : m.getString("title"),
                "end_time", s.getString("end_time"), "other_require", Store.str(s, "other_require"),
                "status", s.getIntValue("status"), "mold", m == null ? 1 : m.getIntValue("mold"),
                "user_id", s.getIntValue("uid"), "c_time", s.getString("create_time"));
        out.put("1", first);
        out.put("0", zero);
        return out;
    }

    static JSONArray items(List<JSONObject> l, Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject s : Store.page(Store.newest(l), r.page(), r.perPage(10))) out.add(item(s));
        return out;
    }

    /** Open needs; class 1 (home) all kinds, else the kind given in type. */
    static Object open(Req r) {
        int type = r.i("type");
        boolean home = r.i("class") == 1;
        return items(store.where("speeds", s -> s.getIntValue("status") == 1
                && (home || type == 0 || s.getIntValue("menu_id") == type)), r);
    }

    static Object details(Req r) throws Fail {
        JSONObject s = store.get("speeds", r.i("id"), "项目不存在");
        JSONObject u = store.user(s.getIntValue("uid"));
        int viewer = r.i("uid", "user_id");
        JSONObject d = item(s);
        d.put("reason", Store.str(s, "reason"));
        d.put("servicetel", store.setting("service_tel"));
        d.put("collects", Store.has(s, "collects", viewer) ? 1 : 0);
        d.put("contact", s.getString("contact"));
        d.put("tel", s.getString("tel"));
        JSONArray data = new JSONArray();
        data.add(d);
        return Reply.withMsginfo(data, Store.obj("headimg", u == null ? "" : Store.str(u, "headimg"),
                "real_name", u == null ? "" : String.join("-", Store.realNames(u).isEmpty()
                        ? java.util.Collections.singletonList(Store.name(u)) : Store.realNames(u).toJavaList(String.class)),
                "company", Store.str(u, "company")));
    }

    static Object mine(Req r) throws Fail {
        int uid = r.i("user_id", "uid");
        store.user(uid, "用户不存在");
        return items(store.where("speeds", s -> s.getIntValue("uid") == uid), r);
    }

    static Object collected(Req r) throws Fail {
        int uid = r.i("id", "uid");
        store.user(uid, "用户不存在");
        return items(store.where("speeds", s -> Store.has(s, "collects", uid)), r);
    }

    static Object end(Req r) throws Fail {
        JSONObject s = store.get("speeds", r.i("id"), "项目不存在");
        if (s.getIntValue("status") != 1) throw new Fail("该项目不在进行中");
        s.put("status", 3);
        return "项目已结束";
    }
}
