/*
 * Tracks activities in one static list of weak references; addActivity appends, and finishActivity
 * closes matching activities and prunes dead entries in a single pass.
 */
package com.abc.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//管理打开的activity；只弱引用，已销毁的activity可被回收
public class MyActivityManager {
    private static List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // There is no duplicate check: adding the same activity twice makes two entries.
        activities.add(new WeakReference<>(activity));
    }

    //关闭这个类的所有activity
    public static void finishActivity(String className) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
            } else if (activity.isFinishing() || activity.getClass().getName().equals(className)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
