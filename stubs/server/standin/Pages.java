// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * What the app loads outside the JSON endpoints: the web pages its WebViews show (a small HTML page naming the item)
 * and the images (uploads kept by the store, else a small PNG drawn for the path).
 */
public class Pages {

    static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".pdf") || p.endsWith(".doc") || p.endsWith(".docx");
    }

    static boolean isPage(String path) {
        return path.startsWith("home/staticpub") || path.startsWith("htmlview/") || path.startsWith("web/");
    }

    static Reply image(String path) throws Exception {
        Store s = StandInServer.store;
        byte[] b = s.files.get(path.toLowerCase(Locale.ROOT));
        if (b != null) {
            return new Reply(path.endsWith(".jpg") ? "image/jpeg" : "image/png", b);
        }
        if (path.endsWith(".pdf") || path.endsWith(".doc") || path.endsWith(".docx")) {
            return new Reply("application/octet-stream", ("attachment " + path).getBytes(StandardCharsets.UTF_8));
        }
        // a plain coloured square, its colour taken from the path
        int h = path.hashCode();
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(120 + (h & 0x7f), 120 + ((h >> 8) & 0x7f), 120 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new Reply("image/png", bo.toByteArray());
    }

    /** A web page: its title comes from the item the query names. */
    static Object page(Req r) {
        Store s = StandInServer.store;
        String p = r.path;
        String title;
        String text = "";
        if (p.endsWith("articledetails")) {
            JSONObject a = s.find("articles", r.i("article_id"));
            title = a == null ? "资讯" : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
            if (a != null) a.put("reading_num", a.getIntValue("reading_num") + 1);
        } else if (p.endsWith("alxq")) {
            JSONObject a = s.find("cases", r.i("id"));
            title = a == null ? "案例" : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
        } else if (p.endsWith("fgzz")) {
            JSONObject a = s.find("laws", r.i("id"));
            title = a == null ? "法规" : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
        } else if (p.endsWith("questions")) {
            JSONObject a = s.find("refers", r.i("refer_id"));
            title = a == null ? "问答" : a.getString("content");
        } else if (p.endsWith("road_details")) {
            JSONObject a = s.find("luyans", r.i("id"));
            title = a == null ? "路演" : a.getString("title");
        } else if (p.endsWith("jgts")) {
            JSONObject a = s.find("specials", r.i("id"));
            title = a == null ? "特色服务" : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
        } else if (p.endsWith("project_app")) {
            JSONObject a = s.find("speeds", r.i("id"));
            title = a == null ? "项目" : a.getString("title");
        } else if (p.endsWith("mobilepub")) {
            JSONObject a = s.find("pages", r.i("id"));
            title = a == null ? "说明" : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
        } else if (p.endsWith("organization")) {
            JSONObject u = s.user(r.i("users_id"));
            title = u == null ? "机构" : Store.name(u);
            text = u == null ? "" : Store.str(u, "jigou_introduce");
        } else if (p.endsWith("registerpresenter")) {
            JSONObject u = s.user(r.i("id"));
            title = "邀请注册";
            text = u == null ? "" : Store.name(u) + " 邀请您注册";
        } else {
            JSONObject a = s.first("pages", o -> p.endsWith(Store.str(o, "path")) && !Store.str(o, "path").isEmpty());
            title = a == null ? p : a.getString("title");
            text = a == null ? "" : Store.str(a, "content");
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>");
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
