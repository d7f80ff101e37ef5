/*
 * Registers through the code flow: the agreement screen, the phone checks, sending a code, the
 * countdown on the code button, the code and password checks, a failed request, and success
 * opening login. Threads are snapshotted before the register screen so the countdown's timers can
 * be checked as ended after leaving it.
 */
package com.abc.activity;

import android.widget.Button;

import com.abc.AppTestCase;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register with a code, and the agreement. */
public class RegisterTest extends AppTestCase {

    @Test
    public void sendsCodeCountsDownChecksFieldsAndOpensLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        click(next(SusuanLoginActivity.class), "注册");
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        SusuanRegisterActivity register = next(SusuanRegisterActivity.class);

        register.findViewById(R.id.register_agreement).performClick();
        assertTrue(text(next(AgreementActivity.class), R.id.tv_title).contains("用户协议"));

        click(register, "获取验证码");
        waitForToast("请输入手机号码");
        type(register, R.id.register_phone, "1380000");
        click(register, "获取验证码");
        waitForToast("手机号码格式有误");
        String phone = newPhone();
        type(register, R.id.register_phone, phone);
        click(register, "获取验证码");
        waitForToast("验证码已发送");
        Button codeButton = (Button) register.findViewById(R.id.obtain_pwd);
        // Once a code is sent the button stays unclickable while it counts down.
        assertFalse(codeButton.isClickable());
        Thread.sleep(1200);
        // After about 1.2 seconds the button text must read between 50s and 59s.
        waitFor("countdown", () -> codeButton.getText().toString().matches("5\\ds"));

        click(register, "注册");
        waitForToast("验证码不能为空");
        type(register, R.id.register_code, backend.lastCode(phone));
        type(register, R.id.register_news_pwd, "12345");
        click(register, "注册");
        // A five-character password is refused by the 6 to 16 digit-or-letter rule.
        waitForToast("请输入6～16位数字或字母");
        type(register, R.id.register_news_pwd, "123456");
        // An unreachable URL gives 注册失败 without leaving the progress dialog showing, and restoring
        // it lets the same form succeed.
        MyInterface.URL = deadAddress();
        click(register, "注册");
        waitForToast("注册失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MyInterface.URL = backend.url();
        click(register, "注册");
        waitForToast("注册成功");
        next(SusuanLoginActivity.class);
        assertTrue(register.isFinishing());
        // Registration stores the MD5 of the password in preferences.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", pref(MySpKey.SP_USER_PWD_KEY)); // md5("123456")
        leave(register);
        assertTimersEnded(threads);
    }
}
