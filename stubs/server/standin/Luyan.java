// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Road shows ("luyans", types in "luyantypes", sign-ups in "baomings") and special services ("specials"). Status as
 * for needs: 0 under review, 1 open, 2 refused (mark = reason), 3 ended, 9 withdrawn.
 */
public class Luyan {

    static void register() {
        route("Luyan/getAll", Luyan::getAll);
        route("Luyan/getBaomingAll", Luyan::getBaomingAll);
        route("Luyan/getDeatil", Luyan::detail);
        route("Luyan/getTypes", Luyan::types);
        route("Luyan/add", Luyan::add);
        route("Luyan/baoming", Luyan::baoming);
        route("luyan/end_luyan", r -> end(r, "luyans"));
        route("Luyan/canclePro", Luyan::canclePro);
        route("Special/getAll", Luyan::specials);
        route("Special/getDeatil", Luyan::special);
        route("Special/add", Luyan::addSpecial);
        route("special/end_special", r -> end(r, "specials"));
    }

    static final String[] STATUS = {"待审核", "进行中", "未通过", "已结束", "已结束", "", "", "", "", "已取消"};

    static boolean shown(JSONObject o) {
        int s = o.getIntValue("status");
        return s == 1 || s == 3 || s == 4;
    }

    static JSONObject item(JSONObject l, int viewer) {
        JSONObject t = store.find("luyantypes", l.getIntValue("type"));
        JSONObject u = store.user(l.getIntValue("uid"));
        return Store.obj("id", l.getIntValue("id"), "title", l.getString("title"),
                "img", Store.str(l, "img").isEmpty() ? Store.str(t, "img") : l.getString("img"),
                "type_name", Store.str(t, "type"), "start_time", l.getString("start_time"),
                "end_time", l.getString("end_time"), "status", l.getIntValue("status"),
                "city", Users.cityOf(Store.str(l, "city_id")), "company_name", Store.str(l, "company"),
                "address", Store.str(l, "address"), "contacts", Store.str(l, "contacts"), "tel", Store.str(l, "tel"),
                "extras", Store.str(l, "extras"), "mark", Store.str(l, "mark"), "user_id", l.getIntValue("uid"),
                "real_name", Store.personName(u),
                "is_baoming", store.first("baomings", b -> b.getIntValue("luyan_id") == l.getIntValue("id")
                        && b.getIntValue("uid") == viewer) == null ? 0 : 1);
    }

    static JSONArray items(List<JSONObject> l, Req r, int viewer) {
        JSONArray out = new JSONArray();
        for (JSONObject x : Store.page(Store.newest(l), r.page(), r.perPage(10))) out.add(item(x, viewer));
        return out;
    }

    /** uid 0 (or none): the public list; else that user's own road shows. */
    static Object getAll(Req r) {
        int uid = r.i("uid");
        if (uid == 0) return items(store.where("luyans", Luyan::shown), r, 0);
        return items(store.where("luyans", l -> l.getIntValue("uid") == uid), r, uid);
    }

    static Object getBaomingAll(Req r) throws Fail {
        int uid = r.i("uid");
        store.user(uid, "用户不存在");
        return items(store.where("luyans", l -> store.first("baomings", b -> b.getIntValue("luyan_id") == l.getIntValue("id")
                && b.getIntValue("uid") == uid) != null), r, uid);
    }

    static Object detail(Req r) throws Fail {
        JSONObject l = store.get("luyans", r.i("id"), "路演不存在");
        return item(l, r.i("uid"));
    }

    static Object types(Req r) {
        JSONArray out = new JSONArray();
        // the form shows name and sends type
        for (JSONObject t : store.table("luyantypes")) {
            out.add(Store.obj("id", t.getIntValue("id"), "type", t.getIntValue("id"), "name", t.getString("type")));
        }
        return out;
    }

    static Object add(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid"), "请先登录");
        if (u.getIntValue("status") != 3) throw new Fail("您的账号尚未认证，请先认证");
        store.get("luyantypes", r.i("type"), "请选择路演类型");
        if (!r.has("title")) throw new Fail("请输入路演标题");
        if (!r.has("date") || !r.has("time")) throw new Fail("请选择路演时间");
        if (!r.has("address")) throw new Fail("请输入路演地址");
        if (!r.has("contacts")) throw new Fail("请输入联系人");
        if (!r.str("tel").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String end = r.str("end_time");
        if (!end.isEmpty() && !end.contains("-")) end = r.str("date") + " " + end;
        store.insert("luyans", Store.obj("uid", u.getIntValue("id"), "type", r.i("type"), "title", r.str("title"),
                "company", r.str("company"), "start_time", r.str("date") + " " + r.str("time"), "end_time", end,
                "address", r.str("address"), "city_id", r.str("city_id"), "contacts", r.str("contacts"),
                "tel", r.str("tel"), "extras", r.str("extras"), "status", 0, "mark", ""));
        return "发布成功，请等待审核";
    }

    static Object baoming(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid"), "请先登录");
        JSONObject l = store.get("luyans", r.i("luyan_id"), "路演不存在");
        if (l.getIntValue("status") != 1) throw new Fail("该路演不在报名中");
        if (l.getIntValue("uid") == u.getIntValue("id")) throw new Fail("不能报名自己发布的路演");
        if (!r.has("user_name")) throw new Fail("请输入姓名");
        if (!r.str("user_tel").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (store.first("baomings", b -> b.getIntValue("luyan_id") == l.getIntValue("id")
                && b.getIntValue("uid") == u.getIntValue("id")) != null) throw new Fail("您已报名");
        store.insert("baomings", Store.obj("uid", u.getIntValue("id"), "luyan_id", l.getIntValue("id"),
                "user_name", r.str("user_name"), "user_tel", r.str("user_tel")));
        store.notify(l.getIntValue("uid"), 2, 0, 0, 0, l.getIntValue("id"), "路演有新报名",
                r.str("user_name") + "报名了您的路演：" + l.getString("title"));
        return "报名成功";
    }

    static Object end(Req r, String table) throws Fail {
        JSONObject o = store.get(table, r.i("id"), "内容不存在");
        if (o.getIntValue("status") != 1) throw new Fail("该项目不在进行中");
        o.put("status", 3);
        return "已结束";
    }

    /** The owner withdraws a publication (type 1 need, 2 road show, 3 special service) still under review. */
    static Object canclePro(Req r) throws Fail {
        String table = r.i("type") == 1 ? "speeds" : r.i("type") == 2 ? "luyans" : "specials";
        JSONObject o = store.get(table, r.i("other_id"), "内容不存在");
        if (o.getIntValue("uid") != r.i("uid")) throw new Fail("只能取消自己发布的内容");
        if (o.getIntValue("status") != 0 && o.getIntValue("status") != 1) throw new Fail("当前状态不能取消");
        o.put("status", 9);
        return "取消成功";
    }

    static JSONObject specialItem(JSONObject s, int viewer) {
        JSONObject u = store.user(s.getIntValue("uid"));
        return Store.obj("id", s.getIntValue("id"), "title", s.getString("title"), "content", s.getString("content"),
                "headimg", u == null ? "" : Store.str(u, "headimg"), "user_id", s.getIntValue("uid"),
                "user_name", Store.name(u), "company", Store.str(u, "company"), "city", u == null ? "" : Users.city(u),
                "kefutel", store.setting("service_tel"), "status", s.getIntValue("status"),
                "statusName", STATUS[s.getIntValue("status")], "end_time", Store.str(s, "end_time"),
                "create_time", s.getString("create_time"), "mark", Store.str(s, "mark"),
                "is_collect", Store.has(s, "collects", viewer) ? 1 : 0);
    }

    /** uid given: that user's own services; else the public list. */
    static Object specials(Req r) {
        int uid = r.i("uid");
        List<JSONObject> l = uid == 0 ? store.where("specials", Luyan::shown)
                : store.where("specials", s -> s.getIntValue("uid") == uid);
        JSONArray out = new JSONArray();
        for (JSONObject s : Store.page(Store.newest(l), r.page(), r.perPage(10))) out.add(specialItem(s, uid));
        return out;
    }

    static Object special(Req r) throws Fail {
        return specialItem(store.get("specials", r.i("id"), "服务不存在"), r.i("uid"));
    }

    static Object addSpecial(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid"), "请先登录");
        if (u.getIntValue("type") != 2 || u.getIntValue("status") != 3) throw new Fail("认证机构才可以发布特色服务");
        if (!r.has("title")) throw new Fail("请输入标题");
        if (!r.has("content")) throw new Fail("请输入服务内容");
        store.insert("specials", Store.obj("uid", u.getIntValue("id"), "title", r.str("title"), "content", r.str("content"),
                "end_time", r.str("end_time"), "status", 0, "mark", "", "collects", new JSONArray()));
        return "发布成功，请等待审核";
    }
}
