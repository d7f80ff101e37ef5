/*
 * Static helpers for screens: a short toast, opening an activity with an optional bundle and fade,
 * hiding the soft keyboard, and hiding the navigation bar.
 */
package com.abc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtils {

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void gotoActivity(Context context, Class<?> cls, boolean isAnim) {
        // Delegates with a null bundle, so the intent carries no "bundle" extra.
        gotoActivity(context, cls, isAnim, null);
    }

    /**
     * 打开页面，参数放在"bundle"里；调用者不会被关闭
     *
     * @param isAnim 是否使用切换动画
     */
    public static void gotoActivity(Context context, Class<?> cls, boolean isAnim, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
        // The fade is applied only when context is an Activity; otherwise the default transition
        // is used even if isAnim is true.
        if (isAnim && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void HideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so view should be attached to the window that holds
            // the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //不弹出系统键盘
    public static void forbidKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //隐藏虚拟导航栏
    public static void hideNavigationBar(Activity activity) {
        // Replaces all system UI visibility flags with these two; with IMMERSIVE_STICKY a swipe
        // shows the bar briefly before it hides again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
