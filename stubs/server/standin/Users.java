// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/** Profiles, certification, follows, points, wallet, feedback. */
public class Users {

    static void register() {
        route("User/user_info", Users::userInfo);
        route("User/user_message", Users::userMessage);
        route("User/update_users", Users::updateUsers);
        route("User/updateHeadImg", Users::updateHeadImg);
        route("User/approveinfo", Users::approveInfo);
        route("User/SeniorCertified", Users::seniorCertified);
        route("user/BusinessImg", Users::businessImg);
        route("User/au", Users::au);
        route("User/update_information", Users::updateInformation);
        route("Users/getTelName", Users::getTelName);
        route("User/integrainfo", Users::integraInfo);
        route("User/sharejf", Users::shareJf);
        route("User/getYue", Users::getYue);
        route("User/getYueAll", Users::getYueAll);
        route("User/getAliPay", Users::getAliPay);
        route("User/bindAliPay", Users::bindAliPay);
        route("User/tiXian", Users::tiXian);
        route("User/getIndustryTel", r -> store.setting("service_tel"));
        route("User/addindustry2", Users::addIndustry);
        route("User/addindustry", Users::addIndustry);
        route("Base/attention", Users::attention);
        route("user/cancel_refer_att", Users::cancelAttention);
        route("User/my_attention", r -> follows(r, true));
        route("User/att_my", r -> follows(r, false));
        route("Coun/user_profiles", Users::userProfiles);
        route("User/mpinfo", Users::mpInfo);
    }

    static final String[] STATUS = {"", "未认证", "审核中", "已认证", "未通过", "禁用", "头像未通过"};

    static String statusText(int s) {
        return s > 0 && s < STATUS.length ? STATUS[s] : "未认证";
    }

    static List<JSONObject> followers(int uid) {
        return store.where("users", u -> Store.has(u, "follows", uid));
    }

    static int countRefers(int uid, boolean answers) {
        return store.where("refers", q -> q.getIntValue("uid") == uid && (q.getIntValue("refer_id") != 0) == answers
                && !q.getBooleanValue("deleted")).size();
    }

    /** Account, certification status and counters (UserInfo2). */
    static Object userInfo(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id", "uid"), "用户不存在");
        int id = u.getIntValue("id");
        JSONObject o = Store.obj("id", id, "tel", u.getString("tel"), "type", u.getIntValue("type"),
                "genre", u.getIntValue("genre"), "status", u.getIntValue("status"),
                "real_name", Reply.text(Store.realNames(u)), "nick_name", Store.str(u, "nick_name"),
                "headimg", store.head(u), "sketch", Store.str(u, "sketch"), "company", Store.str(u, "company"),
                "email", Store.str(u, "email"));
        o.put("isBus", Store.list(u, "offers").isEmpty() ? 0 : 1);
        o.put("miIfo", Store.str(u, "jigou_introduce").isEmpty() ? 0 : 1);
        o.put("is_show_money", store.settings.getIntValue("show_money"));
        o.put("askLeft", countRefers(id, true));
        o.put("askRight", countRefers(id, false));
        o.put("attenLeft", followers(id).size());
        o.put("attenRight", Store.list(u, "follows").size());
        o.put("integral", u.getIntValue("integral"));
        // the same counters under the names of the older profile screens (UserBean)
        o.put("name", Store.name(u));
        o.put("description", Store.str(u, "sketch"));
        o.put("my_refer", String.valueOf(o.getIntValue("askRight")));
        o.put("my_answer", String.valueOf(o.getIntValue("askLeft")));
        o.put("my_att", String.valueOf(o.getIntValue("attenRight")));
        o.put("att_my", String.valueOf(o.getIntValue("attenLeft")));
        return o;
    }

    /** The editable profile (UserInfo3): status is the text shown, statusName the status code. */
    static Object userMessage(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id"), "用户不存在");
        return Store.obj("headimg", store.head(u), "nick_name", Store.str(u, "nick_name"), "email", Store.str(u, "email"),
                "sketch", Store.str(u, "sketch"), "status", statusText(u.getIntValue("status")),
                "statusName", u.getIntValue("status"));
    }

    /** One field: type 1 nick name, 2 email, 3 signature, 4 phone (after an SMS code), 5 avatar (base64). */
    static Object updateUsers(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "id"), "用户不存在");
        String content = r.str("content");
        switch (r.i("type")) {
            case 1:
                if (content.isEmpty()) throw new Fail("昵称不能为空");
                u.put("nick_name", content);
                break;
            case 2:
                if (!content.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
                u.put("email", content);
                break;
            case 3:
                u.put("sketch", content);
                break;
            case 4:
                String tel = r.has("tel") && !r.str("tel").equals(u.getString("tel")) ? r.str("tel") : content;
                if (!tel.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                if (store.userByTel(tel) != null) throw new Fail("该手机号已注册");
                Auth.useCaptcha(tel, 2);
                u.put("tel", tel);
                return Auth.base(u);
            case 5:
                if (content.isEmpty()) throw new Fail("请选择头像");
                u.put("headimg", store.saveImage(content));
                break;
            default:
                throw new Fail("参数错误");
        }
        return "修改成功";
    }

    /** A new avatar after the old one was refused (status 6): back under review. */
    static Object updateHeadImg(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        if (!r.has("headimg")) throw new Fail("请选择头像");
        u.put("headimg", store.saveImage(r.str("headimg")));
        if (u.getIntValue("status") == 6) u.put("status", 2);
        return "提交成功，等待审核";
    }

    static String areaName(String cityId) {
        JSONObject areas = store.settings.getJSONObject("areas");
        String n = areas == null ? null : areas.getString(cityId);
        return n == null ? "" : n;
    }

    /** The short city name of an area ("广东 深圳市 南山区" gives "深圳市"). */
    static String city(JSONObject u) {
        return cityOf(Store.str(u, "city_id"));
    }

    static String cityOf(String areaId) {
        String[] parts = areaName(areaId).split(" ");
        return parts.length > 1 ? parts[1] : parts[0];
    }

    /** What was sent for certification (RZInfo / UserInfo4). */
    static Object approveInfo(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "id"), "用户不存在");
        int status = u.getIntValue("status");
        String hint;
        switch (status) {
            case 2:
                hint = "您的认证资料正在审核中";
                break;
            case 3:
                hint = "您已通过认证";
                break;
            case 4:
                hint = "认证未通过：" + Store.str(u, "hint");
                break;
            case 6:
                hint = "头像审核未通过，请更换头像";
                break;
            default:
                hint = "请完善认证资料";
        }
        JSONArray workTel = new JSONArray();
        for (String s : Store.str(u, "work_tel").split("-")) {
            if (!s.isEmpty()) workTel.add(s);
        }
        // the phone to certify defaults to the account's own
        String mobile = Store.str(u, "mobile").isEmpty() ? Store.str(u, "tel") : Store.str(u, "mobile");
        return Store.obj("real_name", Store.realNames(u), "mobile", mobile, "headimg", store.head(u),
                "company", Store.str(u, "company"), "city_id", Store.str(u, "city_id"),
                "city_name", areaName(Store.str(u, "city_id")), "work_tel", workTel,
                "card_photo", store.abs(Store.str(u, "card_photo")),
                "card_photo_back", store.abs(Store.str(u, "card_photo_back")), "id_number", Store.str(u, "id_number"),
                "intro", Store.str(u, "intro"), "status", status, "hint", hint);
    }

    /** A certification request: stored as sent, the account goes under review (status 2). */
    static Object seniorCertified(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "id"), "用户不存在");
        if (u.getIntValue("status") == 2) throw new Fail("您的认证资料正在审核中");
        String name = r.str("real_name", "name");
        if (name.isEmpty()) throw new Fail("请输入真实姓名");
        JSONArray rn = new JSONArray();
        rn.add(name);
        u.put("real_name", rn);
        String head = r.str("headimg", "zhenshi_img");
        if (!head.isEmpty()) u.put("headimg", store.saveImage(head));
        if (u.getString("headimg") == null || u.getString("headimg").isEmpty()) throw new Fail("请上传头像");
        String front = r.str("card_photo", "identity_z");
        if (!front.isEmpty()) u.put("card_photo", store.saveImage(front));
        String back = r.str("card_photo_back", "identity_f");
        if (!back.isEmpty()) u.put("card_photo_back", store.saveImage(back));
        for (String k : new String[]{"mobile", "company", "city_id", "work_tel", "id_number", "intro", "nick_name"}) {
            if (r.has(k)) u.put(k, r.str(k));
        }
        u.put("status", 2);
        u.put("hint", "");
        return "提交成功";
    }

    /** Business card upload (older screens). */
    static Object businessImg(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id"), "用户不存在");
        if (!r.has("business")) throw new Fail("请上传名片");
        u.put("business_card", store.saveImage(r.str("business")));
        for (String k : new String[]{"company", "work_tel", "city_id"}) {
            if (r.has(k)) u.put(k, r.str(k));
        }
        if (u.getIntValue("status") != 3) u.put("status", 2);
        return "提交成功";
    }

    /** Profile edit of the older screens. */
    static Object au(Req r) throws Fail {
        JSONObject u = store.user(r.i("id", "users_id"), "用户不存在");
        if (!r.has("nick_name")) throw new Fail("昵称不能为空");
        u.put("nick_name", r.str("nick_name"));
        u.put("sketch", r.str("sketch"));
        if (r.has("headimg")) u.put("headimg", store.saveImage(r.str("headimg")));
        if (r.has("business")) u.put("business_card", store.saveImage(r.str("business")));
        return "修改成功";
    }

    static Object updateInformation(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "id"), "用户不存在");
        return Store.obj("headimg", store.head(u), "nick_name", Store.str(u, "nick_name"), "sketch",
                Store.str(u, "sketch"), "business", store.abs(Store.str(u, "business_card")));
    }

    /** Name and phone to prefill a sign-up form. */
    static Object getTelName(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "id"), "用户不存在");
        JSONArray rn = Store.realNames(u);
        if (rn.isEmpty()) {
            rn = new JSONArray();
            rn.add(Store.str(u, "nick_name"));
        }
        return Store.obj("real_name", rn, "tel", u.getString("tel"));
    }

    /** Points total and ledger, newest first. */
    static Object integraInfo(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id", "uid"), "用户不存在");
        List<JSONObject> rows = Store.newest(store.where("points", p -> p.getIntValue("uid") == u.getIntValue("id")));
        JSONArray list = new JSONArray();
        for (JSONObject p : Store.page(rows, r.page(), r.perPage(10))) {
            list.add(Store.obj("content", p.getString("content"), "number", p.getString("number"),
                    "create_time", p.getString("create_time")));
        }
        return Store.obj("integral", u.getIntValue("integral"), "list", list);
    }

    /** Points for a share, up to five shares a day. */
    static Object shareJf(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        String today = Store.today();
        int n = today.equals(u.getString("share_day")) ? u.getIntValue("share_count") : 0;
        u.put("share_day", today);
        u.put("share_count", n + 1);
        if (n < 5) store.addPoints(u.getIntValue("id"), 5, "分享奖励");
        return "";
    }

    static BigDecimal balance(JSONObject u) {
        String b = Store.str(u, "balance");
        return b.isEmpty() ? BigDecimal.ZERO : new BigDecimal(b);
    }

    static Object getYue(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        return balance(u).setScale(2).toPlainString();
    }

    /** Balance movements, newest first (YueFroms: content, money, time). */
    static Object getYueAll(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        List<JSONObject> rows = Store.newest(store.where("yue", y -> y.getIntValue("uid") == u.getIntValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject y : Store.page(rows, r.page(), r.perPage(10))) {
            out.add(Store.obj("content", y.getString("content"), "money", y.getString("money"),
                    "time", y.getString("create_time")));
        }
        return out;
    }

    /** The bound Alipay account, or null when none. */
    static Object getAliPay(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        JSONObject ali = u.getJSONObject("ali");
        if (ali == null) return Reply.json("{\"result\":1,\"err_msg\":\"\",\"data\":null}");
        return Store.obj("ali_id", ali.getString("ali_id"), "nick_name", ali.getString("nick_name"),
                "avatar", ali.getString("avatar"));
    }

    static Object bindAliPay(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        if (!r.has("openid")) throw new Fail("支付宝授权失败");
        u.put("ali", Store.obj("ali_id", r.str("openid"), "nick_name", r.str("nick_name"), "avatar", r.str("head_img")));
        return "绑定成功";
    }

    /** A withdrawal: refused over the balance; else the balance is reduced and the movement listed. */
    static Object tiXian(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid", "users_id"), "用户不存在");
        BigDecimal money;
        try {
            money = new BigDecimal(r.str("money"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
        if (money.signum() <= 0) throw new Fail("请输入正确的金额");
        if (!r.has("account") || !r.has("name")) throw new Fail("请输入支付宝账号和姓名");
        BigDecimal bal = balance(u);
        if (money.compareTo(bal) > 0) throw new Fail("余额不足，当前余额" + bal.setScale(2).toPlainString() + "元");
        u.put("balance", bal.subtract(money).setScale(2).toPlainString());
        store.insert("yue", Store.obj("uid", u.getIntValue("id"), "content", "提现到支付宝 " + r.str("account"),
                "money", "-" + money.setScale(2).toPlainString(), "account", r.str("account"), "name", r.str("name")));
        return "提交成功";
    }

    static Object addIndustry(Req r) throws Fail {
        int uid = r.i("uid", "users_id");
        store.user(uid, "用户不存在");
        if (!r.has("content")) throw new Fail("请输入反馈内容");
        JSONArray imgs = new JSONArray();
        for (int i = 0; i < 20; i++) {
            if (r.has("img_" + i)) imgs.add(store.saveImage(r.str("img_" + i)));
        }
        store.insert("feedback", Store.obj("uid", uid, "content", r.str("content"), "imgs", imgs));
        return "提交成功，感谢您的反馈";
    }

    /** Follow toggle: data.code 1 = now following, 0 = not. */
    static Object attention(Req r) throws Fail {
        JSONObject me = store.user(r.i("id"), "请先登录");
        int other = r.i("quiz_id");
        if (other == me.getIntValue("id")) throw new Fail("不能关注自己");
        store.user(other, "用户不存在");
        boolean on = Store.toggle(me, "follows", other);
        return Store.obj("code", on ? 1 : 0, "msg", on ? "关注成功" : "已取消关注");
    }

    static Object cancelAttention(Req r) throws Fail {
        JSONObject me = store.user(r.i("id"), "请先登录");
        for (int other : Req.idList(r.str("quiz_id"))) Store.list(me, "follows").remove((Integer) other);
        return "取消成功";
    }

    /** Users I follow (mine) or who follow me, as MyGZBean rows. */
    static Object follows(Req r, boolean mine) throws Fail {
        JSONObject me = store.user(r.i("id", "users_id"), "用户不存在");
        List<JSONObject> users = new ArrayList<>();
        if (mine) {
            for (Object o : Store.list(me, "follows")) {
                JSONObject u = store.user(Req.toInt(o));
                if (u != null) users.add(u);
            }
        } else {
            users = followers(me.getIntValue("id"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject u : Store.page(users, r.page(), r.perPage(10))) {
            out.add(Store.obj("id", u.getIntValue("id"), "headimg", store.head(u), "name", Store.name(u),
                    "real_name", u.getIntValue("status") == 3 ? Store.realNames(u) : new JSONArray(), "real_name2", "",
                    "sketch", u.getIntValue("type") == 2 ? Store.str(u, "company") : Store.str(u, "sketch"),
                    "type", u.getIntValue("type")));
        }
        return out;
    }

    /**
     * Business-card reading: the stand-in keeps the photo but reads no text from it, so the one card comes back with
     * no fields and the screen keeps what the user typed.
     */
    static Object mpInfo(Req r) throws Fail {
        if (!r.has("img")) throw new Fail("请上传名片");
        store.saveImage(r.str("img"));
        JSONArray cards = new JSONArray();
        cards.add(Store.obj("items", new JSONArray()));
        return Store.obj("cardsinfo", cards);
    }

    /** Someone's public profile (UserInfo5), with the viewer's follow flag. */
    static Object userProfiles(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        JSONObject viewer = store.user(r.i("id"));
        int id = u.getIntValue("id");
        return Store.obj("name", Store.name(u), "real_name", u.getIntValue("status") == 3 ? Store.realNames(u) : new JSONArray(),
                "headimg", store.head(u), "company", Store.str(u, "company"), "sketch", Store.str(u, "sketch"),
                "genre", u.getIntValue("genre"), "isGuanzhu", Store.has(viewer, "follows", id) ? 1 : 0,
                "atten", Store.list(u, "follows").size(), "attenCount", followers(id).size(),
                "evaluate", u.getIntValue("evaluate"), "msg", "");
    }
}
