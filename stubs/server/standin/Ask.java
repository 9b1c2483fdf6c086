// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Questions and answers. Both live in the "refers" table: a question has refer_id 0, an answer the id of its question.
 * Members: uid (author), target (adviser asked, 0 = anyone), content, business (ids), imgs, zans and collects (user
 * ids), deleted. Replies under an answer are in "replies".
 */
public class Ask {

    static void register() {
        route("Ask/refer", Ask::refer);
        route("Ask/refers_list_new", Ask::refersListNew);
        route("Ask/refers_list", Ask::refersList);
        route("Ask/ask_info", Ask::askInfo);
        route("Ask/evaluate_info", Ask::evaluateInfo);
        route("Ask/refer_reply", Ask::referReply);
        route("ask/refer_zan", Ask::referZan);
        route("Ask/refer_collect", Ask::referCollect);
        route("ask/crowd", Ask::crowd);
        route("User/delete_my_refer", Ask::deleteMyRefer);
        route("User/my_refer", Ask::myRefer);
        route("Coun/management2", Ask::management);
        route("Coun/management", Ask::management);
    }

    static boolean live(JSONObject q) {
        return !q.getBooleanValue("deleted");
    }

    static List<JSONObject> answers(int questionId) {
        List<JSONObject> l = store.where("refers", a -> a.getIntValue("refer_id") == questionId && live(a));
        l.sort((a, b) -> a.getIntValue("id") - b.getIntValue("id"));
        return l;
    }

    static JSONArray businessTitles(JSONObject q) {
        JSONArray out = new JSONArray();
        for (Object id : Store.list(q, "business")) {
            JSONObject b = store.find("business", Req.toInt(id));
            if (b != null) out.add(Store.obj("id", b.getIntValue("id"), "title", b.getString("title")));
        }
        return out;
    }

    /** A question as the lists show it (AskBean). */
    static JSONObject item(JSONObject q) {
        JSONObject u = store.user(q.getIntValue("uid"));
        List<JSONObject> ans = answers(q.getIntValue("id"));
        return Store.obj("id", q.getIntValue("id"), "title", Store.str(q, "title").isEmpty() || Store.str(q, "title").equals("YXG") ? q.getString("content") : q.getString("title"), "content", q.getString("content"),
                "business", businessTitles(q), "headimg", store.head(u), "name", Store.name(u),
                "quiz_id", q.getIntValue("uid"), "answer_count", ans.size(),
                "collect_count", Store.list(q, "collects").size(), "create_time", q.getString("create_time"),
                "first_reply", ans.isEmpty() ? "" : ans.get(0).getString("content"), "reply", ans.size());
    }

    /** A question (refer_id 0) or an answer to question refer_id; answers the new id. */
    static Object refer(Req r) throws Fail {
        JSONObject author = store.user(r.i("id"), "请先登录");
        int uid = author.getIntValue("id");
        String content = r.str("content");
        if (content.isEmpty()) throw new Fail("请输入内容");
        int parentId = r.i("refer_id");
        JSONObject q = Store.obj("uid", uid, "target", r.i("users_id"), "content", content, "title", r.str("title"),
                "refer_id", parentId);
        JSONArray business = new JSONArray();
        business.addAll(r.ids("business_id"));
        JSONArray imgs = new JSONArray();
        for (int i = 0; i < 20; i++) {
            if (r.has("img_" + i)) imgs.add(store.saveImage(r.str("img_" + i)));
        }
        q.put("imgs", imgs);
        if (parentId != 0) {
            JSONObject parent = store.find("refers", parentId);
            if (parent == null || !live(parent) || parent.getIntValue("refer_id") != 0) throw new Fail("问题不存在或已删除");
            q.put("business", parent.getJSONArray("business"));
            store.insert("refers", q);
            if (parent.getIntValue("uid") != uid) {
                store.notify(parent.getIntValue("uid"), 0, 0, 0, parentId, 0, "您的问题有新回答",
                        Store.name(author) + "回答了您的问题：" + parent.getString("content"));
            }
        } else {
            if (business.isEmpty()) throw new Fail("请选择问题类型");
            q.put("business", business);
            store.insert("refers", q);
            int target = r.i("users_id");
            if (target != 0 && target != uid) {
                store.notify(target, 0, 0, 0, q.getIntValue("id"), 0, "您收到一个提问",
                        Store.name(author) + "向您提问：" + content);
            }
        }
        return q.getIntValue("id");
    }

    /** Public questions; type 1 most answered, 2 newest, 3 waiting for an answer. */
    static List<JSONObject> questions(int businessId, int type, String text) {
        List<JSONObject> l = store.where("refers", q -> q.getIntValue("refer_id") == 0 && live(q)
                && (businessId == 0 || Store.has(q, "business", businessId))
                && (text == null || q.getString("content").contains(text)));
        Store.newest(l);
        if (type == 1) {
            l.sort((a, b) -> (answers(b.getIntValue("id")).size() + Store.list(b, "collects").size())
                    - (answers(a.getIntValue("id")).size() + Store.list(a, "collects").size()));
        } else if (type == 3) {
            l.removeIf(q -> !answers(q.getIntValue("id")).isEmpty());
        }
        return l;
    }

    static Object refersListNew(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject q : Store.page(questions(r.i("business_id"), r.i("type", 2), null), r.page(), r.perPage(10))) {
            out.add(item(q));
        }
        return out;
    }

    /** Older list screen (WDListBean). */
    static Object refersList(Req r) {
        JSONArray list = (JSONArray) refersListNew(r);
        return Store.obj("current_page", String.valueOf(r.page()), "list", list, "background", "#ffffff",
                "font_color", "#333333");
    }

    /** A question with its answers and the viewer's flags (WTXQBean). */
    static Object askInfo(Req r) throws Fail {
        JSONObject q = store.get("refers", r.i("refer_id"), "问题不存在");
        if (!live(q) || q.getIntValue("refer_id") != 0) throw new Fail("该问题已删除");
        int viewer = r.i("id");
        JSONObject me = store.user(viewer);
        JSONObject o = item(q);
        JSONArray imgs = new JSONArray();
        for (Object p : Store.list(q, "imgs")) imgs.add(Store.obj("img_url", p));
        o.put("imgs", imgs);
        o.put("is_collect", Store.has(q, "collects", viewer) ? 1 : 0);
        o.put("attention", Store.has(me, "follows", q.getIntValue("uid")) ? 1 : 0);
        o.put("is_me", q.getIntValue("uid") == viewer ? 1 : 0);
        JSONArray refers = new JSONArray();
        for (JSONObject a : answers(q.getIntValue("id"))) {
            JSONObject au = store.user(a.getIntValue("uid"));
            refers.add(Store.obj("id", a.getIntValue("id"), "quiz_id", a.getIntValue("uid"), "headimg", store.head(au),
                    "name", Store.name(au), "content", a.getString("content"),
                    "is_zan", Store.has(a, "zans", viewer) ? 1 : 0, "zanCount", Store.list(a, "zans").size(),
                    "answer_count", replies(a.getIntValue("id")).size(), "create_time", a.getString("create_time")));
        }
        o.put("refers", refers);
        return o;
    }

    static List<JSONObject> replies(int answerId) {
        return store.where("replies", p -> p.getIntValue("refer_id") == answerId);
    }

    /** An answer with its reply thread (AskHD). */
    static Object evaluateInfo(Req r) throws Fail {
        JSONObject a = store.get("refers", r.i("refer_id"), "回答不存在");
        if (!live(a)) throw new Fail("该回答已删除");
        int viewer = r.i("id");
        JSONObject au = store.user(a.getIntValue("uid"));
        JSONArray discuss = new JSONArray();
        for (JSONObject p : replies(a.getIntValue("id"))) {
            JSONObject from = store.user(p.getIntValue("uid"));
            JSONObject to = store.user(p.getIntValue("to_uid"));
            discuss.add(Store.obj("firstUserId", p.getIntValue("uid"), "firstUserName", Store.name(from),
                    "secondUserId", p.getIntValue("to_uid"), "secondUserName", Store.name(to),
                    "commentString", p.getString("content")));
        }
        return Store.obj("name", Store.name(au), "headimg", store.head(au), "content", a.getString("content"),
                "create_time", a.getString("create_time"), "zanCount", Store.list(a, "zans").size(),
                "is_zan", Store.has(a, "zans", viewer) ? 1 : 0,
                "is_attention", Store.has(store.user(viewer), "follows", a.getIntValue("uid")) ? 1 : 0,
                "discuss", discuss);
    }

    static Object referReply(Req r) throws Fail {
        JSONObject me = store.user(r.i("users_id"), "请先登录");
        JSONObject a = store.get("refers", r.i("refer_id"), "回答不存在");
        if (!r.has("content")) throw new Fail("请输入评论内容");
        int to = r.i("by_reply_id");
        if (to <= 0) to = a.getIntValue("uid");
        store.insert("replies", Store.obj("uid", me.getIntValue("id"), "refer_id", a.getIntValue("id"), "to_uid", to,
                "content", r.str("content")));
        if (to != me.getIntValue("id")) {
            store.notify(to, 0, 0, 0, a.getIntValue("refer_id"), 0, "您收到一条评论",
                    Store.name(me) + "回复了您：" + r.str("content"));
        }
        return "评论成功";
    }

    /** Like toggle on an answer: code 1 liked, 0 not. */
    static Object referZan(Req r) throws Fail {
        store.user(r.i("user_id", "id"), "请先登录");
        JSONObject a = store.get("refers", r.i("refer_id"), "回答不存在");
        boolean on = Store.toggle(a, "zans", r.i("user_id", "id"));
        return Store.obj("code", on ? 1 : 0, "str", on ? "点赞成功" : "已取消点赞");
    }

    /** Collect toggle on a question. */
    static Object referCollect(Req r) throws Fail {
        store.user(r.i("id"), "请先登录");
        JSONObject q = store.get("refers", r.i("refer_id"), "问题不存在");
        boolean on = Store.toggle(q, "collects", r.i("id"));
        return Store.obj("code", on ? 1 : 0, "msg", on ? "收藏成功" : "取消收藏");
    }

    /** Advisers to put a question to, matched on name or company. */
    static Object crowd(Req r) {
        String text = r.str("param");
        List<JSONObject> l = store.where("users", u -> u.getIntValue("type") == 2 && u.getIntValue("status") == 3
                && (text.isEmpty() || Store.name(u).contains(text) || Store.str(u, "company").contains(text)));
        JSONArray out = new JSONArray();
        for (JSONObject u : Store.page(l, r.page(), r.perPage(10))) {
            out.add(Store.obj("id", u.getIntValue("id"), "head_img", store.head(u), "name", Store.personName(u),
                    "company", Store.str(u, "company"), "city", Users.city(u), "evaluate", u.getIntValue("evaluate"),
                    "description", Store.str(u, "sketch"), "business", Business.offeredTops(u)));
        }
        return Store.obj("data", out);
    }

    static Object deleteMyRefer(Req r) throws Fail {
        int uid = r.i("id", "users_id");
        store.user(uid, "请先登录");
        int n = 0;
        for (int id : r.ids("refer_id")) {
            JSONObject q = store.find("refers", id);
            if (q != null && q.getIntValue("uid") == uid) {
                q.put("deleted", true);
                n++;
            }
        }
        if (n == 0) throw new Fail("没有可删除的内容");
        return "删除成功";
    }

    static Object myRefer(Req r) throws Fail {
        int uid = r.i("id", "users_id");
        store.user(uid, "用户不存在");
        List<JSONObject> l = Store.newest(store.where("refers", q -> q.getIntValue("uid") == uid
                && q.getIntValue("refer_id") == 0 && live(q)));
        JSONArray out = new JSONArray();
        for (JSONObject q : Store.page(l, r.page(), r.perPage(10))) out.add(item(q));
        return out;
    }

    /** A user's questions by role: genre 1 asked, 2 put to them, 3 answered by them. */
    static Object management(Req r) throws Fail {
        int uid = r.i("users_id", "id");
        store.user(uid, "用户不存在");
        int genre = r.i("genre", 1);
        List<JSONObject> l;
        if (genre == 2) {
            l = store.where("refers", q -> q.getIntValue("refer_id") == 0 && q.getIntValue("target") == uid && live(q));
        } else if (genre == 3) {
            List<Integer> ids = new ArrayList<>();
            for (JSONObject a : store.where("refers", a -> a.getIntValue("uid") == uid && a.getIntValue("refer_id") != 0
                    && live(a))) {
                if (!ids.contains(a.getIntValue("refer_id"))) ids.add(a.getIntValue("refer_id"));
            }
            l = store.where("refers", q -> ids.contains(q.getIntValue("id")) && live(q));
        } else {
            l = store.where("refers", q -> q.getIntValue("refer_id") == 0 && q.getIntValue("uid") == uid && live(q));
        }
        JSONArray out = new JSONArray();
        for (JSONObject q : Store.page(Store.newest(l), r.page(), r.perPage(10))) out.add(item(q));
        return Store.obj(genre == 2 ? "receive" : genre == 3 ? "answer" : "putForward", out);
    }
}
