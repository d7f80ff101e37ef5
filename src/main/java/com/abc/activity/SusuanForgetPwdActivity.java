/*
 * Lets a user reset a forgotten password with a phone number and an SMS verification code. onSend
 * checks the number and passes it to senVerification, which locks the code button for 60 seconds
 * and posts the request. A Timer created with the activity ticks every second and counts time_sec
 * down on the UI thread, unlocking the button at zero. onCommit posts the phone, the code and the
 * MD5 of the new password, and on success opens the login screen.
 */
package com.abc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.utils.AndroidUtils;
import com.abc.utils.Encryption;
import com.abc.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SusuanForgetPwdActivity extends BasicActivity {
    //初始化控件
    private Toolbar toolBar;
    private EditText ed_phone;
    private EditText ed_pwd;
    private EditText ed_code;
    private Button timeButton;
    //创建定时器对象
    private int time_sec = 0;
    private Timer timer = new Timer();
    /**
     * Once scheduled this runs until the timer is cancelled, doing its work through runOnUiThread
     * so time_sec and the button change only on the main thread. After senVerification sets 60,
     * the first tick shows "59s" and the sixtieth reaches 0 and restores the orange, clickable
     * button; while idle the value keeps falling and the idle look is reapplied every second.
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
        setContentView(R.layout.activity_forget_pwd_susuan);
        // First tick after one second, then one per second until onDestroy cancels the timer.
        timer.schedule(task, 1000, 1000);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting updates to this destroyed screen's views.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.forget_toolbar);
        timeButton = (Button) findViewById(R.id.obtain_pwd);
        ed_phone = (EditText) findViewById(R.id.forget_phone);
        ed_pwd = (EditText) findViewById(R.id.news_pwd);
        ed_code = (EditText) findViewById(R.id.forget_code);

        //返回
        toolBar.setNavigationIcon(R.mipmap.btn_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //确定
    public void onCommit(View view) {
        String phone = ed_phone.getText().toString().trim();
        // Only the MD5 of the trimmed password is sent, the same form the login screen sends.
        String pwd = Encryption.md5(ed_pwd.getText().toString().trim());
        String code = ed_code.getText().toString().trim();

        String url = MyInterface.URL + MyInterface.URL_FORGETPWD;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        map.put("newPassword", pwd);

        Xutils.Post(this, url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A success shows the server's message field, while a failure shows the data field
                // instead.
                if (JsonUtils.getSuccess(result)) {
                    startActivity(new Intent(SusuanForgetPwdActivity.this, SusuanLoginActivity.class));
                    AndroidUtils.Toast(SusuanForgetPwdActivity.this, JsonUtils.getMsg(result));
                } else {
                    AndroidUtils.Toast(SusuanForgetPwdActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //获取验证码
    public void onSend(View view) {
        // Empty input is reported before the format check, so a tap gives at most one toast and
        // only a well-formed number reaches the server.
        if (ed_phone.getText().toString().trim().equals("")) {
            AndroidUtils.Toast(this, "请输入手机号码");
        } else if (!Utils.isMobileNO(ed_phone.getText().toString().trim())) {
            AndroidUtils.Toast(this, "手机号码格式有误");
        } else {
            String phone = ed_phone.getText().toString().trim();
            String url = MyInterface.URL + MyInterface.URL_FORGETPWDVERIFY;
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            senVerification(this, url, map);
        }
    }

    //获取验证码
    private void senVerification(Context context, String url, Map<String, Object> map) {
        // The lockout starts before any reply, so the button stops taking taps at once. If the
        // server refuses, time_sec drops to 0 and the next tick unlocks the button, while onError
        // leaves the full 60 seconds to run.
        time_sec = 60;
        timeButton.setBackgroundResource(R.color.gray);
        timeButton.setClickable(false);
        Xutils.Post(context, url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonUtils.getSuccess(result)) {
                    AndroidUtils.Toast(SusuanForgetPwdActivity.this, JsonUtils.getMsg(result));
                } else {
                    time_sec = 0;
                    AndroidUtils.Toast(SusuanForgetPwdActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
