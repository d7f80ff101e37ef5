/*
 * Covers login: field checks in order, refusal of a wrong password, a failed request to an
 * unreachable address, and the stored token, user id and hashed password after success. It also
 * checks that a left login screen can be collected and that back on login closes home too.
 */
package com.abc.activity;

import android.view.KeyEvent;

import com.abc.AppTestCase;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in. */
public class LoginTest extends AppTestCase {

    @Test
    public void checksTheFieldsShowsRefusalAndStoresTheToken() throws Exception {
        String phone = newPhone();
        SusuanLoginActivity login = register(phone, "secret1");
        click(login, "登录");
        waitForToast("手机号码不能为空");
        type(login, R.id.login_phone, phone);
        click(login, "登录");
        waitForToast("密码不能为空");
        // A seven-digit number fails the phone format check before any request is made.
        type(login, R.id.login_phone, "2380000");
        type(login, R.id.login_pwd, "secret1");
        click(login, "登录");
        waitForToast("手机格式输入不正确");
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "wrong");
        click(login, "登录");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        // Pointing the shared URL at a dead address makes the request fail with 登录失败, and the
        // progress dialog must not be left showing.
        MyInterface.URL = deadAddress();
        type(login, R.id.login_pwd, "secret1");
        click(login, "登录");
        waitForToast("登录失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The URL is static, so it is put back before the next request and for later tests.
        MyInterface.URL = backend.url();

        logIn(login, phone, "secret1");
        // The token is stored as 32 characters and the user id as 36.
        assertEquals(32, pref(MySpKey.SP_USER_TOKEN_KEY).length());
        assertEquals(36, pref(MySpKey.SP_USER_ID_KEY).length());
        assertEquals("e5e86212b9af265ceaa0d65f329d0f32", pref(MySpKey.SP_USER_PWD_KEY)); // md5("secret1")
    }

    @Test
    public void aScreenLeftIsNotKeptInMemory() {
        Robolectric.buildActivity(MainActivity.class).setup();
        WeakReference<SusuanLoginActivity> login = new WeakReference<>(next(SusuanLoginActivity.class));
        leave(login.get());
        // Garbage collection is retried up to 20 times, stopping as soon as the reference clears.
        for (int i = 0; i < 20 && login.get() != null; i++) {
            System.gc();
        }
        assertNull(login.get());
    }

    @Test
    public void backKeyAlsoClosesHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SusuanLoginActivity login = next(SusuanLoginActivity.class);
        // Back on login, reached from a home with no token, finishes both login and home.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(home.isFinishing());
    }
}
