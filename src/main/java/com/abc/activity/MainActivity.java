package com.abc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.adapter.MainAdapter;
import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.info.AdvanceGradeInfo;
import com.abc.info.AdvanceInfo;
import com.abc.info.MyInfo;
import com.abc.utils.AndroidUtils;
import com.abc.utils.MySpUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Home screen that shows subjects in a two-column grid and caches the user's profile. Each time it
 * resumes, it checks for a saved token. With a token, it requests the subject list with subject id
 * "0" and the user info. Without one, it opens login. A successful subject response also saves the
 * token, and a failure with code 20003 or the expired-auth message sends the user back to login.
 * The profile response is parsed with Gson and each field is written to preferences for other
 * screens to read.
 */
public class MainActivity extends BasicActivity {

    private ImageView leftImg;
    private RecyclerView recyclerView;
    private MainAdapter adapter;
    private ArrayList<AdvanceGradeInfo> arrayList;
    private AdvanceInfo info;
    String token;
    private SharedPreferences preferences;
    private TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("cn.mx.three", MODE_PRIVATE);
        initView();
    }

    /**
     * Loading here rather than in onCreate means the data refreshes after returning from login or
     * settings, since login is started without finishing this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getQcToken().length() > 0) {
            preferences = getSharedPreferences("cn.mx.three", MODE_PRIVATE);
            token = getQcToken();
            initData();
            getMyInfo();
        } else {
            startActivity(new Intent(this, SusuanLoginActivity.class));
        }

    }


    private void initView() {
        setTitle("知识大闯关");

        leftImg = (ImageView) findViewById(R.id.img_left);
        rightTv = (TextView) findViewById(R.id.tv_right);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Glide.with(MainActivity.this).load(R.mipmap.img_mine).into(leftImg);
        arrayList = new ArrayList<>();
        adapter = new MainAdapter(this, arrayList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SusuanSettingActivity.class);
                startActivity(intent);
            }
        });
        rightTv.setText("关于");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Sent as the string "0", whereas the level list sends a chosen subject's id as a number.
        map.put("subjectid", "0");
        map.put("qcToken", token);
        Xutils.Get(this, MyInterface.URL + MyInterface.URL_QUESTION_GRADE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonUtils.getSuccess(result)) {
                    // Cleared before refilling because onResume repeats this request each time the
                    // screen comes back; without it the grid would show duplicates.
                    arrayList.clear();
                    info = JsonUtils.getAdvanceGradeInfo(result);
                    arrayList.addAll(info.getSubjects());
                    adapter.notifyDataSetChanged();
                    // The token is saved only after the server has accepted it.
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_TOKEN_KEY, token);
                } else {
                    // Either signal alone counts as an expired login; other failures are ignored
                    // silently.
                    if (JsonUtils.getCode(result) == 20003 || JsonUtils.getMsg(result).equals("认证信息失效")) {
                        startActivity(new Intent(MainActivity.this, SusuanLoginActivity.class));
                    }
                }
            }
        });

    }

    private void getMyInfo() {
        String url = MyInterface.URL + MyInterface.URL_SEARCH_USER_INFO;
        Map<String, Object> params = new HashMap<>();
        params.put("qcToken", getQcToken());
        Xutils.Get(this, url, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonUtils.getSuccess(result)) {
                    Gson gson = new Gson();
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    MyInfo.DataBean dataBean = myInfo.getData();
                    // Win rate as a whole percent, rounded down: 3 wins of 4 gives 0.75 × 100 =
                    // 75. With 0 wins of 0 games the division gives NaN, and the int cast turns
                    // NaN into 0.
                    int rate = (int) ((double) dataBean.getPkWinCount() / dataBean.getPkTotalCount() * 100);
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_NAME_KEY, dataBean.getName());
                    MySpUtils.SaveIntPreference(MainActivity.this, MySpKey.SP_USER_GENDER, dataBean.getGender());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_SCHOOL, dataBean.getSchoolName());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_GRADEN, dataBean.getGradeName());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_PHONE_NUM, dataBean.getPhone());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_THROUGHSTR, dataBean.getNowBreakthroughStr());
                    // Stored with a trailing % sign, for example "75%", and counts below are
                    // stored as strings rather than ints.
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_PKODDS, rate + "%");
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_PKCOUNT, "" + dataBean.getPkWinCount());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_FINISH_WORK, "" + dataBean.getHomeworkCount());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.SP_USER_XINGXING, "" + dataBean.getTotalScore());
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.USER_GRADEID, dataBean.getGradeId() + "");
                    MySpUtils.SaveStringPreference(MainActivity.this, MySpKey.USER_IMAGE_HEAD, dataBean.getUserHeaderAUrl());
                } else {
                    // On failure, the response's data field is shown as a toast and the cached
                    // profile is left unchanged.
                    AndroidUtils.Toast(MainActivity.this, JsonUtils.getData(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
}
