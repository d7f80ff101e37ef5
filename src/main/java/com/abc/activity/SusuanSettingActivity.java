/*
 * Shows a settings list of the stored user name, phone number and a password entry, rebuilding it
 * from app preferences on every resume so that edits made in child screens show on return. Tapping
 * the name row opens the name editor prefilled with the current value, and tapping the password
 * row opens the password screen. The toolbar back arrow returns result code 200 with an "image"
 * extra. onCancel posts a logout request carrying the stored token, and in its onFinished callback
 * shows a toast, clears the "cn.mx.three" preferences file and closes the screen.
 */
package com.abc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.utils.AndroidUtils;
import com.abc.utils.MySpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SusuanSettingActivity extends BasicActivity {

    private Toolbar toolBar;
    private ListView listView;
    /**
     * Backing rows for the SimpleAdapter, each a map with "title" and "content" keys, refilled by
     * initData.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    private static final int PHOTO_CARMERA = 1;
    private static final int PHOTO_PICK = 2;
    private static final int PHOTO_CUT = 3;
    /**
     * The name is computed once, when the activity object is constructed, so its timestamp is the
     * creation time of this screen.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());


    /**
     * Formats the current local time with a quoted literal prefix, giving a name of the form
     * PNG_yyyyMMdd_HHmmss.png with the fields filled in.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return sdf.format(date) + ".png";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_susuan);
        initView();
        initListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded here rather than in onCreate so a name saved by UpdateNameActivity to preferences
        // appears as soon as this screen resumes.
        initData();
    }

    private void initData() {
        // Clearing first keeps repeated resumes from appending duplicate rows.
        datas.clear();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "姓名");
        map1.put("content", MySpUtils.getAppPreferences(this).getString(MySpKey.SP_USER_NAME_KEY,""));

        Map<String, Object> map2 = new HashMap<>();
        map2.put("title", "修改密码");
        map2.put("content", "");

        Map<String, Object> map3 = new HashMap<>();
        map3.put("title", "手机账号");
        map3.put("content",MySpUtils.getAppPreferences(this).getString(MySpKey.SP_USER_PHONE_NUM,""));

        // Adding order is name, phone, password, so the rows sit at positions 0, 1 and 2; the
        // click switch in initListen relies on these positions.
        datas.add(map1);
        datas.add(map3);
        datas.add(map2);
        SimpleAdapter adapter = new SimpleAdapter(this, datas, R.layout.setting_item, new String[]{"title", "content"}
                , new int[]{R.id.setting_title, R.id.setting_content_id});
        listView.setAdapter(adapter);
    }

    private void initListen() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result data instead of a new one.
                Intent intent = getIntent();
                intent.putExtra("image", MySpKey.USER_IMAGE_HEAD);
                setResult(200, intent);
                SusuanSettingActivity.this.finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1, the phone row, has no case and does nothing; case 2 falls through
                // into default, which only breaks.
                switch (position) {
                    case 0:
                        updateName();
                        break;
                    case 2:
                        startActivity(new Intent(SusuanSettingActivity.this,UpdatePwdActivity.class));
                    default:
                        break;
                }
            }
        });
    }

    private void updateName() {
        Intent intent = new Intent();
        intent.setClass(this, UpdateNameActivity.class);
        intent.putExtra("position", 0);
        // Row 0 is the name row, so its content is the currently shown name, which the editor
        // reads from the "content" extra.
        intent.putExtra("content", (String) datas.get(0).get("content"));
        startActivity(intent);
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.setting_toolbar_id);
        listView = (ListView) findViewById(R.id.setting_ListView);
        toolBar.setNavigationIcon(R.mipmap.btn_back);
    }

    /**
     * The public void method taking a View is the form Android needs for a click handler declared
     * in a layout.
     */
    public void onCancel(View view) {
        onExit();

    }

    private void onExit() {
        String url= MyInterface.URL+ MyInterface.URL_EXIT;
        Map<String, Object> map = new HashMap<>();
        // An empty string is sent when no token is stored.
        String qcToken =  MySpUtils.getAppPreferences(this).getString(MySpKey.SP_USER_TOKEN_KEY,"");
        map.put("qcToken",qcToken);
        Xutils.Post(this, url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                AndroidUtils.Toast(SusuanSettingActivity.this,"退出");
                SharedPreferences preferences = getSharedPreferences("cn.mx.three", MODE_PRIVATE);
                // commit writes synchronously, so the preferences are already cleared when finish
                // runs.
                preferences.edit().clear().commit();
                finish();
            }
        });
    }
}
