/*
 * One shared OkHttpClient sends each request asynchronously. request() takes the tags set just
 * before it, records the call in two tag maps under the object lock, and enqueues it. When the
 * call ends, done() removes it from both maps before the result is posted through a main-looper
 * Handler. deliver() checks isCanceled before and after posting, so the failure OkHttp reports for
 * a cancelled call is never delivered.
 */
package com.example.administrator.szb.http.okhttps;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * OkHttp wrapper used by HttpUtils. Calls are recorded under the Activity and the string tag given
 * just before request(), so a screen can cancel its own calls (HttpUtils.cancleTag in onDestroy)
 * and a list can drop its pending page (cancleTagString). Results are delivered on the main
 * thread; a cancelled call gets no callback at all.
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each tag maps to its calls still in flight. A tag is dropped when its list empties, so an
     * Activity key is held only while it has pending calls.
     */
    private final Map<Activity, List<Call>> activityCalls = new HashMap<>();
    private final Map<String, List<Call>> stringCalls = new HashMap<>();
    /**
     * Tags for the next request() only; it clears them.
     */
    private Activity nextActivity;
    private String nextString;

    private OkHttpManager() {
        // A connection gives up after 15 seconds, and reads and writes after 30; a timeout reaches
        // onFailure.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Must be followed by request() on the same thread with no other request in between, because
     * the tag waits in a shared field.
     */
    public OkHttpManager tagActivity(Activity tag) {
        nextActivity = tag;
        return this;
    }

    public OkHttpManager tagString(String tag) {
        nextString = tag;
        return this;
    }

    public void request(BaseOkHttpClient req, final BaseCallBack callBack) {
        final Activity activityTag = nextActivity;
        final String stringTag = nextString;
        // Clearing here makes a tag apply to one request only; an untagged request is recorded
        // nowhere, and only cancle() stops it.
        nextActivity = null;
        nextString = null;

        final Call call = client.newCall(req.buildRequest());
        // Both maps are changed from OkHttp worker threads in done() and from callers that cancel,
        // so every access holds this lock.
        synchronized (this) {
            add(activityCalls, activityTag, call);
            add(stringCalls, stringTag, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Removed before delivery, so the maps hold only calls still running.
                done(activityTag, stringTag, call);
                // okhttp reports a null message for some failures; HttpUtils reads it.
                final IOException exception = e.getMessage() == null ? new IOException(e.toString(), e) : e;
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, exception);
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                done(activityTag, stringTag, call);
                final int code = response.code();
                final String body;
                try {
                    // The body is read fully on the worker thread; finally closes the response on
                    // both paths.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed read becomes a failure; its second done() call finds nothing left
                    // to remove.
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        // For example, 204 gives onSuccess with the empty body, while 404 gives
                        // onError(404) and the body is dropped.
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.onError(code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts to the main thread, and drops the result if the call was cancelled in between.
     */
    private void deliver(final Call call, final Runnable result) {
        // The outer check skips posting; the inner one catches a cancel that lands after the post
        // but before the main thread runs it.
        if (call.isCanceled()) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    result.run();
                }
            }
        });
    }

    private static <K> void add(Map<K, List<Call>> map, K tag, Call call) {
        if (tag == null) return;
        List<Call> calls = map.get(tag);
        if (calls == null) {
            calls = new ArrayList<>();
            map.put(tag, calls);
        }
        calls.add(call);
    }

    private static <K> void remove(Map<K, List<Call>> map, K tag, Call call) {
        if (tag == null) return;
        List<Call> calls = map.get(tag);
        if (calls != null) {
            calls.remove(call);
            if (calls.isEmpty()) map.remove(tag);
        }
    }

    private synchronized void done(Activity activityTag, String stringTag, Call call) {
        remove(activityCalls, activityTag, call);
        remove(stringCalls, stringTag, call);
    }

    private static <K> void cancel(Map<K, List<Call>> map, K tag) {
        if (tag == null) return;
        // The list leaves the map before its calls are cancelled, so their later done() calls find
        // nothing.
        List<Call> calls = map.remove(tag);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    /**
     * Cancels every request.
     */
    public synchronized void cancle() {
        // Cancels every queued and running call in the client's dispatcher, tagged or not.
        client.dispatcher().cancelAll();
        activityCalls.clear();
        stringCalls.clear();
    }

    public synchronized void cancleTag(Activity tag) {
        cancel(activityCalls, tag);
    }

    public synchronized void cancleTagString(String tag) {
        cancel(stringCalls, tag);
    }
}
