// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * What an operator publishes (load-page ad, flash news, articles, cases, laws), search, the message centre, and the
 * test-facing review path that plays the operator's part (POST /standin/review).
 */
public class Content {

    static void register() {
        route("Loadpage/getLoadPage", r -> store.setting("loadpage"));
        route("index/getFlash", Content::flash);
        route("Article/articlelist", Content::articles);
        route("Anli/getAll", Content::cases);
        route("Legal/getCategory", Content::lawCategories);
        route("legal/getlegal", Content::laws);
        route("Resource/gimps", Content::search);
        route("Base/messagecenter", Content::messages);
        route("User/user_article_list", Content::userArticles);
        route("Article/add_article", Content::addArticle);
        route("Article/issusvideo", Content::addVideo);
        route("standin/review", Content::review);
    }

    static Object flash(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject f : Store.newest(store.where("flash", f -> true))) {
            list.add(Store.obj("content", f.getString("content"), "time", f.getString("create_time")));
        }
        return Store.obj("list", list);
    }

    static JSONObject articleItem(JSONObject a) {
        return Store.obj("id", a.getIntValue("id"), "title", a.getString("title"), "image", store.abs(a.getString("image")),
                "reading_num", a.getIntValue("reading_num"), "create_time", a.getString("create_time"));
    }

    /** ZXBean: data.current_page and data.list. */
    static Object articles(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : Store.page(store.where("articles", a -> a.getIntValue("status") == 1), r.page(), r.perPage(10))) {
            list.add(articleItem(a));
        }
        return Store.obj("current_page", String.valueOf(r.page()), "list", list);
    }

    static Object cases(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : Store.page(Store.newest(store.where("cases", c -> true)), r.page(), r.perPage(10))) {
            out.add(Collects.caseItem(c));
        }
        return out;
    }

    static Object lawCategories(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject c : store.table("lawcategories")) out.add(Store.obj("id", c.getIntValue("id"), "name", c.getString("name")));
        return out;
    }

    /** A law; "0" lists its attachments as {file name: path}. */
    static JSONObject lawItem(JSONObject l) {
        JSONObject o = Store.obj("id", l.getIntValue("id"), "title", l.getString("title"), "mold", Store.str(l, "mold"),
                "create_time", l.getString("create_time"));
        JSONArray files = new JSONArray();
        JSONObject att = l.getJSONObject("attachments");
        if (att != null) {
            for (String name : att.keySet()) files.add(Store.obj(name, att.getString(name)));
        }
        o.put("0", files);
        return o;
    }

    static Object laws(Req r) {
        int cat = r.i("category_id");
        JSONArray out = new JSONArray();
        for (JSONObject l : Store.page(Store.newest(store.where("laws", l -> cat == 0 || l.getIntValue("category_id") == cat)),
                r.page(), r.perPage(10))) {
            out.add(lawItem(l));
        }
        return out;
    }

    /** One search over institutions, questions, articles, cases and laws. */
    static Object search(Req r) throws Fail {
        String q = r.str("param");
        if (q.isEmpty()) throw new Fail("请输入搜索内容");
        JSONArray coun = new JSONArray();
        for (JSONObject u : Business.institutions()) {
            if (Store.str(u, "company").contains(q) || Store.name(u).contains(q) || Store.str(u, "jigou_introduce").contains(q)) {
                coun.add(Business.listItem(u));
            }
        }
        JSONArray refers = new JSONArray();
        for (JSONObject x : Ask.questions(0, 2, q)) refers.add(Ask.item(x));
        JSONArray arts = new JSONArray();
        for (JSONObject a : store.where("articles", a -> a.getIntValue("status") == 1 && a.getString("title").contains(q))) {
            arts.add(articleItem(a));
        }
        JSONArray cases = new JSONArray();
        for (JSONObject c : store.where("cases", c -> c.getString("title").contains(q) || Store.str(c, "summary").contains(q))) {
            cases.add(Collects.caseItem(c));
        }
        JSONArray laws = new JSONArray();
        for (JSONObject l : store.where("laws", l -> l.getString("title").contains(q))) laws.add(lawItem(l));
        return Store.obj("counList", coun, "referList", refers, "artiList", arts, "anliList", cases, "legalList", laws);
    }

    /** The user's notices, newest first (MessageBean). */
    static Object messages(Req r) throws Fail {
        int uid = r.i("users_id", "id");
        store.user(uid, "用户不存在");
        JSONArray out = new JSONArray();
        for (JSONObject m : Store.newest(store.where("messages", m -> m.getIntValue("uid") == uid))) {
            out.add(Store.obj("id", m.getIntValue("id"), "type", m.getIntValue("type"), "genre", m.getIntValue("genre"),
                    "msg", m.getString("msg"), "create_time", m.getString("create_time"),
                    "indent_id", m.getIntValue("indent_id"), "refer_id", m.getIntValue("refer_id"),
                    "other_id", m.getIntValue("other_id")));
        }
        return out;
    }

    static Object userArticles(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id"), "用户不存在");
        JSONArray out = new JSONArray();
        for (JSONObject a : Store.page(Store.newest(store.where("articles", a -> a.getIntValue("uid") == u.getIntValue("id"))),
                r.page(), r.perPage(10))) {
            out.add(Collects.articleItem(a));
        }
        return out;
    }

    /** A user's article (HTML content) or video: published after review (status 0 until then). */
    static Object addArticle(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id"), "请先登录");
        if (!r.has("title")) throw new Fail("请输入标题");
        if (!r.has("content")) throw new Fail("请输入内容");
        store.insert("articles", Store.obj("uid", u.getIntValue("id"), "title", r.str("title"), "content", r.str("content"),
                "image", "", "author", Store.name(u), "reading_num", 0, "status", 0, "type", 1, "collects", new JSONArray()));
        return "发布成功，请等待审核";
    }

    static Object addVideo(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "id"), "请先登录");
        if (!r.has("title")) throw new Fail("请输入标题");
        if (!r.has("content")) throw new Fail("请上传视频");
        store.insert("articles", Store.obj("uid", u.getIntValue("id"), "title", r.str("title"), "content", r.str("content"),
                "image", "", "author", Store.name(u), "reading_num", 0, "status", 0, "type", 2, "collects", new JSONArray()));
        return "发布成功，请等待审核";
    }

    /**
     * Test-facing, not an app endpoint: an operator's review. what = user (status 3 certified, 4 refused, 6 avatar
     * refused), speed / luyan / special (status 1 open, 2 refused); reason is shown to the user. The owner is notified.
     */
    static Object review(Req r) throws Fail {
        String what = r.str("what");
        int id = r.i("id");
        int status = r.i("status");
        String reason = r.str("reason");
        if (what.equals("user")) {
            JSONObject u = store.user(id, "用户不存在");
            u.put("status", status);
            u.put("hint", reason);
            String msg = status == 3 ? "您的认证已通过审核" : status == 6 ? "您的头像未通过审核，请更换头像" : "您的认证未通过审核：" + reason;
            store.notify(id, 0, 0, 0, 0, 0, "认证审核结果", msg);
            return "ok";
        }
        String table;
        int type;
        switch (what) {
            case "speed": table = "speeds"; type = 1; break;
            case "luyan": table = "luyans"; type = 2; break;
            case "special": table = "specials"; type = 3; break;
            case "article": table = "articles"; type = 0; break;
            default: throw new Fail("what = user, speed, luyan, special or article");
        }
        JSONObject o = store.get(table, id, "内容不存在");
        o.put("status", status);
        o.put(what.equals("speed") ? "reason" : "mark", reason);
        String title = Store.str(o, "title");
        if (what.equals("speed")) {
            JSONObject m = store.find("speedmenu", o.getIntValue("menu_id"));
            title = Store.str(m, "title");
        }
        store.notify(o.getIntValue("uid"), type, 0, 0, 0, type == 0 ? 0 : id, "审核结果",
                (status == 1 ? "您发布的内容已通过审核：" : "您发布的内容未通过审核：") + title + (reason.isEmpty() ? "" : "（" + reason + "）"));
        return "ok";
    }
}
