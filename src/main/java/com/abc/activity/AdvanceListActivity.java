/*
 * Shows the levels of one subject in a four-column grid and opens the start screen for any level
 * that is unlocked. onCreate reads the launching bundle, builds the grid over an empty list and
 * then requests the subject's levels. The response fills both the list the adapter draws and the
 * info object that the click handler reads for the chosen level's ids and name. A click on an open
 * level stores the order and subject id in the main preferences, and the result screen reads them
 * back to rebuild this screen.
 */
package com.abc.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.mx.three.R;

import com.abc.adapter.AdvanceListAdapter;
import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.commom.MySpKey;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.info.AdvanceGradeInfo;
import com.abc.info.AdvanceInfo;
import com.abc.utils.AndroidUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdvanceListActivity extends BasicActivity {
    private RecyclerView recyclerView;
    private ImageView leftImg;
    /**
     * Level order passed in by the caller; each level click saves it so the result screen can
     * reopen this list with the same value.
     */
    private int order = 0;
    private String subjectName;
    private long parentorderid;
    private long subjecid;
    private AdvanceListAdapter adapter;
    private ArrayList<AdvanceGradeInfo> arrayList;
    /**
     * Parsed response, null until the request succeeds; the click handler reads the chosen level's
     * id, order id and name from it.
     */
    private AdvanceInfo info;
    private int subjectOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_list);
        AndroidUtils.forbidKeyboard(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        order = bundle.getInt("order");
        subjecid = bundle.getLong("subjecid", 0);
        // When order is above zero, subjectName and parentorderid are not read, so they stay null
        // and 0, and a later click forwards parentorderid as 0.
        if (order > 0) {
        } else {
            subjectName = bundle.getString("subjectName");
            parentorderid = bundle.getLong("parentorderid", 0);
        }
        initView();
        initData();
    }

    private void initView() {
        setTitle("选关");
        leftImg = (ImageView) findViewById(R.id.img_left);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        arrayList = new ArrayList<>();
        adapter = new AdvanceListAdapter(this, arrayList);
        // Four columns per row; positions run left to right, so position 0 is level 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClicListener(new AdvanceListAdapter.OnItemClickListener() {
            @Override
            public void onItenClick(View view, int position) {
                // A level opens only when its position is not above that item's alreadyPass value;
                // for example, alreadyPass 2 opens positions 0, 1 and 2, and position 3 shows the
                // locked toast.
                if (position <= arrayList.get(position).getAlreadyPass()) {
                    // Both values are committed before the next screen starts, so the result
                    // screen reads the current level's order and subject id rather than older
                    // ones.
                    getAppMainPreferences().edit().putInt(MySpKey.SP_ADVANCE_ORDER_KEY, order).commit();
                    getAppMainPreferences().edit().putLong(MySpKey.SP_ADVANCE_SUBJECTID_KEY, subjecid).commit();
                    Bundle bundle = new Bundle();
                    bundle.putLong("parentid", subjecid);
                    bundle.putLong("subjectId", info.getSubjects().get(position).getSubjectId());
                    bundle.putLong("parentorderid", parentorderid);
                    bundle.putLong("subjectorderid", info.getSubjects().get(position).getOrderID());
                    bundle.putString("subjectName", info.getSubjects().get(position).getSubjectName());
                    // Stored as a 1-based level number: position 0 is shown as level 1 on the
                    // start screen.
                    bundle.putInt("order", position + 1);
                    AndroidUtils.gotoActivity(AdvanceListActivity.this, AdvanceStartActivity.class, true, bundle);
                } else {
                    AndroidUtils.Toast(AdvanceListActivity.this, "待解锁");
                }


            }
        });
    }

    private void initData() {
        SharedPreferences sp = getSharedPreferences("cn.mx.three", MODE_PRIVATE);
        // An empty string is sent as the token when none is saved under this key.
        String token = sp.getString(MySpKey.SP_USER_TOKEN_KEY, "");
        Map<String, Object> map = new HashMap<>();
        map.put("subjectid", subjecid);
        map.put("qcToken", token);

        Xutils.Get(this, MyInterface.URL + MyInterface.URL_QUESTION_GRADE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                info = JsonUtils.getAdvanceGradeInfo(result);
                subjectOrderId = info.getSubjectOrderId();
                // The list is not cleared first; this is safe because the request runs once per
                // onCreate, on a list that starts empty.
                arrayList.addAll(info.getSubjects());
                adapter.notifyDataSetChanged();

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
