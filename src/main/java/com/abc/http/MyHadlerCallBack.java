/*
 * A default JsBridge handler that shows the data sent from the web page as a toast, but only when
 * a callback function is supplied. The function is used only for that null check and is never
 * called.
 */
package com.abc.http;

import android.content.Context;

import com.abc.utils.AndroidUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class MyHadlerCallBack extends DefaultHandler {
    private Context context;

    public MyHadlerCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            AndroidUtils.Toast(context,data);
        }
    }
}
