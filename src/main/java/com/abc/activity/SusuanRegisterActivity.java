/*
 * Registers a new account with a phone number, an SMS code and a password. senVerify checks the
 * phone and calls senVerification, which starts a 60-second lockout of the code button that a
 * once-per-second Timer counts down on the UI thread. onPerfect checks every field and a password
 * length of 6 to 16, then posts the phone, the code and the MD5 of the password. On success it
 * saves the phone and the hash, opens the login screen and closes itself. onDestroy cancels the
 * timer and clears the static activity field.
 */
package com.abc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.abc.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SusuanRegisterActivity extends BasicActivity {
    private Toolbar toolBar;
    private Button timeButton;
    private TextView agreementTv;
    private EditText ed_phone, ed_pwd, ed_verification;
    private ProgressDialog dialog;
    /**
     * Same guard as the login screen: onDestroy sets it to null only if it still refers to this
     * instance.
     */
    public static Activity activity;

    //创建定时器对象
    private int time_sec = 0;
    private Timer timer = new Timer();
    /**
     * Ticks until the timer is cancelled and moves onto the main thread before touching time_sec
     * or the button. After senVerification sets 60, the first tick shows "59s" and the sixtieth
     * reaches 0 and restores the clickable orange button; while idle the value keeps falling and
     * the idle look is reapplied every second.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    time_sec--;
                    if (time_sec <= 0) {
                        timeButton.setText("获取验证码");
                        timeButton.setBackgroundResource(R.color.orange);
                        timeButton.setClickable(true);
                    } else {
                        timeButton.setText(time_sec + "s");
                        timeButton.setBackgroundResource(R.color.gray);
                        timeButton.setClickable(false);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_susuan);
        // Starts one second after creation and repeats every second until onDestroy cancels it.
        timer.schedule(task, 1000, 1000);
        activity = this;
        initView();
        initListen();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops further ticks from posting updates to a destroyed screen's views.
        timer.cancel();
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private void initListen() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击协议状态跳转
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.gotoActivity(SusuanRegisterActivity.this, AgreementActivity.class, true);
            }
        });
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.register_toolbar);
        timeButton = (Button) findViewById(R.id.obtain_pwd);
        ed_phone = (EditText) findViewById(R.id.register_phone);
        ed_pwd = (EditText) findViewById(R.id.register_news_pwd);
        ed_verification = (EditText) findViewById(R.id.register_code);
        agreementTv = (TextView) findViewById(R.id.register_agreement);

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("加载中...");

        //返回
        toolBar.setNavigationIcon(R.mipmap.btn_back);
    }

    public void onLogin(View view) {
        Intent intent = new Intent(this, SusuanLoginActivity.class);
        startActivity(intent);
    }

    public void onPerfect(View view) {
        final String phone = ed_phone.getText().toString().trim();
        String verification = ed_verification.getText().toString().trim();
        final String pwd = ed_pwd.getText().toString().trim();

        // The checks run in a fixed order, so only the first problem is shown: empty phone, then
        // empty code, then empty password, then length. Length is counted on the trimmed text and
        // must be 6 to 16 inclusive, so "abc12" (5 characters) is rejected and a 16-character
        // password passes.
        if (phone.equals("") || pwd.equals("") || verification.equals("") ||
                pwd.length() < 6 || pwd.length() > 16) {
            if (phone.equals("")) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            } else if (verification.equals("")) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if (pwd.equals("")) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (pwd.length() < 6 || pwd.length() > 16) {
                Toast.makeText(this, "请输入6～16位数字或字母", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Phone format is checked only after every field passes, so a malformed number typed
            // with a short password reports the length first.
            if (!Utils.isMobileNO(phone)) {
                Toast.makeText(this, "手机格式输入不正确", Toast.LENGTH_SHORT).show();
            } else {
                dialog.show();

                String path = MyInterface.URL + MyInterface.URL_REGISTER;

                // Hashing comes after validation, so the length rule applies to the typed text;
                // this same MD5 is both sent and saved below.
                final String password = Encryption.md5(pwd);

                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("password", password);
                map.put("userType", 1);
                map.put("verifyCode", verification);
                map.put("otherLoginType", "");
                map.put("otherLoginOpenId", "");

                Xutils.Post(this, path, map, new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        dialog.dismiss();

                        if (JsonUtils.getSuccess(result)) {
                            // Stores the phone and the hash, not the typed password, before moving
                            // to login.
                            MySpUtils.SaveStringPreference(SusuanRegisterActivity.this, MySpKey.SP_USER_PHONE_NUM, phone);
                            MySpUtils.SaveStringPreference(SusuanRegisterActivity.this, MySpKey.SP_USER_PWD_KEY, password);
                            AndroidUtils.Toast(SusuanRegisterActivity.this, "注册成功");
                            Intent intent = new Intent(SusuanRegisterActivity.this, SusuanLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // A failure here shows the server's message field, whereas the code
                            // request below shows the data field.
                            AndroidUtils.Toast(SusuanRegisterActivity.this, JsonUtils.getMsg(result));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        dialog.dismiss();
                        AndroidUtils.Toast(SusuanRegisterActivity.this, "注册失败");
                    }
                });
            }
        }
    }

    //发送验证码
    public void senVerify(View view) {
        // Empty input is reported before the format check, and only a well-formed number is sent
        // to the verification endpoint.
        if (ed_phone.getText().toString().trim().equals("")) {
            AndroidUtils.Toast(this, "请输入手机号码");
        } else if (!Utils.isMobileNO(ed_phone.getText().toString().trim())) {
            AndroidUtils.Toast(this, "手机号码格式有误");
        } else {
            String phone = ed_phone.getText().toString().trim();
            String url = MyInterface.URL + MyInterface.URL_VERIFY;
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            senVerification(this, url, map);
        }
    }

    //获取验证码
    private void senVerification(Context context, String url, Map<String, Object> map) {
        // The lockout begins before any reply, so the button stops taking taps at once. A refused
        // request sets time_sec to 0 and the next tick unlocks the button, while onError leaves
        // the full 60 seconds to run.
        time_sec = 60;
        timeButton.setBackgroundResource(R.color.gray);
        timeButton.setClickable(false);
        Xutils.Post(context, url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonUtils.getSuccess(result)) {
                    AndroidUtils.Toast(SusuanRegisterActivity.this, JsonUtils.getMsg(result));
                } else {
                    time_sec = 0;
                    AndroidUtils.Toast(SusuanRegisterActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
