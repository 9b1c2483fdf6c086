// Part of the backend stand-in (stubs/server, standin.StandInServer), not the app's real service.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

/** An answer of the stand-in as sent: content type and bytes. */
public class Reply {
    final String type;
    final byte[] body;

    Reply(String type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    static Reply text(String s) {
        return new Reply("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(String s) {
        return new Reply("application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String s) {
        return new Reply("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** JSON text with every object written out (no "$ref" for objects met twice). */
    static String text(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static Reply envelope(int result, String msg, Object data) {
        return json(text(StandInServer.envelope(result, msg, data)));
    }

    /** A successful envelope with the extra msginfo member some screens read. */
    static Reply withMsginfo(Object data, Object msginfo) {
        JSONObject o = StandInServer.envelope(1, "", data);
        o.put("msginfo", msginfo);
        return json(text(o));
    }
}
