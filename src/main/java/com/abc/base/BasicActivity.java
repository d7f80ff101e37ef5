/*
 * Activity base class that sets up each screen on creation by hiding the navigation bar, dropping
 * the title feature and registering itself with MyActivityManager. It also provides lazy access to
 * a private SharedPreferences file, a token read from that file, a title setter and a one-slot
 * permission flow. requestPermission either calls the handler at once or stores it in mHandler and
 * asks the system. onRequestPermissionsResult later sends the outcome to that stored handler as
 * granted, never-ask or denied.
 */
package com.abc.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.mx.three.R;

import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.utils.AndroidUtils;
import com.abc.utils.MyActivityManager;
import com.abc.utils.PermissionUtils;

public class BasicActivity extends AppCompatActivity {
    private SharedPreferences mAppMainPreferences;
    private PermissionHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.hideNavigationBar(this);
        // supportRequestWindowFeature has to run before any content view is added, so a subclass
        // must call super.onCreate before its own setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去掉app名称和栏目
        MyActivityManager.addActivity(this);//将当前activity加入到管理中

    }

    protected SharedPreferences getAppMainPreferences() {
        // The file is opened on first use and then cached; it is named by MyInterface.BASE_PACKAGE
        // and opened in private mode.
        if (mAppMainPreferences == null) {
            mAppMainPreferences = getSharedPreferences(MyInterface.BASE_PACKAGE, MODE_PRIVATE);
        }
        return mAppMainPreferences;
    }

    protected String getQcToken() {
        // Returns an empty string, not null, when no token has been stored yet.
        String token = getAppMainPreferences().getString(MySpKey.SP_USER_TOKEN_KEY, "");
        return token;
    }

    //设置标题栏
    public void setTitle(String string) {
        // This only has an effect on layouts that contain tv_title; on any other layout
        // findViewById returns null and the text is silently dropped.
        TextView viewById = (TextView) findViewById(R.id.tv_title);
        if(viewById!=null){
            viewById.setText(string);
        }
    }

    protected void requestPermission(String[] permissions, PermissionHandler handler) {
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            // When every permission is already held, the handler runs synchronously and mHandler
            // is left untouched.
            handler.onGranted();
        } else {
            //request permissions
            mHandler = handler;
            // The request code is always 1 and the result callback does not check it, so any
            // permission result reaching this activity goes to mHandler.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If no request has stored a handler, results are ignored; mHandler is never cleared, so
        // it stays set after it has been used.
        if (mHandler != null) {
            //分三种情况
            if (PermissionUtils.verifyPermissions(grantResults)) {
                mHandler.onGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                if (!mHandler.onNeverAsk()) {
                    Toast.makeText(this, "权限已被拒绝,请在设置-应用-权限中打开", Toast.LENGTH_SHORT).show();
                }
            } else {
                mHandler.onDenied();
            }
        }
    }

    /**
     * This is a non-static inner class, so an instance can only be created with an enclosing
     * BasicActivity. Only onGranted must be implemented; onDenied does nothing by default and
     * onNeverAsk returns false, which keeps the default toast.
     */
    public abstract class PermissionHandler {
        public abstract void onGranted();

        public void onDenied() {

        }

        /**
         * 总是拒绝
         *
         * @return true表示已处理，不需要使用默认处理
         */
        public boolean onNeverAsk() {
            return false;
        }
    }

}
