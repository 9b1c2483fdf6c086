// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Business categories and institutions. The "business" table is a tree: top entries (parent 0) are the categories of
 * the home grid (type 1 = project form, 2 = search institutions; genre 1 = transfer search; level 1 = two levels) whose
 * children are condition groups whose children are options. An institution (user of type 2) keeps the ids it offers in
 * "offers" and a description per category in "describes".
 */
public class Business {

    static void register() {
        route("Base/index", Business::index);
        route("Business/getAlls", r -> tops(false));
        route("Business/getBusinessAll", r -> tops(false));
        route("login/business", Business::loginBusiness);
        route("Business/busdetails", Business::busDetails);
        route("Base/morecounselor", Business::moreCounselor);
        route("coun/counseloer", Business::counselor);
        route("Coun/counseloerdetails", Business::counselorDetails);
        route("User/collect_company", Business::collectCompany);
        route("Coun/logo_info", Business::logoInfo);
        route("Coun/update_info", Business::updateInfo);
        route("Coun/tabutilities", Business::tabUtilities);
        route("Business/update_business", r -> tree(null));
        route("Business/subbusiness", Business::subBusiness);
        route("Business/delebustitle", Business::deleBusTitle);
    }

    static List<JSONObject> children(int parent) {
        List<JSONObject> l = store.where("business", b -> b.getIntValue("parent") == parent);
        l.sort((a, b) -> a.getIntValue("id") - b.getIntValue("id"));
        return l;
    }

    /** Top categories as {id, title} (Business). */
    static JSONArray tops(boolean all) {
        JSONArray out = new JSONArray();
        for (JSONObject b : children(0)) {
            out.add(Store.obj("id", b.getIntValue("id"), "title", b.getString("title"), "type", b.getIntValue("type"),
                    "genre", b.getIntValue("genre")));
        }
        return out;
    }

    static boolean isInstitution(JSONObject u) {
        return u.getIntValue("type") == 2 && u.getIntValue("status") == 3;
    }

    /** The top categories an institution offers, as {id, title}. */
    static JSONArray offeredTops(JSONObject u) {
        JSONArray out = new JSONArray();
        for (JSONObject b : children(0)) {
            if (Store.has(u, "offers", b.getIntValue("id"))) {
                out.add(Store.obj("id", b.getIntValue("id"), "title", b.getString("title")));
            }
        }
        return out;
    }

    static String logo(JSONObject u) {
        String logo = Store.str(u, "logo");
        return store.abs(logo.isEmpty() ? Store.str(u, "headimg") : logo);
    }

    /** An institution in the lists (HotCounBean / DataListBean). */
    static JSONObject counItem(JSONObject u) {
        return Store.obj("id", u.getIntValue("id"), "company", Store.str(u, "company"),
                "name", String.join("-", Store.realNames(u).toJavaList(String.class)), "city", Users.city(u),
                "evaluate", u.getIntValue("evaluate"), "zhenshi_img", logo(u), "head_img", logo(u),
                "business_id", offeredTops(u), "background", "#ffffff");
    }

    /** An institution in the lists that JGadapter shows: it shows the part after "-" of "Province-City". */
    static JSONObject listItem(JSONObject u) {
        String[] area = Users.areaName(Store.str(u, "city_id")).split(" ");
        JSONObject item = counItem(u);
        item.put("city", area.length > 1 ? area[0] + "-" + area[1] : "");
        return item;
    }

    static List<JSONObject> institutions() {
        List<JSONObject> l = store.where("users", Business::isInstitution);
        l.sort((a, b) -> b.getIntValue("evaluate") - a.getIntValue("evaluate"));
        return l;
    }

    /** Home: banners, the category grid, the best-rated institutions (IndexBean, read from the raw envelope). */
    static Object index(Req r) {
        JSONArray banners = new JSONArray();
        for (JSONObject b : store.table("banners")) {
            banners.add(Store.obj("image", store.abs(b.getString("image")), "url", Store.str(b, "url"),
                    "title", b.getString("title"), "classname", Store.str(b, "classname")));
        }
        JSONArray business = new JSONArray();
        for (JSONObject b : children(0)) {
            business.add(Store.obj("id", b.getIntValue("id"), "title", b.getString("title"),
                    "img", store.abs(b.getString("img")), "type", b.getIntValue("type"), "genre", b.getIntValue("genre"),
                    "isChoose", 0));
        }
        JSONArray hot = new JSONArray();
        for (JSONObject u : Store.page(institutions(), 1, 5)) hot.add(listItem(u));
        return Store.obj("banner", banners, "business", business, "hotCoun", hot);
    }

    /** The categories (business_id 0) or the entries under one (BusinessBean.DataBean). */
    static Object loginBusiness(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject b : children(r.i("business_id"))) {
            out.add(Store.obj("id", b.getIntValue("id"), "title", b.getString("title"), "info", Store.str(b, "info"),
                    "isChoose", 0, "is_repeal", 0, "type", b.getIntValue("type")));
        }
        return out;
    }

    static Object busDetails(Req r) throws Fail {
        JSONObject b = store.get("business", r.i("business_id"), "业务不存在");
        return Store.str(b, "info");
    }

    static Object moreCounselor(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject u : Store.page(institutions(), r.page(), r.perPage(10))) list.add(listItem(u));
        return Store.obj("current_page", String.valueOf(r.page()), "per_page", String.valueOf(r.perPage(10)), "list", list);
    }

    /** Institutions offering a category, filtered by the chosen options (arr), with the filter groups. */
    static Object counselor(Req r) throws Fail {
        JSONObject top = store.get("business", r.i("id"), "业务不存在");
        int topId = top.getIntValue("id");
        JSONArray condit = new JSONArray();
        for (JSONObject g : children(topId)) {
            JSONArray next = new JSONArray();
            for (JSONObject o : children(g.getIntValue("id"))) {
                next.add(Store.obj("id", o.getIntValue("id"), "title", o.getString("title"),
                        "showtitle", Store.str(o, "showtitle").isEmpty() ? o.getString("title") : o.getString("showtitle"),
                        "isChoose", 0, "unlimited", 0));
            }
            condit.add(Store.obj("id", g.getIntValue("id"), "title", g.getString("title"),
                    "showtitle", Store.str(g, "showtitle"), "only_one", g.getIntValue("only_one"), "choose", 0,
                    "lineshow", 0, "next", next));
        }
        List<Integer> chosen = r.ids("arr");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : institutions()) {
            if (!Store.has(u, "offers", topId)) continue;
            boolean ok = true;
            for (int c : chosen) ok &= Store.has(u, "offers", c);
            if (ok) l.add(u);
        }
        JSONArray data = new JSONArray();
        for (JSONObject u : Store.page(l, r.page(), r.perPage(10))) data.add(listItem(u));
        return Store.obj("conditList", condit, "dataList", data, "busArr", new JSONArray());
    }

    /** The offered categories of an institution with the chosen entries under them. */
    static JSONArray offeredTree(JSONObject u) {
        JSONArray out = new JSONArray();
        JSONObject describes = u.getJSONObject("describes");
        for (JSONObject top : children(0)) {
            int id = top.getIntValue("id");
            if (!Store.has(u, "offers", id)) continue;
            JSONArray next = new JSONArray();
            for (JSONObject g : children(id)) {
                JSONArray opts = new JSONArray();
                for (JSONObject o : children(g.getIntValue("id"))) {
                    if (Store.has(u, "offers", o.getIntValue("id"))) opts.add(Store.obj("title", o.getString("title")));
                }
                if (Store.has(u, "offers", g.getIntValue("id")) || !opts.isEmpty()) {
                    next.add(Store.obj("title", g.getString("title"), "next", opts));
                }
            }
            out.add(Store.obj("id", id, "title", top.getString("title"), "isChoose", 0,
                    "describe", describes == null ? "" : Store.str(describes, String.valueOf(id)), "next", next));
        }
        return out;
    }

    static int collectors(int institution) {
        return store.where("users", u -> Store.has(u, "collect_companies", institution)).size();
    }

    /** An institution's page (GWXQBean), with the viewer's collect flag. */
    static Object counselorDetails(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "机构不存在");
        int id = u.getIntValue("id");
        JSONObject viewer = store.user(r.i("company_id"));
        JSONArray business = offeredTree(u);
        return Store.obj("users_id", id, "company", Store.str(u, "company"),
                "name", String.join("-", Store.realNames(u).toJavaList(String.class)),
                "city_id", Users.areaName(Store.str(u, "city_id")), "city_number", Store.str(u, "city_id"),
                "zhenshi_img", logo(u), "star", u.getIntValue("evaluate"), "evaluate", u.getIntValue("evaluate"),
                "intro", Store.str(u, "intro"), "work_tel", Store.str(u, "work_tel"),
                "jigou_introduce", Store.str(u, "jigou_introduce"), "yewu_introduce", Store.str(u, "yewu_introduce"),
                "isCollect", Store.has(viewer, "collect_companies", id) ? 1 : 0, "business", business,
                "buslen", business.size(),
                "orderlen", store.where("indents", o -> o.getJSONObject("insts").containsKey(String.valueOf(id))).size(),
                "left_attention_len", collectors(id));
    }

    /** Collect toggle on an institution: "收藏成功" or "取消收藏". */
    static Object collectCompany(Req r) throws Fail {
        JSONObject me = store.user(r.i("users_id"), "请先登录");
        int other = r.i("company_id");
        if (other == me.getIntValue("id")) throw new Fail("不能收藏自己");
        store.user(other, "机构不存在");
        return Store.toggle(me, "collect_companies", other) ? "收藏成功" : "取消收藏";
    }

    static Object logoInfo(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        return Store.obj("users_id", u.getIntValue("id"), "company", Store.str(u, "company"),
                "city_id", Users.areaName(Store.str(u, "city_id")), "city_number", Store.str(u, "city_id"),
                "work_tel", Store.str(u, "work_tel"), "intro", Store.str(u, "intro"),
                "jigou_introduce", Store.str(u, "jigou_introduce"), "yewu_introduce", Store.str(u, "yewu_introduce"),
                "zhenshi_img", logo(u), "name", String.join("-", Store.realNames(u).toJavaList(String.class)));
    }

    static Object updateInfo(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        if (u.getIntValue("status") != 3) throw new Fail("认证通过后才可以完善机构信息哦");
        if (!r.has("jigou_introduce")) throw new Fail("请输入机构介绍");
        for (String k : new String[]{"company", "work_tel", "jigou_introduce", "yewu_introduce", "city_id"}) {
            if (r.has(k)) u.put(k, r.str(k));
        }
        String logo = r.str("logo");
        if (logo.length() > 20) u.put("logo", store.saveImage(logo));
        return "保存成功";
    }

    /** Category tree as YWGLBean rows; entries the institution offers have genre 1 (u null: the whole tree). */
    static JSONArray tree(JSONObject u) {
        JSONArray out = new JSONArray();
        JSONObject describes = u == null ? null : u.getJSONObject("describes");
        for (JSONObject top : children(0)) {
            int id = top.getIntValue("id");
            if (u != null && !Store.has(u, "offers", id)) continue;
            JSONArray next = new JSONArray();
            for (JSONObject g : children(id)) {
                JSONArray opts = new JSONArray();
                for (JSONObject o : children(g.getIntValue("id"))) {
                    opts.add(Store.obj("id", o.getIntValue("id"), "title", o.getString("title"),
                            "genre", Store.has(u, "offers", o.getIntValue("id")) ? 1 : 0, "is_repeal", 0, "type", 0));
                }
                next.add(Store.obj("id", g.getIntValue("id"), "title", g.getString("title"),
                        "genre", Store.has(u, "offers", g.getIntValue("id")) ? 1 : 0, "type", g.getIntValue("only_one"),
                        "isYXZ", "", "next", opts));
            }
            out.add(Store.obj("id", id, "title", top.getString("title"), "type", next.isEmpty() ? 1 : 2,
                    "level", top.getIntValue("level"), "genre", top.getIntValue("genre"),
                    "describe", describes == null ? Store.str(top, "info") : Store.str(describes, String.valueOf(id)),
                    "showCheckbox", 0, "isChoose", 0, "next", next));
        }
        return out;
    }

    static Object tabUtilities(Req r) throws Fail {
        return tree(store.user(r.i("users_id"), "用户不存在"));
    }

    static int topOf(int id) {
        JSONObject b = store.find("business", id);
        while (b != null && b.getIntValue("parent") != 0) b = store.find("business", b.getIntValue("parent"));
        return b == null ? 0 : b.getIntValue("id");
    }

    /**
     * Sets what an institution offers. Ids of one category with entries under it replace that category's choice;
     * ids of plain categories (no entries under them) replace the set of plain categories.
     */
    static Object subBusiness(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        if (!isInstitution(u)) throw new Fail("认证通过后才可以进行业务管理哦");
        List<Integer> ids = r.ids("business_id");
        if (ids.isEmpty()) throw new Fail("请选择业务");
        JSONArray offers = Store.list(u, "offers");
        List<Integer> tops = new ArrayList<>();
        for (int id : ids) {
            if (store.find("business", id) == null) throw new Fail("业务不存在");
            int t = topOf(id);
            if (!tops.contains(t)) tops.add(t);
        }
        boolean plain = true;
        for (int t : tops) plain &= children(t).isEmpty() && ids.contains(t);
        if (plain) {
            for (JSONObject top : children(0)) {
                if (children(top.getIntValue("id")).isEmpty()) offers.remove((Integer) top.getIntValue("id"));
            }
        } else {
            for (int t : tops) offers.removeIf(o -> topOf(Req.toInt(o)) == t);
        }
        for (int id : ids) {
            if (!offers.contains(id)) offers.add(id);
        }
        for (int t : tops) {
            if (!offers.contains(t)) offers.add(t);
            if (!plain) {
                JSONObject d = u.getJSONObject("describes");
                if (d == null) {
                    d = new JSONObject(true);
                    u.put("describes", d);
                }
                d.put(String.valueOf(t), r.str("describe"));
            }
        }
        return "保存成功";
    }

    static Object deleBusTitle(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        List<Integer> ids = r.ids("business_id");
        if (ids.isEmpty()) throw new Fail("请选择要删除的业务");
        for (int t : ids) Store.list(u, "offers").removeIf(o -> topOf(Req.toInt(o)) == t);
        return "删除成功";
    }
}
