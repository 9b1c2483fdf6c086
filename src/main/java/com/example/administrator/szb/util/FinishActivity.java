package com.example.administrator.szb.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens registered with add, so finish() can close them all at once (restart,
 * forced logout, back to home).
 */
public class FinishActivity {
    private static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity tracked = it.next();
            if (tracked == null || tracked.isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every tracked screen that is not already finishing, then forgets them all.
     */
    public static void finish() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
