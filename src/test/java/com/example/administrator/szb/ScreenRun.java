/*
 * Builds each given screen through its full start-up, lets 1200 ms of app time pass so its network
 * answers arrive, then tears it down. Failures from building or waiting are collected rather than
 * thrown, so one broken screen does not hide the rest. A single assertion at the end lists every
 * failure.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts each screen of a table with its starter's extras, lets its answers arrive, and collects what throws. */
final class ScreenRun {
    private ScreenRun() {
    }

    static Intent go(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static void startAll(Intent... table) {
        List<String> failed = new ArrayList<>();
        for (Intent intent : table) {
            // The label is the short class name followed directly by the extras' string form, so
            // two entries for the same class can be told apart in the report.
            String name = intent.getComponent().getShortClassName() + intent.getExtras();
            ActivityController<? extends Activity> c = null;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                // setup() runs the whole start-up sequence up to a resumed, visible screen. If it
                // throws, c stays null and there is nothing to tear down.
                c = Robolectric.buildActivity(cls, intent).setup();
                Screens.settle(1200);
            } catch (Throwable t) {
                failed.add(name + ": " + trace(t));
            }
            try {
                if (c != null) {
                    // This runs outside the first try, so a screen that was built but failed while
                    // waiting is still torn down before the next one starts.
                    c.pause().stop().destroy();
                }
            } catch (Throwable t) {
                // leaving the screen is not what is checked here
            }
        }
        assertTrue(failed.size() + " screens threw:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /**
     * For each throwable in the cause chain, adds at most four of its stack frames from
     * com.example classes. The counter only grows on matching frames because && checks the class
     * first, so a two-level chain adds up to eight frames.
     */
    private static String trace(Throwable t) {
        StringBuilder b = new StringBuilder(t.toString());
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c != t) {
                b.append("\n   caused by ").append(c);
            }
            int n = 0;
            for (StackTraceElement e : c.getStackTrace()) {
                if (e.getClassName().startsWith("com.example") && n++ < 4) {
                    b.append("\n      at ").append(e);
                }
            }
        }
        return b.toString();
    }
}
