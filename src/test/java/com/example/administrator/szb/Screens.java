package com.example.administrator.szb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szb.http.okhttps.OkHttpManager;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/** Drives screens the way the app runs: the main looper's clock moves with real time while the network answers. */
public final class Screens {
    /** How long a test waits for what it checks: CI may run three test JVMs on two cores. */
    public static final long WAIT = 30000;

    private Screens() {
    }

    /** Lets about ms of app time pass, answering what the network threads post to the main thread meanwhile. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 25) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Lets app time pass in small steps, at least one (the main looper runs what a tap posted, e.g. ButterKnife's
     * re-enabling of clicks), until done holds (a check that throws counts as not yet), at most about timeoutMs;
     * answers whether it holds. The test asserts what it waited for afterwards; a miss is named on stderr.
     */
    public static boolean await(String what, long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            settle(50);
            if (holds(done)) {
                return true;
            }
        } while (System.currentTimeMillis() < end);
        System.err.println("waited " + timeoutMs + " ms in vain for " + what);
        return false;
    }

    public static boolean await(String what, BooleanSupplier done) {
        return await(what, WAIT, done);
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException | AssertionError e) {
            return false;
        }
    }

    /**
     * The answers to the app's own requests have all come and been handled on the main thread: none is on its way in
     * OkHttp (http/okhttps/OkHttpManager) or Volley (the application's queue), and the main looper has nothing due.
     */
    public static boolean answered() {
        OkHttpClient client = ReflectionHelpers.getField(OkHttpManager.getInstance(), "client");
        Set<?> volley = ReflectionHelpers.getField(SampleApplicationLike.getQueueInstance(), "mCurrentRequests");
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 && volley.isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** What read gives once it equals expected (or at the end of the wait), for the test to assert. */
    public static <T> T awaitEqual(T expected, Supplier<T> read) {
        await(String.valueOf(expected), () -> Objects.equals(expected, read.get()));
        return read.get();
    }

    /**
     * The start that which picks, once the app has made it (Robolectric keeps one list of starts, newest first; the
     * starts above it are skipped); null if none came within the wait.
     */
    public static Intent started(String what, Predicate<Intent> which) {
        Intent[] got = new Intent[1];
        await(what, () -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (which.test(i)) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    /** The intent of the next start of a screen of that class (see started). */
    public static Intent started(Class<? extends Activity> c) {
        return started("a start of " + c.getSimpleName(),
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()));
    }

    /** The screen of that class once the app starts one, built from its intent and shown; null if none came. */
    public static Activity awaitStart(Class<? extends Activity> c) {
        Intent i = started(c);
        return i == null ? null : launch(i);
    }

    /** Does the tap and answers the screen it starts (starts made before it are dropped), once it has; null if none. */
    public static Activity startAfter(Runnable tap) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap.run();
        Intent i = started("a screen started by the tap", s -> s.getComponent() != null);
        return i == null ? null : launch(i);
    }

    /**
     * The activity that the given one (or the application) started last, built from its intent and shown; when none
     * is started yet, the first one started within the wait.
     */
    public static Activity next(Activity from) {
        if (shadowOf(from).peekNextStartedActivity() == null) {
            await("a screen started after " + from.getClass().getSimpleName(),
                    () -> shadowOf(from).peekNextStartedActivity() != null);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        return launch(intent);
    }

    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            settle(300);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest toast's text, also when it shows its own view (util/DialogUtil.showToast: toast_message). */
    public static String latestToast() {
        Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : text(t);
    }

    private static String text(Toast t) {
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.toast_message);
        return v != null ? ((TextView) v).getText().toString() : ReflectionHelpers.getField(Shadow.extract(t), "text");
    }

    private static List<Toast> shownToasts() {
        // a copy: DialogUtil.showToast shows from a timer thread
        return new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts());
    }

    /**
     * Does the tap and answers the text of the toast it brings: the latest shown after it that is not an older toast of
     * the app's own view shown again (DialogUtil.showToast repeats its toast from a timer; util/Toasts reuses one plain
     * toast, so a plain one shown again counts). The latest toast if none comes within the wait.
     */
    public static String toastAfter(Runnable tap) {
        List<Toast> before = shownToasts();
        tap.run();
        String[] got = new String[1];
        await("a toast after the tap", () -> {
            List<Toast> now = shownToasts();
            for (int i = before.size(); i < now.size(); i++) {
                if (now.get(i).getView() == null || !before.contains(now.get(i))) {
                    got[0] = text(now.get(i));
                }
            }
            return got[0] != null;
        });
        return got[0] != null ? got[0] : latestToast();
    }

    /** The text once a toast showing it has been shown (since the toasts were last reset), else the latest toast's. */
    public static String awaitToast(String expected) {
        return await("the toast " + expected, () -> shownToasts().stream().anyMatch(t -> expected.equals(text(t))))
                ? expected : latestToast();
    }

    /** The texts of the visible TextViews (buttons and edits included) under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Writes target/screenshots/NAME.png (needs native graphics) and NAME.txt with the visible texts. */
    public static void shot(Activity a, String name) {
        File dir = new File(System.getProperty("szb.screenshots", "target/screenshots"));
        dir.mkdirs();
        View root = a.getWindow().getDecorView();
        try (PrintWriter w = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            w.println(a.getClass().getName());
            for (String t : texts(root)) {
                w.println(t);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
