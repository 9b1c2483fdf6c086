// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Favourites. Needs, special services, cases, questions and articles keep the ids of the users who collected them in
 * "collects"; a user keeps the institutions collected in "collect_companies".
 */
public class Collects {

    static void register() {
        route("Collects/collect", Collects::collect);
        route("Collects/getIsCollect", Collects::isCollect);
        route("Collects/getALl", Collects::getAll);
        route("Collects/cancleCollects", Collects::cancel);
        route("User/my_collect", Collects::myCollect);
        route("User/cancel_refer_coll", Collects::cancelRefers);
        route("User/de_all_collect", Collects::cancelCompanies);
        route("Article/article_collect_all", Collects::cancelArticles);
        route("Article/article_collect", Collects::articleCollect);
        route("article/isArticleCollect", Collects::isArticleCollect);
        route("Callphone/add", Collects::callPhone);
    }

    /** type 1 need, 2 special service, 3 case. */
    static String table(int type) throws Fail {
        switch (type) {
            case 1: return "speeds";
            case 2: return "specials";
            case 3: return "cases";
            default: throw new Fail("参数错误");
        }
    }

    /** Toggle: code 1 collected, 0 not. */
    static Object collect(Req r) throws Fail {
        int uid = r.i("uid");
        store.user(uid, "请先登录");
        JSONObject o = store.get(table(r.i("type")), r.i("other_id"), "内容不存在");
        boolean on = Store.toggle(o, "collects", uid);
        return Store.obj("code", on ? 1 : 0, "str", on ? "收藏成功" : "已取消收藏");
    }

    /** Result 1 when collected, else refused. */
    static Object isCollect(Req r) throws Fail {
        JSONObject o = store.get(table(r.i("type")), r.i("id"), "内容不存在");
        if (!Store.has(o, "collects", r.i("uid"))) throw new Fail("未收藏");
        return "已收藏";
    }

    static JSONObject caseItem(JSONObject c) {
        return Store.obj("id", c.getIntValue("id"), "title", c.getString("title"), "content", Store.str(c, "summary"),
                "img", Store.str(c, "img"), "create_time", c.getString("create_time"));
    }

    /** Collected special services (type 2) or cases (type 3). */
    static Object getAll(Req r) throws Fail {
        int uid = r.i("uid");
        int type = r.i("type");
        List<JSONObject> l = Store.newest(store.where(table(type), o -> Store.has(o, "collects", uid)));
        JSONArray out = new JSONArray();
        for (JSONObject o : Store.page(l, r.page(), r.perPage(10))) {
            if (type == 2) out.add(Luyan.specialItem(o, uid));
            else if (type == 3) out.add(caseItem(o));
            else out.add(Speed.item(o));
        }
        return out;
    }

    static Object cancel(Req r) throws Fail {
        int uid = r.i("uid");
        String table = table(r.i("type"));
        List<Integer> ids = r.ids("ids");
        if (ids.isEmpty()) throw new Fail("请选择要取消的收藏");
        for (int id : ids) {
            JSONObject o = store.find(table, id);
            if (o != null) Store.list(o, "collects").remove((Integer) uid);
        }
        return "取消成功";
    }

    static JSONObject articleItem(JSONObject a) {
        return Store.obj("id", a.getIntValue("id"), "title", a.getString("title"), "image", store.abs(a.getString("image")),
                "reading_num", a.getIntValue("reading_num"), "create_time", a.getString("create_time"),
                "author", Store.str(a, "author"), "headImg", store.abs(Store.str(a, "image")),
                "collect_count", Store.list(a, "collects").size(), "type", a.getIntValue("type"));
    }

    /** Collected questions, institutions and articles (ShouCangBean). */
    static Object myCollect(Req r) throws Fail {
        JSONObject me = store.user(r.i("id", "users_id"), "用户不存在");
        int uid = me.getIntValue("id");
        JSONArray refer = new JSONArray();
        for (JSONObject q : Store.page(Store.newest(store.where("refers", q -> Store.has(q, "collects", uid) && Ask.live(q))),
                r.page(), r.perPage(10))) {
            JSONObject item = Ask.item(q);
            item.put("title", q.getString("content"));
            refer.add(item);
        }
        JSONArray companies = new JSONArray();
        List<JSONObject> cl = new java.util.ArrayList<>();
        for (Object id : Store.list(me, "collect_companies")) {
            JSONObject u = store.user(Req.toInt(id));
            if (u != null) cl.add(u);
        }
        for (JSONObject u : Store.page(cl, r.page(), r.perPage(10))) companies.add(Business.counItem(u));
        JSONArray articles = new JSONArray();
        for (JSONObject a : Store.page(Store.newest(store.where("articles", a -> Store.has(a, "collects", uid))),
                r.page(), r.perPage(10))) {
            articles.add(articleItem(a));
        }
        return Store.obj("refer", refer, "collect_company", companies, "article", articles);
    }

    static Object cancelRefers(Req r) throws Fail {
        int uid = r.i("id", "users_id");
        List<Integer> ids = r.ids("refer_id");
        if (ids.isEmpty()) throw new Fail("请选择要取消的收藏");
        for (int id : ids) {
            JSONObject q = store.find("refers", id);
            if (q != null) Store.list(q, "collects").remove((Integer) uid);
        }
        return "取消成功";
    }

    static Object cancelCompanies(Req r) throws Fail {
        JSONObject me = store.user(r.i("users_id", "id"), "用户不存在");
        List<Integer> ids = r.ids("company_id");
        if (ids.isEmpty()) throw new Fail("请选择要取消的收藏");
        for (int id : ids) Store.list(me, "collect_companies").remove((Integer) id);
        return "取消成功";
    }

    static Object cancelArticles(Req r) throws Fail {
        int uid = r.i("uid", "id", "users_id");
        List<Integer> ids = r.ids("article_id");
        if (ids.isEmpty()) throw new Fail("请选择要取消的收藏");
        for (int id : ids) {
            JSONObject a = store.find("articles", id);
            if (a != null) Store.list(a, "collects").remove((Integer) uid);
        }
        return "取消成功";
    }

    /** Toggle on an article: code 0 = now collected, 1 = removed (as the article screen reads it). */
    static Object articleCollect(Req r) throws Fail {
        int uid = r.i("id", "users_id");
        store.user(uid, "请先登录");
        JSONObject a = store.get("articles", r.i("article_id"), "资讯不存在");
        boolean on = Store.toggle(a, "collects", uid);
        return Store.obj("code", on ? 0 : 1, "msg", on ? "收藏成功" : "已取消收藏");
    }

    /** code 1 collected, 0 not. */
    static Object isArticleCollect(Req r) throws Fail {
        JSONObject a = store.get("articles", r.i("article_id"), "资讯不存在");
        return Store.obj("code", Store.has(a, "collects", r.i("users_id", "id")) ? 1 : 0);
    }

    /** A call from a need (type 0) or a special service (type 1) page. */
    static Object callPhone(Req r) {
        store.insert("calls", Store.obj("uid", r.i("uid"), "other_id", r.i("other_id"), "type", r.i("type")));
        return "";
    }
}
