/*
 * Shows the outcome of a finished level: a win or lose image and background, an animated accuracy
 * percentage, the time taken and the points gained. A timer task steps the percentage up by one on
 * the UI thread every 15 ms until it passes the real value, then shows the exact value and stops.
 * The retry and next buttons close the open level list and start screens, then reopen the level
 * list. They rebuild it from the order and subject id that the level list saved in the main
 * preferences, and next adds one to the order.
 */
package com.abc.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MySpKey;
import com.abc.utils.AndroidUtils;
import com.abc.utils.MyActivityManager;
import com.abc.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 闯关结果
 */
public class AdvanceResultActivity extends BasicActivity implements View.OnClickListener {

    private ImageView leftImg;
    private ImageView resultImg;
    private ImageView backgroundImg;
    private TextView rateTv;
    private TextView timeTv;
    private TextView integralTv;
    private Button againBtn;
    private Button nextBtn;
    /**
     * Drives the percentage count-up and is cancelled by the task once the final value is shown.
     */
    private Timer timer = new Timer();
    /**
     * Percentage currently shown, raised by one on each tick.
     */
    private int rate = 0;
    private boolean pass;
    private int rightCount;
    private int errorCount;
    private int score;
    private int length;
    /**
     * Runs on the timer thread, so the view work is posted to the UI thread; touching rateTv
     * directly from here would throw.
     */
    TimerTask task = new TimerTask() {
        public void run() {

            runOnUiThread(new Runnable() {
                public void run() {
                    rate++;
                    rateTv.setText(rate + "%");
                    // With no answers at all, this shows 0% on the first tick and stops, which
                    // avoids dividing by zero below.
                    if (rightCount + errorCount == 0) {
                        rateTv.setText("0%");
                        timer.cancel();
                    } else if (rate > rightCount * 100 / (rightCount + errorCount)) {
                        rateTv.setText(rightCount * 100 / (rightCount + errorCount) + "%");
                        timer.cancel();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_result);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        pass = bundle.getBoolean("pass");
        errorCount = bundle.getInt("errorCount");
        rightCount = bundle.getInt("rightCount");
        score = bundle.getInt("score");
        length = bundle.getInt("length");
        initView();
    }

    private void initView() {
        leftImg = (ImageView) findViewById(R.id.img_left);
        resultImg = (ImageView) findViewById(R.id.img_result);
        backgroundImg = (ImageView) findViewById(R.id.img_result_bg);
        rateTv = (TextView) findViewById(R.id.tv_result_rate);
        timeTv = (TextView) findViewById(R.id.tv_result_time);
        integralTv = (TextView) findViewById(R.id.tv_result_jf);
        againBtn = (Button) findViewById(R.id.btn_result_again);
        nextBtn = (Button) findViewById(R.id.btn_result_next);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.enlarge);
        // Keeps the result image at its enlarged end state instead of snapping back when the
        // animation ends.
        animation.setFillAfter(true);
        if (pass) {
            backgroundImg.setBackgroundResource(R.mipmap.bg_win);
            resultImg.setBackgroundResource(R.mipmap.cg_jg_img_win);
            // The next-level button is shown only after a pass; after a loss only retry is
            // offered.
            nextBtn.setVisibility(View.VISIBLE);
        } else {
            backgroundImg.setBackgroundResource(R.mipmap.bg_lose);
            resultImg.setBackgroundResource(R.mipmap.cg_jg_img_lose);
            nextBtn.setVisibility(View.GONE);
        }
        resultImg.startAnimation(animation);
        // The first tick runs at once, then one tick every 15 ms.
        timer.schedule(task, 0, 15);

        leftImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        againBtn.setOnClickListener(this);

        // The time shown is capped at 180000 ms, three minutes, even if the level took longer.
        if (length > 180000) {
            length = 180000;
        }
        timeTv.setText(TimeUtils.ms2str(length));
        // Points shown equal the count of right answers.
        integralTv.setText("+" + rightCount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()
                ) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_result_again:
                // Closes the open level list and start screens by class name so the new list does
                // not stack on top of the old ones.
                MyActivityManager.finishActivity(AdvanceListActivity.class.getName());
                MyActivityManager.finishActivity(AdvanceStartActivity.class.getName());

                Bundle bundle1 = new Bundle();
                // Retry sends the same saved order; because it is above zero unless nothing was
                // saved, the list skips reading subjectName.
                bundle1.putInt("order", getOrder(false));
                bundle1.putLong("subjecid", getAppMainPreferences().getLong(MySpKey.SP_ADVANCE_SUBJECTID_KEY, 0));
                bundle1.putInt("type", 2);
                AndroidUtils.gotoActivity(this, AdvanceListActivity.class, true, bundle1);
                finish();
                break;
            case R.id.btn_result_next:
                MyActivityManager.finishActivity(AdvanceListActivity.class.getName());
                MyActivityManager.finishActivity(AdvanceStartActivity.class.getName());
                Bundle bundle = new Bundle();
                // Next sends the saved order plus one; for example, a saved order of 3 reopens the
                // list with order 4.
                bundle.putInt("order", getOrder(true));
                bundle.putLong("subjecid", getAppMainPreferences().getLong(MySpKey.SP_ADVANCE_SUBJECTID_KEY, 0));
                bundle.putInt("type", 2);
                AndroidUtils.gotoActivity(this, AdvanceListActivity.class, true, bundle);
                finish();
                break;
        }
    }

    /**
     * Reads the order saved by the level list's click handler, 0 if none was saved, and adds one
     * only when isIncrement is true.
     */
    private int getOrder(boolean isIncrement) {
        int order = getAppMainPreferences().getInt(MySpKey.SP_ADVANCE_ORDER_KEY, 0);
        if (isIncrement) {
            order++;
        }
        return order;
    }

}
