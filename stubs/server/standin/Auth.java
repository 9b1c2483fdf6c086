// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static standin.StandInServer.route;
import static standin.StandInServer.store;

/** Accounts: captcha (SMS code), login, register, WeChat login/binding, passwords, push binding, app start, version. */
public class Auth {
    private static final Random random = new Random();

    static void register() {
        route("base/captcha", Auth::captcha);
        route("Login/login", Auth::login);
        route("login/register", Auth::registerUser);
        route("Login/wxlogin", Auth::wxlogin);
        route("Login/wxregister", Auth::wxregister);
        route("login/up_pass", Auth::upPass);
        route("Login/updatepass", Auth::updatePass);
        route("Login/quit", Auth::quit);
        route("Login/addfregister", Auth::addfregister);
        route("Login/appstart", Auth::appstart);
        route("Login/version", Auth::version);
        route("Login/quitAll", Auth::quitAll);
        // each release is a file at its url, a few bytes standing for the APK
        for (JSONObject v : store.table("versions")) {
            route(StandInServer.key(URI.create(v.getString("url")).getPath()), r -> new Reply(
                    "application/vnd.android.package-archive", ("APK " + v.getIntValue("code")).getBytes()));
        }
    }

    /**
     * type 1: for registering (the phone must be new); type 2: login, reset, binding, phone change. A refusal
     * carries data {}: the app reads every answer into its Yzm bean, whose data is an object.
     */
    static Object captcha(Req r) throws Fail {
        String tel = r.str("tel");
        if (!tel.matches("1\\d{10}")) return refuse("请输入正确的手机号");
        int type = r.i("type", 1);
        if (type == 1 && store.userByTel(tel) != null) return refuse("该手机号已注册");
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.captchas.put(tel + "/" + type, code);
        StandInServer.log("SMS to " + tel + ": " + code);
        return Store.obj("code", code);
    }

    static Reply refuse(String msg) {
        StandInServer.log("  refused: " + msg);
        return Reply.envelope(0, msg, new JSONObject());
    }

    /** Uses up the code sent to the phone for that purpose; refused when none was sent. */
    static void useCaptcha(String tel, int type) throws Fail {
        if (store.captchas.remove(tel + "/" + type) == null) throw new Fail("请先获取验证码");
    }

    /** The account as the app keeps it after login (UserBase / Login.DataBean). */
    static JSONObject base(JSONObject u) {
        JSONObject o = Store.obj("id", u.getIntValue("id"), "tel", u.getString("tel"), "type", u.getIntValue("type"),
                "jpushpass", Store.str(u, "jpushpass"), "genre", u.getIntValue("genre"),
                "nick_name", Store.str(u, "nick_name"), "headimg", store.head(u), "status", u.getIntValue("status"));
        o.put("info", Store.obj("name", Store.name(u), "tel_number", u.getString("tel")));
        return o;
    }

    /** type 1: phone + password; 0: phone + the SMS code the app checked; 2: password check before a phone change. */
    static Object login(Req r) throws Fail {
        String tel = r.str("tel");
        JSONObject u = store.userByTel(tel);
        int type = r.i("type", 1);
        if (u == null) throw new Fail("该手机号未注册");
        if (type == 0) {
            useCaptcha(tel, 2);
        } else if (!r.str("pass").equals(u.getString("pass"))) {
            throw new Fail(type == 2 ? "密码错误" : "手机号或密码错误");
        }
        if (u.getIntValue("status") == 5) throw new Fail("账号已被禁用");
        return base(u);
    }

    static JSONObject newUser(String tel, String pass, int type) {
        JSONObject u = Store.obj("tel", tel, "pass", pass, "type", type, "genre", type, "unionid", "",
                "nick_name", "用户" + tel.substring(tel.length() - 4), "headimg", "", "sketch", "", "email", "",
                "status", 1, "real_name", new com.alibaba.fastjson.JSONArray(), "company", "", "integral", 0,
                "balance", "0.00", "jpushpass", "jp" + tel);
        return store.insert("users", u);
    }

    static Object registerUser(Req r) throws Fail {
        String tel = r.str("tel");
        if (!tel.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (store.userByTel(tel) != null) throw new Fail("该手机号已注册");
        if (r.str("pass").length() < 6) throw new Fail("密码不能少于6位");
        useCaptcha(tel, 1);
        int type = r.i("type", 1) == 2 ? 2 : 1;
        JSONObject u = newUser(tel, r.str("pass"), type);
        if (r.has("unionid")) u.put("unionid", r.str("unionid"));
        store.addPoints(u.getIntValue("id"), 10, "注册奖励");
        return base(u);
    }

    /** An unknown WeChat id answers "nobind": the app then asks for a phone to bind. */
    static Object wxlogin(Req r) throws Fail {
        String unionid = r.need("unionid", "nobind");
        JSONObject u = store.first("users", o -> unionid.equals(o.getString("unionid")));
        if (u == null) throw new Fail("nobind");
        return base(u);
    }

    /**
     * Binds a WeChat id to the phone's account. A phone with no account needs the account type (genre): without it
     * the answer is "nogenre" and the app goes on to registration.
     */
    static Object wxregister(Req r) throws Fail {
        String tel = r.str("tel");
        String unionid = r.need("unionid", "nobind");
        if (!tel.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        JSONObject u = store.userByTel(tel);
        if (u == null) {
            if (!r.has("genre")) throw new Fail("nogenre");
            u = newUser(tel, r.str("pass"), r.i("genre") == 2 ? 2 : 1);
        }
        store.captchas.remove(tel + "/2");
        u.put("unionid", unionid);
        return base(u);
    }

    static Object upPass(Req r) throws Fail {
        JSONObject u = store.userByTel(r.str("tel"));
        if (u == null) throw new Fail("该手机号未注册");
        if (r.str("pass").length() < 6) throw new Fail("密码不能少于6位");
        useCaptcha(r.str("tel"), 2);
        u.put("pass", r.str("pass"));
        return "密码修改成功";
    }

    static Object updatePass(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        if (!r.str("pass_left").equals(u.getString("pass"))) throw new Fail("原密码错误");
        if (r.str("pass_right").length() < 6) throw new Fail("新密码不能少于6位");
        u.put("pass", r.str("pass_right"));
        return "密码修改成功";
    }

    static Object quit(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        u.put("register_id", "");
        return "退出成功";
    }

    static Object addfregister(Req r) throws Fail {
        JSONObject u = store.user(r.i("users_id"), "用户不存在");
        u.put("register_id", r.str("register_id"));
        u.put("service_id", r.str("service_id"));
        return "";
    }

    /** Daily start: the first start of a day earns points. */
    static Object appstart(Req r) throws Fail {
        JSONObject u = store.user(r.i("uid"), "用户不存在");
        String today = Store.today();
        if (!today.equals(u.getString("last_start"))) {
            u.put("last_start", today);
            store.addPoints(u.getIntValue("id"), 2, "每日登录");
        }
        return "";
    }

    /** The releases (table "versions") newer than the version code the app sends. */
    static List<JSONObject> newer(int version) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : store.table("versions")) {
            if (v.getIntValue("code") > version) out.add(v);
        }
        out.sort((a, b) -> a.getIntValue("code") - b.getIntValue("code"));
        return out;
    }

    /**
     * The latest release for the app's version: name is its code, msg its note; iscompellent 0 (forced) when a
     * release newer than the app's is marked forced. An app on the latest gets its own code back.
     */
    static Object version(Req r) {
        int version = r.i("version");
        List<JSONObject> newer = newer(version);
        if (newer.isEmpty()) return Store.obj("name", version, "msg", "当前已是最新版本", "url", "", "iscompellent", 1);
        JSONObject latest = newer.get(newer.size() - 1);
        boolean forced = false;
        for (JSONObject v : newer) forced |= v.getIntValue("forced") == 1;
        return Store.obj("name", latest.getIntValue("code"), "msg", latest.getString("msg"), "url", latest.getString("url"),
                "iscompellent", forced ? 0 : 1);
    }

    /** The kill-switch: iscompellent 0 tells the app's version to close, only for a release marked withdrawn. */
    static Object quitAll(Req r) {
        int version = r.i("version");
        boolean killed = false;
        for (JSONObject v : store.table("versions")) {
            killed |= v.getIntValue("code") == version && v.getIntValue("withdrawn") == 1;
        }
        return Store.obj("name", version, "msg", killed ? "该版本已停止使用" : "", "url", "", "iscompellent", killed ? 0 : 1);
    }
}
