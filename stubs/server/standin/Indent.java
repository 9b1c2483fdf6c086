// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/**
 * Projects ("indents") sent through a category's form, to one institution (counselor_id) or to the platform
 * (counselor_id 0, the requester then picks institutions). Record: uid, business_id, counselor_id, namelink, tel,
 * content, values {field id: answer}, insts {institution id: {status 1 waiting / 2 refused / 6 taken, cause, score}},
 * closed (9 cancelled, 10 ended), reasons.
 */
public class Indent {
    static final int LIMIT = 3;

    static void register() {
        route("base/busform", Indent::busform);
        route("base/submitbusform", Indent::submit);
        route("Indent/getBusinessIntent", Indent::businessIntent);
        route("Indent/updateIndent", Indent::update);
        route("indent/projectManagement2", Indent::management2);
        route("indent/projectManagement", Indent::management);
        route("Indent/indentdetails", Indent::details);
        route("Indent/cancelindent", Indent::cancel);
        route("indent/closeIndent", Indent::close);
        route("Indent/helpseekorganization", Indent::helpSeek);
        route("Indent/evaluate", Indent::evaluate);
        route("Indent/takeindent", Indent::take);
        route("Indent/trunindent", Indent::turn);
        route("Indent/selectcoun", Indent::selectCoun);
        route("Indent/choicecoun", Indent::choiceCoun);
    }

    /** The form's fields: a category with sub-types (genre 1) lists those; else its busforms entry. */
    static JSONObject form(int businessId) throws Fail {
        JSONObject b = store.get("business", businessId, "业务不存在");
        JSONObject f = store.find("busforms", businessId);
        JSONArray list = new JSONArray();
        if (b.getIntValue("genre") == 1) {
            for (JSONObject c : Business.children(businessId)) {
                list.add(field(Store.obj("id", c.getIntValue("id"), "title", c.getString("title"), "type", 0, "unit", 0)));
            }
        } else if (f != null) {
            for (Object o : f.getJSONArray("fields")) list.add(field((JSONObject) o));
        }
        return Store.obj("list", list, "mustInfo", f == null ? 0 : f.getIntValue("mustInfo"),
                "warnbus", f == null ? Store.str(b, "info") : Store.str(f, "warnbus"), "name", "", "tel", "", "content", "",
                "select_business_id", 0);
    }

    /** A field definition as the form shows it (type 1 input, 2 choice; unit 0 text, 1 integer, 2 decimal, 3 date). */
    static JSONObject field(JSONObject d) {
        JSONObject o = Store.obj("id", d.getIntValue("id"), "title", d.getString("title"), "type", d.getIntValue("type"),
                "unit", d.getIntValue("unit"), "unit_text", Store.str(d, "unit_text"),
                "only_one", d.getIntValue("only_one"), "descbus", Store.str(d, "descbus"),
                "warnbus", Store.str(d, "warnbus"), "tel_number", Store.str(d, "tel_number"), "choose", 0,
                "value", "", "valueId", "");
        JSONArray choices = d.getJSONArray("buschoices");
        o.put("buschoices", choices == null ? new JSONArray() : choices);
        return o;
    }

    static Object busform(Req r) throws Fail {
        return form(r.i("business_id"));
    }

    /** The category an order belongs to (for a sub-type, its parent). */
    static JSONObject category(JSONObject order) {
        JSONObject b = store.find("business", order.getIntValue("business_id"));
        if (b != null && b.getIntValue("parent") != 0) return store.find("business", b.getIntValue("parent"));
        return b;
    }

    static String businessName(JSONObject order) {
        JSONObject b = store.find("business", order.getIntValue("business_id"));
        if (b == null) return "";
        if (b.getIntValue("parent") != 0) {
            JSONObject p = store.find("business", b.getIntValue("parent"));
            return (p == null ? "" : p.getString("title") + "-") + b.getString("title");
        }
        return b.getString("title");
    }

    /** Reads the answers of the form's fields; every field needs one. */
    static JSONObject answers(Req r, int businessId) throws Fail {
        JSONObject form = form(businessId);
        JSONObject values = new JSONObject(true);
        JSONObject b = store.find("business", businessId);
        if (b != null && b.getIntValue("genre") == 1) return values;
        for (Object o : form.getJSONArray("list")) {
            JSONObject f = (JSONObject) o;
            String v = r.str(String.valueOf(f.getIntValue("id")));
            if (v.isEmpty()) throw new Fail((f.getIntValue("type") == 2 ? "请选择" : "请输入") + f.getString("title"));
            values.put(String.valueOf(f.getIntValue("id")), v);
        }
        if (form.getIntValue("mustInfo") == 1 && !r.has("content")) throw new Fail("请输入项目说明");
        return values;
    }

    static void contact(Req r, JSONObject o) throws Fail {
        if (!r.has("namelink")) throw new Fail("请输入联系人");
        if (!r.str("tel").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        o.put("namelink", r.str("namelink"));
        o.put("tel", r.str("tel"));
        o.put("content", r.str("content"));
    }

    static Object submit(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "请先登录");
        if (u.getIntValue("status") != 3 && u.getIntValue("status") != 6) throw new Fail("您的账号尚未认证，请先认证");
        int businessId = r.i("business_id");
        JSONObject values = answers(r, businessId);
        int counselor = r.i("counselor_id");
        if (counselor == u.getIntValue("id")) throw new Fail("不可以向自己发起项目");
        JSONObject o = Store.obj("uid", u.getIntValue("id"), "business_id", businessId, "counselor_id", counselor,
                "values", values, "insts", new JSONObject(true), "closed", 0, "reasons", "");
        contact(r, o);
        if (counselor != 0) {
            JSONObject inst = store.user(counselor, "机构不存在");
            o.getJSONObject("insts").put(String.valueOf(counselor), Store.obj("status", 1, "cause", ""));
            store.insert("indents", o);
            store.notify(inst.getIntValue("id"), 0, 2, o.getIntValue("id"), 0, 0, "您收到一个新项目",
                    Store.personName(u) + "向您提交了项目：" + businessName(o));
        } else {
            store.insert("indents", o);
        }
        o.put("order_number", "XM" + Store.today().replace("-", "") + String.format("%04d", o.getIntValue("id")));
        return o.getIntValue("id");
    }

    static JSONObject mine(Req r, String idKey) throws Fail {
        return store.get("indents", r.i(idKey), "项目不存在");
    }

    /** The form with the saved answers (value shown, valueId kept). */
    static Object businessIntent(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        JSONObject form = form(category(o).getIntValue("genre") == 1 ? category(o).getIntValue("id") : o.getIntValue("business_id"));
        JSONObject values = o.getJSONObject("values");
        for (Object x : form.getJSONArray("list")) {
            JSONObject f = (JSONObject) x;
            String v = Store.str(values, String.valueOf(f.getIntValue("id")));
            f.put("valueId", v);
            f.put("value", shown(f, v));
        }
        form.put("name", o.getString("namelink"));
        form.put("tel", o.getString("tel"));
        form.put("content", o.getString("content"));
        form.put("select_business_id", o.getIntValue("business_id"));
        return form;
    }

    /** An answer as shown: a choice's title, else the text with its unit. */
    static String shown(JSONObject f, String v) {
        if (f.getIntValue("type") == 2) {
            for (Object c : f.getJSONArray("buschoices")) {
                JSONObject ch = (JSONObject) c;
                if (String.valueOf(ch.getIntValue("id")).equals(v)) return ch.getString("title");
            }
            return v;
        }
        return v;
    }

    static Object update(Req r) throws Fail {
        JSONObject o = mine(r, "id");
        if (status(o) != 1) throw new Fail("项目已在对接中，不能修改");
        int businessId = r.i("business_id", o.getIntValue("business_id"));
        JSONObject values = answers(r, businessId);
        contact(r, o);
        o.put("business_id", businessId);
        o.put("values", values);
        for (String inst : o.getJSONObject("insts").keySet()) {
            store.notify(Req.toInt(inst), 0, 2, o.getIntValue("id"), 0, 0, "项目信息已修改", businessName(o) + "的项目信息已修改");
        }
        return "修改成功";
    }

    static int active(JSONObject o) {
        int n = 0;
        for (Object v : o.getJSONObject("insts").values()) {
            if (((JSONObject) v).getIntValue("status") != 2) n++;
        }
        return n;
    }

    /** The requester's status: 1 waiting, 2 refused, 3 taken, 6 institutions to pick, 7 taken/waiting with room, 9, 10. */
    static int status(JSONObject o) {
        if (o.getIntValue("closed") != 0) return o.getIntValue("closed");
        JSONObject insts = o.getJSONObject("insts");
        boolean taken = false, waiting = false;
        for (Object v : insts.values()) {
            int s = ((JSONObject) v).getIntValue("status");
            taken |= s == 6;
            waiting |= s == 1;
        }
        boolean platform = o.getIntValue("counselor_id") == 0 || o.getBooleanValue("help");
        if (platform) {
            if (!taken && !waiting) return 6;
            return 7;
        }
        if (taken) return 3;
        if (waiting) return 1;
        return 2;
    }

    static String statusText(int s) {
        switch (s) {
            case 1: return "待接单";
            case 2: return "已拒单";
            case 3: return "对接中";
            case 6: return "待选择机构";
            case 7: return "对接中";
            case 9: return "已取消";
            case 10: return "已终止";
            default: return "处理中";
        }
    }

    /** An institution's status on an order: 1 waiting, 2 refused, 3 taken, 9 cancelled, 10 ended. */
    static int instStatus(JSONObject o, int inst) {
        if (o.getIntValue("closed") != 0) return o.getIntValue("closed");
        JSONObject i = o.getJSONObject("insts").getJSONObject(String.valueOf(inst));
        int s = i == null ? 1 : i.getIntValue("status");
        return s == 6 ? 3 : s;
    }

    static String instStatusText(int s) {
        switch (s) {
            case 1: return "待接单";
            case 2: return "已拒单";
            case 3: return "对接中";
            case 9: return "已取消";
            case 10: return "已终止";
            default: return "处理中";
        }
    }

    /** The answers as {field id: {keyName, valueName}} and the ids shown first. */
    static void info(JSONObject o, JSONObject out) {
        JSONObject info = new JSONObject(true);
        JSONArray ids = new JSONArray();
        JSONObject f = store.find("busforms", o.getIntValue("business_id"));
        JSONObject values = o.getJSONObject("values");
        if (f != null) {
            for (Object x : f.getJSONArray("fields")) {
                JSONObject d = field((JSONObject) x);
                String key = String.valueOf(d.getIntValue("id"));
                if (!values.containsKey(key)) continue;
                String v = shown(d, values.getString(key));
                if (d.getIntValue("type") != 2) v += Store.str(d, "unit_text");
                info.put(key, Store.obj("keyName", d.getString("title"), "valueName", v));
                if (ids.size() < 3) ids.add(d.getIntValue("id"));
            }
        }
        out.put("indentInfo", info);
        out.put("busformId", ids);
    }

    /** An order as one side sees it (ProjectDetail); inst 0 = the requester's view. */
    static JSONObject view(JSONObject o, int inst) {
        JSONObject u = store.user(o.getIntValue("uid"));
        JSONObject cat = category(o);
        int st = inst == 0 ? status(o) : instStatus(o, inst);
        JSONObject out = Store.obj("id", o.getIntValue("id"), "uid", o.getIntValue("uid"),
                "order_number", Store.str(o, "order_number"), "business_id", o.getIntValue("business_id"),
                "businessName", businessName(o), "business_type", cat != null && cat.getIntValue("genre") == 1 ? 1 : 0,
                "genre", o.getIntValue("counselor_id") == 0 ? 1 : 2, "from_type", inst == 0 ? 1 : 2,
                "status", inst == 0 ? statusText(st) : instStatusText(st), "statusType", st,
                "create_time", o.getString("create_time"), "name", inst == 0 ? o.getString("namelink") : Store.personName(u),
                "tel", o.getString("tel"), "content", o.getString("content"));
        String reasons = Store.str(o, "reasons");
        if (inst != 0 && st == 2) reasons = Store.str(o.getJSONObject("insts").getJSONObject(String.valueOf(inst)), "cause");
        if (inst == 0 && st == 2) {
            for (Object v : o.getJSONObject("insts").values()) reasons = Store.str((JSONObject) v, "cause");
        }
        out.put("reasons", reasons);
        info(o, out);
        JSONArray serv = new JSONArray();
        if (inst == 0) {
            for (Map.Entry<String, Object> e : o.getJSONObject("insts").entrySet()) {
                JSONObject iu = store.user(Req.toInt(e.getKey()));
                JSONObject is = (JSONObject) e.getValue();
                int s = is.getIntValue("status");
                serv.add(Store.obj("users_id", Req.toInt(e.getKey()), "name", Store.name(iu), "company", Store.str(iu, "company"),
                        "city", iu == null ? "" : Users.city(iu), "zhenshi_img", iu == null ? "" : Business.logo(iu),
                        "statusType", s, "status", s == 6 ? "已接单" : s == 2 ? "已拒单" : "待接单",
                        "is_eval", is.containsKey("score") ? 1 : 0, "rating", is.getIntValue("score")));
            }
        }
        out.put("serviceCoun", serv);
        out.put("limit_num", Math.max(0, LIMIT - active(o)));
        return out;
    }

    /** My orders: a = sent to the platform, b = sent to a chosen institution; both as sender or receiver. */
    static Object management2(Req r) throws Fail {
        int uid = r.i("users_id");
        store.user(uid, "用户不存在");
        JSONArray a = new JSONArray(), b = new JSONArray();
        List<JSONObject> all = Store.newest(store.where("indents", o -> o.getIntValue("uid") == uid
                || o.getJSONObject("insts").containsKey(String.valueOf(uid))));
        List<JSONObject> pa = new ArrayList<>(), pb = new ArrayList<>();
        for (JSONObject o : all) (o.getIntValue("counselor_id") == 0 ? pa : pb).add(o);
        for (JSONObject o : Store.page(pa, r.page(), r.perPage(10))) a.add(view(o, o.getIntValue("uid") == uid ? 0 : uid));
        for (JSONObject o : Store.page(pb, r.page(), r.perPage(10))) b.add(view(o, o.getIntValue("uid") == uid ? 0 : uid));
        return Store.obj("a", a, "b", b);
    }

    /** The older list (MyXMBean): a = orders sent, b = orders received, newest first. */
    static Object management(Req r) throws Fail {
        int uid = r.i("users_id");
        store.user(uid, "用户不存在");
        JSONArray a = new JSONArray(), b = new JSONArray();
        for (JSONObject o : Store.page(Store.newest(store.where("indents", o -> o.getIntValue("uid") == uid)), r.page(), r.perPage(10))) {
            a.add(view(o, 0));
        }
        for (JSONObject o : Store.page(Store.newest(store.where("indents",
                o -> o.getJSONObject("insts").containsKey(String.valueOf(uid)))), r.page(), r.perPage(10))) {
            b.add(view(o, uid));
        }
        return Store.obj("a", a, "b", b);
    }

    /** genre 1: the requester's view; 2: the institution's. */
    static Object details(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        int uid = r.i("users_id");
        if (r.i("genre") == 2 || o.getIntValue("uid") != uid) {
            if (!o.getJSONObject("insts").containsKey(String.valueOf(uid))) throw new Fail("无权查看该项目");
            return view(o, uid);
        }
        return view(o, 0);
    }

    static void tellInstitutions(JSONObject o, String title, String msg) {
        for (String inst : o.getJSONObject("insts").keySet()) {
            store.notify(Req.toInt(inst), 0, 2, o.getIntValue("id"), 0, 0, title, msg);
        }
    }

    static Object cancel(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        if (status(o) != 1 && status(o) != 6 && status(o) != 2) throw new Fail("项目已在对接中，不能取消");
        if (!r.has("reasons")) throw new Fail("请输入取消项目原因");
        o.put("closed", 9);
        o.put("reasons", r.str("reasons"));
        tellInstitutions(o, "项目已取消", businessName(o) + "项目已被取消：" + r.str("reasons"));
        return "取消成功";
    }

    static Object close(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        if (o.getIntValue("closed") != 0) throw new Fail("项目已结束");
        if (!r.has("content")) throw new Fail("请输入终止项目原因");
        o.put("closed", 10);
        o.put("reasons", r.str("content"));
        tellInstitutions(o, "项目已终止", businessName(o) + "项目已终止：" + r.str("content"));
        return "提交成功";
    }

    /** Hands the order to the platform: the requester can then pick institutions. */
    static Object helpSeek(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        if (o.getIntValue("closed") != 0) throw new Fail("项目已结束");
        if (o.getBooleanValue("help") || o.getIntValue("counselor_id") == 0) throw new Fail("平台已在为您匹配机构");
        o.put("help", true);
        return "提交成功";
    }

    /** Institutions offering the order's category that are not on it yet. */
    static Object selectCoun(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        JSONObject cat = category(o);
        int catId = cat == null ? 0 : cat.getIntValue("id");
        JSONArray out = new JSONArray();
        for (JSONObject u : Business.institutions()) {
            int id = u.getIntValue("id");
            if (id == o.getIntValue("uid") || o.getJSONObject("insts").containsKey(String.valueOf(id))) continue;
            if (!Store.has(u, "offers", catId)) continue;
            JSONObject item = Business.counItem(u);
            item.put("title", Store.str(u, "company"));
            item.put("business", item.get("business_id"));
            out.add(item);
        }
        return out;
    }

    static Object choiceCoun(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        if (o.getIntValue("closed") != 0) throw new Fail("项目已结束");
        List<Integer> ids = r.ids("users_id");
        if (ids.isEmpty()) throw new Fail("请选择机构");
        if (ids.size() > LIMIT - active(o)) throw new Fail("最多还能选择" + (LIMIT - active(o)) + "家机构");
        JSONObject requester = store.user(o.getIntValue("uid"));
        for (int id : ids) {
            store.user(id, "机构不存在");
            o.getJSONObject("insts").put(String.valueOf(id), Store.obj("status", 1, "cause", ""));
            store.notify(id, 0, 2, o.getIntValue("id"), 0, 0, "您收到一个新项目",
                    Store.personName(requester) + "向您提交了项目：" + businessName(o));
        }
        return "提交成功";
    }

    static JSONObject instEntry(JSONObject o, int uid) throws Fail {
        JSONObject i = o.getJSONObject("insts").getJSONObject(String.valueOf(uid));
        if (i == null) throw new Fail("无权操作该项目");
        if (o.getIntValue("closed") != 0) throw new Fail("项目已结束");
        return i;
    }

    static Object take(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        int uid = r.i("users_id");
        JSONObject i = instEntry(o, uid);
        if (i.getIntValue("status") != 1) throw new Fail("该项目已处理");
        i.put("status", 6);
        store.notify(o.getIntValue("uid"), 0, 1, o.getIntValue("id"), 0, 0, "项目已接单",
                Store.name(store.user(uid)) + "已接受您的项目：" + businessName(o));
        return "接单成功";
    }

    static Object turn(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        int uid = r.i("users_id");
        JSONObject i = instEntry(o, uid);
        if (i.getIntValue("status") != 1) throw new Fail("该项目已处理");
        if (!r.has("cause")) throw new Fail("请输入拒绝接单的原因");
        i.put("status", 2);
        i.put("cause", r.str("cause"));
        store.notify(o.getIntValue("uid"), 0, 1, o.getIntValue("id"), 0, 0, "项目被拒绝",
                Store.name(store.user(uid)) + "拒绝了您的项目：" + r.str("cause"));
        return "已拒绝";
    }

    /** Rates an institution that took the order (score 0-10); its evaluate is the mean of its scores. */
    static Object evaluate(Req r) throws Fail {
        JSONObject o = mine(r, "indent_id");
        if (o.getIntValue("uid") != r.i("users_id")) throw new Fail("无权评价该项目");
        int inst = r.i("right_users_id");
        JSONObject i = o.getJSONObject("insts").getJSONObject(String.valueOf(inst));
        if (i == null || i.getIntValue("status") != 6) throw new Fail("该机构未接单，不能评价");
        if (i.containsKey("score")) throw new Fail("您已评价过该机构");
        int score = Math.max(0, Math.min(10, r.i("score")));
        i.put("score", score);
        int sum = 0, n = 0;
        for (JSONObject x : store.table("indents")) {
            JSONObject e = x.getJSONObject("insts").getJSONObject(String.valueOf(inst));
            if (e != null && e.containsKey("score")) {
                sum += e.getIntValue("score");
                n++;
            }
        }
        JSONObject iu = store.user(inst);
        if (iu != null && n > 0) iu.put("evaluate", Math.round((float) sum / n));
        store.notify(inst, 0, 2, o.getIntValue("id"), 0, 0, "您收到一条评价", businessName(o) + "项目的评价：" + score / 2.0 + "星");
        return "评价成功";
    }
}
