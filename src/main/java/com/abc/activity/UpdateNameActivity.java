/*
 * Edits the user's display name, starting from the "content" extra. Saving posts the trimmed name
 * with the stored token. On a success reply the name is written to preferences under the name key,
 * the server message is toasted and the screen closes. Otherwise the reply's data field is toasted
 * and the screen stays open.
 */
package com.abc.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.utils.AndroidUtils;
import com.abc.utils.MySpUtils;

import java.util.HashMap;
import java.util.Map;

// 修改昵称
public class UpdateNameActivity extends BasicActivity {

    private EditText ed_Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_name);
        ed_Name = (EditText) findViewById(R.id.updateName_ed_id);
        ed_Name.setText(getIntent().getStringExtra("content"));

    }

    public void onSaveName(View view) {
        // Trimming means a name of only spaces is sent as an empty string.
        String name = ed_Name.getText().toString().trim();
        String url= MyInterface.URL+ MyInterface.URL_UPDATENAME;
        Map<String, Object> map = new HashMap<>();
        map.put("qcToken", MySpUtils.getAppPreferences(this).getString(MySpKey.SP_USER_TOKEN_KEY,""));
        map.put("name",name);
        Xutils.Post(this, url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonUtils.getSuccess(result)) {
                    // The name is read again from the field when the reply arrives rather than
                    // taken from the captured value.
                    MySpUtils.SaveStringPreference(UpdateNameActivity.this,MySpKey.SP_USER_NAME_KEY,ed_Name.getText().toString().trim());
                    AndroidUtils.Toast(UpdateNameActivity.this, JsonUtils.getMsg(result));
                    finish();
                } else {
                    // On failure the data field of the reply is shown instead of the message
                    // field.
                    AndroidUtils.Toast(UpdateNameActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
