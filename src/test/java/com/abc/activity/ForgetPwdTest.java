/*
 * Resets a forgotten password by phone code. An unregistered number is refused first, then the
 * registered one gets a code from the test backend and sets a new password. Logging in with that
 * password proves the change.
 */
package com.abc.activity;

import com.abc.AppTestCase;

import org.junit.Test;

import java.util.Set;

import cn.mx.three.R;

/** Forgotten password. */
public class ForgetPwdTest extends AppTestCase {

    @Test
    public void setsANewPasswordWithACodeAndGoesBackToLogin() throws Exception {
        String phone = newPhone();
        SusuanLoginActivity login = register(phone, "oldpass");
        click(login, "忘记密码");
        // Threads are recorded before the forget screen opens, so that assertTimersEnded can
        // compare against them once the screen is left.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        SusuanForgetPwdActivity forget = next(SusuanForgetPwdActivity.class);

        type(forget, R.id.forget_phone, newPhone());
        click(forget, "获取验证码");
        waitForToast("该手机号未注册");
        // After the refusal the code button must become clickable again before the next request.
        waitFor("the button back at the next tick", () -> forget.findViewById(R.id.obtain_pwd).isClickable());
        type(forget, R.id.forget_phone, phone);
        click(forget, "获取验证码");
        waitForToast("验证码已发送");
        type(forget, R.id.forget_code, backend.lastCode(phone));
        type(forget, R.id.news_pwd, "newpass");
        click(forget, "确定");
        waitForToast("密码已重置，请登录");

        logIn(next(SusuanLoginActivity.class), phone, "newpass");
        leave(forget);
        assertTimersEnded(threads);
    }
}
