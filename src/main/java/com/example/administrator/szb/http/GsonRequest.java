/*
 * Volley request that turns a response body into an instance of a given class with Gson, after
 * rewriting the raw JSON text for a fixed set of endpoint URLs whose bodies would not otherwise
 * fit the target classes. Volley calls parseNetworkResponse on a worker thread. It decodes the
 * bytes, applies the text substitutions chosen by the stored URL, parses the result and attaches
 * cache headers. deliverResponse then passes the object to the success listener.
 */
package com.example.administrator.szb.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.administrator.szb.util.QTLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends Request<T> {
    private Gson mGson;
    private Class<T> mClass;
    private final Response.Listener<T> mListener;
    /**
     * Holds the exact URL given to the constructor, and the rewrite is chosen with String.equals
     * against it, so a URL that differs in case, query string or trailing slash gets no rewrite.
     */
    private String special_url;

    public GsonRequest(int method, String url, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        special_url = url;

        // Date fields in the payload are read with the pattern yyyy-MM-dd HH:mm:ss.
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        mClass = clazz;
        mListener = listener;
    }

    public GsonRequest(String url, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener,
                errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the response headers, or Volley's default when none is
            // given, and an unknown charset name ends in the UnsupportedEncodingException branch.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            QTLog.e(jsonString);
            // 按接口修正服务端返回的不规范 JSON，使其能被 Gson 解析
            if (special_url.equals("https://www.backend.example/api/Coun/counseloerdetails")) {
                String replace = "business\":\"\"";
                jsonString = jsonString.replaceAll(replace, "business\":[]");
            } else if (special_url.equals("https://www.backend.example/api/User/my_refer")) {
                // Replaces every literal {} anywhere in the body, not just one field, so "list":{}
                // becomes "list":[] and so does any other empty object.
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/User/att_my")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/Base/messagecenter")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/User/my_attention")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/Ask/refer")) {
                String replace = "\\{\\}";
                // Here an empty object becomes an empty string instead, e.g. "info":{} turns into
                // "info":"".
                jsonString = jsonString.replaceAll(replace, "\"\"");
            } else if (special_url.equals("https://www.backend.example/api/Coun/management")) {
                // Renames both the receive and answer arrays to putForward, so either list lands
                // in the same field of the target class, and the bracket in the pattern leaves
                // non-array values under those keys untouched.
                String replace = "\"receive\":\\[";
                jsonString = jsonString.replaceAll(replace, "\"putForward\":[");
                replace = "\"answer\":\\[";
                jsonString = jsonString.replaceAll(replace, "\"putForward\":[");
            } else if (special_url.equals("https://www.backend.example/api/Coun/tabutilities")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/Coun/update_info")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "\"\"");
            } else if (special_url.equals("https://www.backend.example/api/User/user_article_list")) {
                String replace = "\\{\\}";
                jsonString = jsonString.replaceAll(replace, "[]");
            } else if (special_url.equals("https://www.backend.example/api/coun/counseloer")) {
                String replace = "\"busArr\":\\{\\}";
                jsonString = jsonString.replaceAll(replace, "\"busArr\":[]");
                replace = "\"dataList\":\\{\\}";
                jsonString = jsonString.replaceAll(replace, "\"dataList\":[]");
                // Every null value becomes "".
                replace = "([:,\\[]\\s*)null(?=\\s*[,}\\]])";
                // Matches null only as a whole value after a colon, comma or opening bracket and
                // before a comma, closing brace or bracket, so "a":null, becomes "a":"", and
                // [null] becomes [""], while text such as "nullable" is left alone.
                jsonString = jsonString.replaceAll(replace, "$1\"\"");
            } else if (special_url.equals("https://www.backend.example/api/indent/projectManagement")) {
                String replace = "null";
                // Replaces every occurrence of the text null, so "reason":null first becomes
                // "reason":[] and the following steps turn it into "reason":"".
                jsonString = jsonString.replaceAll(replace, "[]");
                replace = "\"reasons\":\\[\\]";
                jsonString = jsonString.replaceAll(replace, "\"reasons\":\"\"");
                replace = "\"reason\":\\[\\]";
                jsonString = jsonString.replaceAll(replace, "\"reason\":\"\"");

                replace = "\"indentInfo\":\\[\\]";
                // In a replaceAll replacement a backslash escapes the next character, so the
                // written text is "indentInfo":{}, and "indentInfo":null therefore ends as
                // "indentInfo":{}.
                jsonString = jsonString.replaceAll(replace, "\"indentInfo\":\\{\\}");

                replace = "\"indentInfo\":\\{,";
                jsonString = jsonString.replaceAll(replace, "\"indentInfo\":{");
                replace = "\"\"";
                // The check for "" matches any empty string and only decides whether the removal
                // runs, which deletes each entry keyed by the empty string whose keyName and
                // valueName are empty arrays.
                if (jsonString.indexOf(replace) != -1) {
                    replace = "\"\":\\{\"keyName\":\\[\\],\"valueName\":\\[\\]\\}";
                    jsonString = jsonString.replaceAll(replace, "");
                }
            } else if (special_url.equals("https://www.backend.example/api/Indent/indentdetails")) {
                String replace = "\"\"";
                if (jsonString.indexOf(replace) != -1) {
                    replace = "\"\":\\{\"keyName\":null,\"valueName\":null\\}";
                    jsonString = jsonString.replaceAll(replace, "");
                }
            }
            try {
                mGson.fromJson(jsonString, mClass);
                return Response.success(
                        mGson.fromJson(jsonString, mClass),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                e.toString();
                // Any exception from Gson, such as a shape the rewrites did not cover, becomes a
                // ParseError for the error listener.
                return Response.error(new ParseError(e));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
