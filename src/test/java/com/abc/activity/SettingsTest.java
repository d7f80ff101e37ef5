/*
 * Covers the settings list's rows, logout, changing the name and changing the password. Each test
 * waits for home to store the user name before opening settings through home's left image. Helper
 * methods read a row as title：content and click a row by position.
 */
package com.abc.activity;

import android.widget.ListView;

import com.abc.AppTestCase;
import com.abc.commom.MySpKey;
import com.abc.utils.MySpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings, change name, change password. */
public class SettingsTest extends AppTestCase {

    /**
     * Waits for the stored name first so that the settings rows are built from filled-in info.
     */
    private static SusuanSettingActivity openSettings(MainActivity home) {
        waitFor("my info", () -> pref(MySpKey.SP_USER_NAME_KEY).length() > 0);
        home.findViewById(R.id.img_left).performClick();
        return next(SusuanSettingActivity.class);
    }

    private static String row(SusuanSettingActivity settings, int position) {
        // Each adapter item is a map with title and content keys.
        Map<?, ?> item = (Map<?, ?>) ((ListView) settings.findViewById(R.id.setting_ListView)).getAdapter().getItem(position);
        return item.get("title") + "：" + item.get("content");
    }

    private static void clickRow(SusuanSettingActivity settings, int position) {
        ListView list = (ListView) settings.findViewById(R.id.setting_ListView);
        // Passes no view and uses the position as the id, which is enough to fire the list's
        // item-click listener.
        list.performItemClick(null, position, position);
    }

    @Test
    public void showsNamePhoneAndLogsOut() {
        String phone = newPhone();
        MainActivity home = signIn(phone, "secret1");
        SusuanSettingActivity settings = openSettings(home);
        assertEquals("姓名：同学" + phone.substring(7), row(settings, 0));
        assertEquals("手机账号：" + phone, row(settings, 1));
        assertEquals("修改密码：", row(settings, 2));
        // The token is saved before logout so it can be put back afterwards.
        String token = pref(MySpKey.SP_USER_TOKEN_KEY);

        click(settings, "退出");
        waitForToast("退出");
        assertTrue(settings.isFinishing());
        // Logout empties both the stored token and the stored name.
        assertEquals("", pref(MySpKey.SP_USER_TOKEN_KEY));
        assertEquals("", pref(MySpKey.SP_USER_NAME_KEY));
        // Restoring the old token and launching home still opens login, so the token stopped
        // working after logout.
        MySpUtils.SaveStringPreference(home, MySpKey.SP_USER_TOKEN_KEY, token);
        Robolectric.buildActivity(MainActivity.class).setup();
        next(SusuanLoginActivity.class);
    }

    @Test
    public void changesTheName() {
        SusuanSettingActivity settings = openSettings(signIn(newPhone(), "secret1"));
        clickRow(settings, 0);
        UpdateNameActivity name = next(UpdateNameActivity.class);
        // substring(3) drops the three-character 姓名：, leaving the current name prefilled in the
        // edit box.
        assertEquals(row(settings, 0).substring(3), text(name, R.id.updateName_ed_id));
        // A name of only a space counts as empty.
        type(name, R.id.updateName_ed_id, " ");
        click(name, "保存");
        waitForToast("姓名不能为空");
        type(name, R.id.updateName_ed_id, "小红");
        click(name, "保存");
        waitForToast("修改成功");
        assertTrue(name.isFinishing());
        assertEquals("小红", pref(MySpKey.SP_USER_NAME_KEY));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh home fetches my info again, and the stored name stays 小红, so the change reached
        // the server.
        waitFor("my info from the server", () -> pref(MySpKey.SP_USER_NAME_KEY).equals("小红"));
    }

    @Test
    public void changesThePasswordAfterChecks() {
        String phone = newPhone();
        SusuanSettingActivity settings = openSettings(signIn(phone, "secret1"));
        clickRow(settings, 2);
        UpdatePwdActivity pwd = next(UpdatePwdActivity.class);
        click(pwd, "确定");
        waitForToast("请输入旧密码");
        type(pwd, R.id.old_pwd_id, "secret1");
        type(pwd, R.id.new_pwd_id, "secret2");
        type(pwd, R.id.repeat_pwd_id, "secret3");
        click(pwd, "确定");
        // With mismatched new passwords the old one is not yet checked.
        waitForToast("两次输入的新密码不一致");
        type(pwd, R.id.old_pwd_id, "secret9");
        type(pwd, R.id.repeat_pwd_id, "secret2");
        click(pwd, "确定");
        waitForToast("修改失败，原密码不正确");
        type(pwd, R.id.old_pwd_id, "secret1");
        click(pwd, "确定");
        waitForToast("修改成功");
        assertTrue(pwd.isFinishing());

        // Clearing all preferences makes the next home open login without a token.
        MySpUtils.getAppPreferences(pwd).edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        SusuanLoginActivity login = next(SusuanLoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "secret1");
        click(login, "登录");
        // The old password is refused after the change and the new one logs in.
        waitForToast("手机号或密码错误");
        logIn(login, phone, "secret2");
    }
}
