/*
 * Every method is empty except onError, so a failed request is logged and otherwise ignored unless
 * a subclass overrides it.
 */
package com.abc.http;

import android.util.Log;

import org.xutils.common.Callback;

//网络请求回调，调用者按需重写
public class MyCallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The isOnCallback flag is not consulted, so every error is logged the same way.
        Log.e("MyCallBack", "request failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
