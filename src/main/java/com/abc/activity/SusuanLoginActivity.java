/*
 * Signs a user in with a phone number and password. onLoginMain checks the inputs and posts the
 * phone with the MD5 of the password. On success it stores the token, user id and hashed password,
 * registers the phone as the JPush alias with a "student" tag, marks the profile complete and
 * closes the screen. The static activity field exposes the live instance to other code and is
 * cleared on destroy. The toolbar closes the screen, the back key also closes MainActivity, and
 * the other buttons open the register and forgot-password screens.
 */
package com.abc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.utils.AndroidUtils;
import com.abc.utils.Encryption;
import com.abc.utils.MyActivityManager;
import com.abc.utils.MySpUtils;
import com.abc.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SusuanLoginActivity extends BasicActivity {
    private EditText ed_phone, ed_pwd;
    private Toolbar toolBar;
    private ProgressDialog dialog;
    /**
     * Holds the most recently created instance. onDestroy clears it only if it still points at
     * itself, so an older instance destroyed after a newer one was created does not wipe the newer
     * reference.
     */
    public static Activity activity;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtils.hideNavigationBar(this);
        setContentView(R.layout.activity_login_susuan);
        // Private preferences file written directly through editor, alongside the values that
        // MySpUtils saves.
        preferences = getSharedPreferences("cn.mx.three", Activity.MODE_PRIVATE);
        editor = preferences.edit();
        activity = this;

        initView();
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.login_toolbar);
        ed_phone = (EditText) findViewById(R.id.login_phone);
        ed_pwd = (EditText) findViewById(R.id.login_pwd);

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touching outside does not close the spinner; only the request callbacks dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("加载中...");

        //返回
        toolBar.setNavigationIcon(R.mipmap.btn_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onForgetPwd(View view) {
        Intent intent = new Intent(this, SusuanForgetPwdActivity.class);
        startActivity(intent);
    }

    public void onRegister(View view) {
        Intent intent = new Intent(this, SusuanRegisterActivity.class);
        startActivity(intent);
    }

    //登录
    public void onLoginMain(View view) {
        final String phone = ed_phone.getText().toString().trim();
        String rawPwd = ed_pwd.getText().toString().trim();
        final String pwd = Encryption.md5(rawPwd);

        String url = MyInterface.URL + MyInterface.URL_LOGIN;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        // These fixed values go with every login request; the map is built before validation, so
        // it is simply dropped when the input is rejected.
        map.put("loginDevice", 1);
        map.put("pushToken", null);
        map.put("userType", 1);

        // the hash of an empty password is not empty, so check the typed text
        if (phone.equals("") || rawPwd.equals("")) {
            if (phone.equals("")) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            } else if (rawPwd.equals("")) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The keyboard is hidden once both fields are filled, even if the phone format check
            // then fails.
            AndroidUtils.HideKeyboard(SusuanLoginActivity.this, view);
            if (!Utils.isMobileNO(phone)) {
                Toast.makeText(this, "手机格式输入不正确", Toast.LENGTH_SHORT).show();
            } else {
                dialog.show();
                Xutils.Post(this, url, map, new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Dismissed first in both callbacks, so the spinner closes whatever the
                        // reply.
                        dialog.dismiss();
                        if (JsonUtils.getSuccess(result)) {
                            // The token, the user id and the hashed password go through MySpUtils;
                            // the hash is kept, not the typed password.
                            MySpUtils.SaveStringPreference(SusuanLoginActivity.this, MySpKey.SP_USER_TOKEN_KEY, JsonUtils.getQcToken(result));
                            MySpUtils.SaveStringPreference(SusuanLoginActivity.this, MySpKey.SP_USER_ID_KEY, JsonUtils.getUuid(result));
                            MySpUtils.SaveStringPreference(SusuanLoginActivity.this, MySpKey.SP_USER_PWD_KEY, pwd);
                            editor.putString(MySpKey.SP_USER_TOKEN_KEY, JsonUtils.getQcToken(result));
                            Set<String> set = new HashSet<String>();
                            set.add("student");
                            // The alias is the phone number and the only tag is "student"; the
                            // result callback is empty, so the outcome is not checked.
                            JPushInterface.setAliasAndTags(SusuanLoginActivity.this, phone, set,
                                    new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set<String> set) {

                                        }
                                    });
                            Toast.makeText(SusuanLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            // commit writes the token put above and this flag together,
                            // synchronously, before the screen finishes.
                            editor.putBoolean(MySpKey.SP_USER_IS_COMPLETE_KEY, true);
                            editor.commit();
                            finish();
                        } else {
                            AndroidUtils.Toast(SusuanLoginActivity.this, JsonUtils.getData(result));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        dialog.dismiss();
                        AndroidUtils.Toast(SusuanLoginActivity.this, "登录失败");
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes MainActivity by class name and this screen, then still passes
            // the key to super.
            MyActivityManager.finishActivity(MainActivity.class.getName());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
