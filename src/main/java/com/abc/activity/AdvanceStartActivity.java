/*
 * Shows the intro for one level: its number and name, a ranking list for the subject, and the
 * user's own earlier result if one exists. onCreate reads the ids passed by the level list, fills
 * the header, then requests the pass ranking. When the request succeeds, the response fills the
 * list and the summary text and sets the button label. The start button forwards the subject,
 * parent and order ids to the question screen, and the close image ends this screen.
 */
package com.abc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.adapter.AdvanceRankAdapter;
import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.Xutils;
import com.abc.info.AdvancePassRankInfo;
import com.abc.utils.AndroidUtils;
import com.abc.utils.TimeUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 开始闯关
 */
public class AdvanceStartActivity extends BasicActivity implements View.OnClickListener {

    private TextView orderTv;
    private TextView titleTv;
    private TextView contextTv;
    private ImageView closeImg;
    private Button startBtn;
    private TextView nodataTv;
    private int order;
    private long subjectId;
    private String subjectName;
    private long parentorderid;
    private long parentid;
    private long subjectorderid;
    /**
     * Ranking response, null until the request succeeds; it is read only inside setDataToView.
     */
    AdvancePassRankInfo passRankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_start);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        subjectId = bundle.getLong("subjectId");
        subjectName = bundle.getString("subjectName");
        parentorderid = bundle.getLong("parentorderid");
        parentid = bundle.getLong("parentid");
        subjectorderid = bundle.getLong("subjectorderid");
        // Falls back to level 1 when the caller sent no order.
        order = bundle.getInt("order", 1);
        initview();
        initdata();
    }

    private void initdata() {
        Map<String, Object> map = new HashMap<>();
        map.put("qcToken", getQcToken());
        map.put("subjectid", subjectId);

        Xutils.Get(this, MyInterface.URL + MyInterface.URL_QUESTION_GET_USER_PASSRANK_INTERFACE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                passRankInfo = JsonUtils.getPassRank(result);
                setDataToView();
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

    private void setDataToView() {
        ListView rankLv = (ListView) findViewById(R.id.lv_rank);
        // When the ranking list is empty, the list view shows the no-data text instead.
        rankLv.setEmptyView(nodataTv);
        rankLv.setAdapter(new AdvanceRankAdapter(this, passRankInfo.getUserList()));
        // A user result counts as present only when the uuid is non-null, non-empty and not the
        // literal text "null"; otherwise the button reads as a first attempt.
        if (passRankInfo.getUserUuid() != null && !passRankInfo.getUserUuid().equals("") && !passRankInfo.getUserUuid().equals("null")) {
            // Integer percent, rounded down: 8 right out of 10 total gives 80.
            int rate = passRankInfo.getRightCount() * 100 / passRankInfo.getTotalCount();
            String rank;
            // A ranking of zero or less is shown as "no ranking yet" text rather than a position.
            if (passRankInfo.getRanking() <= 0) {
                rank = "暂无排名";
            } else {
                rank = "第" + passRankInfo.getRanking() + "名";
            }
            contextTv.setText("正确率：" + rate + "%\n" +
                    "用时：" + TimeUtils.ms2str(passRankInfo.getLength()) + "\n" +
                    "全国排名：" + rank);
            startBtn.setText("再次闯关");
        } else {
            startBtn.setText("开始闯关");
        }
    }

    private void initview() {
        orderTv = (TextView) findViewById(R.id.tv_order);
        titleTv = (TextView) findViewById(R.id.tv_title);
        contextTv = (TextView) findViewById(R.id.tv_context);
        closeImg = (ImageView) findViewById(R.id.img_close);
        startBtn = (Button) findViewById(R.id.btn_start);
        nodataTv = (TextView) findViewById(R.id.tv_nodata);

        orderTv.setText("第" + order + "关");
        titleTv.setText(subjectName);
        startBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()
                ) {
            case R.id.btn_start:
                // subjectName and order are not forwarded; only the ids go to the question screen.
                Bundle bundle = new Bundle();
                bundle.putLong("subjectId", subjectId);
                bundle.putLong("parentorderid", parentorderid);
                bundle.putLong("parentid", parentid);
                bundle.putLong("subjectorderid", subjectorderid);
                AndroidUtils.gotoActivity(this, AdvanceQuestionActivity.class, true, bundle);
                break;
            case R.id.img_close:
                finish();
                break;
        }
    }
}
