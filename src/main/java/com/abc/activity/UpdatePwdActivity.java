/*
 * Changes the password after local checks. The checks run in order and the first failure shows a
 * toast. The last check compares the MD5 of the old password with the hash stored in the main
 * preferences. When every check passes, the MD5 hashes of the old and new passwords are posted
 * with the token. On success the new hash replaces the stored one, so the next change is checked
 * against it.
 */
package com.abc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.utils.AndroidUtils;
import com.abc.utils.Encryption;
import com.abc.utils.MySpUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BasicActivity {

    private EditText oldPwd;
    private EditText newPwd;
    private EditText repeat;
    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
    }

    private void initView() {
        oldPwd = (EditText) findViewById(R.id.old_pwd_id);
        newPwd = (EditText) findViewById(R.id.new_pwd_id);
        repeat = (EditText) findViewById(R.id.repeat_pwd_id);
        toolBar = (Toolbar)findViewById(R.id.update_pwd_toolBar_id);
        toolBar.setNavigationIcon(R.mipmap.btn_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns true only if all five checks pass. The empty checks use the untrimmed text, so a
     * value of spaces counts as entered.
     */
    private boolean checkPsw() {
        boolean result = false;
        if (oldPwd.getText().toString().equals("")) {
            AndroidUtils.Toast(this, "请输入旧密码");
        } else if (newPwd.getText().toString().equals("")) {
            AndroidUtils.Toast(this, "请输入新密码");
        } else if (repeat.getText().toString().equals("")) {
            AndroidUtils.Toast(this, "请重复新密码");
        } else if (!repeat.getText().toString().equals(newPwd.getText().toString())) {
            AndroidUtils.Toast(this, "两次输入的新密码不一致");
        } else if (!Encryption.md5(oldPwd.getText().toString()).equals(getAppMainPreferences()
                .getString(MySpKey.SP_USER_PWD_KEY, ""))) {
            AndroidUtils.Toast(this, "修改失败，原密码不正确");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Entry point for the confirm button; nothing is sent unless checkPsw returns true.
     */
    public void onSure(View view) {
        if (checkPsw()) {
            save();
        }
    }

    private void save() {
        // The repeat field is hashed because checkPsw has already confirmed it equals the
        // new-password field. The variable is final so the callback can store it.
        final String newPassword = Encryption.md5(repeat.getText().toString());
        Map<String, Object> map = new HashMap<>();
        map.put("qcToken", MySpUtils.getAppPreferences(this).getString(MySpKey.SP_USER_TOKEN_KEY, ""));
        map.put("oldPassword", Encryption.md5(oldPwd.getText().toString()));
        map.put("newPassword", newPassword);
        Xutils.Post(this, MyInterface.URL + MyInterface.URL_UPDATE_PWD, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Success is judged by JsonUtils.getFixResult here, not getSuccess as in the name
                // screen, and the toast texts are fixed strings.
                if (JsonUtils.getFixResult(result)) {
                    // Updating the stored hash keeps the local old-password check in line with the
                    // server after the change.
                    MySpUtils.SaveStringPreference(UpdatePwdActivity.this, MySpKey.SP_USER_PWD_KEY, newPassword);
                    AndroidUtils.Toast(UpdatePwdActivity.this, "修改成功");
                    finish();
                }else {
                    AndroidUtils.Toast(UpdatePwdActivity.this,"修改失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
