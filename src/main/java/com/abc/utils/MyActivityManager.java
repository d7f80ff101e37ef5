package com.abc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//管理打开的activity
public class MyActivityManager {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    //关闭这个类的所有activity
    public static void finishActivity(String className) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.isFinishing() || activity.getClass().getName().equals(className)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
