/*
 * Initializes xUtils when the process starts, before any screen or request can use it.
 */
package com.abc.base;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);//初始化xUtils
    }
}
