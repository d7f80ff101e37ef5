/*
 * Checks that the package's launcher intent targets home, and that with no stored token home opens
 * login. It prints login's visible texts in tree order and expects them to match a fixed list.
 * describe walks the view tree depth-first, adding each shown TextView's text, or its hint when
 * the text is empty.
 */
package com.abc.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abc.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app's start, and the README's start command: launches the app and prints its first screen. */
public class StartTest extends AppTestCase {

    @Test
    public void launcherOpensLoginWhenNoTokenIsStored() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.mx.three");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();

        SusuanLoginActivity login = next(SusuanLoginActivity.class);
        StringBuilder shown = new StringBuilder();
        describe(login.getWindow().getDecorView(), shown);
        System.out.println("First screen: " + login.getClass().getSimpleName() + " shows" + shown);
        // Buttons and edit boxes are TextViews too, so the expected list mixes titles, button
        // labels and input hints.
        assertEquals(" [登录] [返回] [手机号码] [密码] [登录] [注册] [忘记密码]", shown.toString());
    }

    private static void describe(View view, StringBuilder shown) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            shown.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
