/*
 * Runs a timed question session: once a bundled HTML page has loaded in a bridge WebView, it
 * fetches the question list for a subject, shows one question at a time in that page, and collects
 * the user's key presses into per-question answer lists. Native code and the page talk through
 * named bridge handlers. The page renders each question and returns the current value of a blank,
 * and it reports which blank has focus through onfocusNotify. A 180-second countdown starts once
 * the first question is rendered. Moving between questions grades the current one; finishing or
 * running out of time grades it too, then posts every answer and opens the result screen.
 */
package com.abc.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.mx.three.R;

import com.abc.base.BasicActivity;
import com.abc.commom.MyInterface;
import com.abc.http.JsonUtils;
import com.abc.http.MyCallBack;
import com.abc.http.MyHadlerCallBack;
import com.abc.http.MyWebViewClient;
import com.abc.http.Xutils;
import com.abc.info.AdvanceResultInfo;
import com.abc.info.HomeworkQuestionAnswerInfo;
import com.abc.info.HomeworkQuestionItemInfo;
import com.abc.info.SubmitAnswerInfo;
import com.abc.utils.AndroidUtils;
import com.abc.utils.DensityUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 进阶答题页
 */
public class AdvanceQuestionActivity extends BasicActivity implements View.OnClickListener {

    private ImageView leftImg;
    private TextView rightTv;
    /**
     * Countdown labels, rewritten on every timer tick with zero-padded minutes and seconds.
     */
    private TextView tv_time_count_min, tv_time_count_sec;

    /**
     * startTime is set when the first question finishes rendering and endTime is set in submit;
     * their difference, capped at 180000 ms, is posted as the time taken.
     */
    private long startTime, endTime;
    /**
     * Together with time_sec this gives 2 * 60 + 60 = 180 seconds, which matches the progress bar
     * maximum of 180 set in initView and initData.
     */
    private int time_min = 2;//分
    private int time_sec = 60;//秒
    /**
     * One Timer drives the countdown; after cancel() a java.util.Timer cannot schedule again, so
     * cancelling it in submit, onDestroy or the exit dialog ends the countdown for good.
     */
    private Timer timer = new Timer();

    private ProgressBar progressBar;
    private LinearLayout keyboardNumView, keyboardOtherView;
    /**
     * Twelve key slots: indexes 0 to 9 hold the digit keys, 10 the point key and 11 the delete
     * key, so a place code below 11 doubles as the index of the key whose label is sent to the
     * page.
     */
    private TextView[] numbers_keyboard = {null, null, null, null, null, null, null, null, null, null, null, null};

    private BridgeWebView webview;
    private Button nextBtn, submitBtn;

    /**
     * Index of the blank that currently has focus in the page, set by the onfocusNotify handler
     * and reset to 0 whenever the question changes; it selects the slot in
     * submitAnswers.get(position) that a key press overwrites.
     */
    private int index = 0;
    /**
     * Action code passed to submitH5: 0 to 11 are keyboard keys, 12 previous, 13 next, 14 finish,
     * 15 the back image and 16 a choice tap.
     */
    private int place;//按键位置
    /**
     * Index of the question on screen; it selects the entry in arrayList and in every parallel
     * list below.
     */
    private int position = 0;//题目index
    /**
     * Number of questions, used for the "current/total" label, for example "2/5" when position is
     * 1 and count is 5.
     */
    private int count = 0;
    private long subjectId;
    private long parentorderid;
    private long parentid;
    private long subjectorderid;
    /**
     * Questions from the server; it is filled once, and its size fixes the size of submitAnswers,
     * answerContents, contents and isRights.
     */
    private ArrayList<HomeworkQuestionItemInfo> arrayList = new ArrayList<>();
    /**
     * One inner list per question: a single slot for choice-style types, or one slot per blank for
     * type 3, with slot i matching blank i in the page.
     */
    private ArrayList<ArrayList<SubmitAnswerInfo>> submitAnswers = new ArrayList<>();
    /**
     * Per-question answer text built by checkAnswer, with slot values joined by commas; it starts
     * as an empty string for each question.
     */
    ArrayList<String> answerContents = new ArrayList<>();
    ArrayList<String> contents = new ArrayList<>();
    /**
     * Per-question grade as posted to the server: 2 when checkAnswer marks the question right,
     * otherwise 1, which is also the initial value.
     */
    ArrayList<Integer> isRights = new ArrayList<>();
    /**
     * Result parsed from the submit response; its fields are copied into the bundle passed to
     * AdvanceResultActivity.
     */
    AdvanceResultInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_question);
        AndroidUtils.forbidKeyboard(this);
        // Reads the launch bundle; getBundleExtra returns null when the intent has no such extra.
        // Bundle.getLong returns 0 for a key that is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        subjectId = bundle.getLong("subjectId");
        parentorderid = bundle.getLong("parentorderid");
        parentid = bundle.getLong("parentid");
        subjectorderid = bundle.getLong("subjectorderid");
        // Only builds views and starts loading the page; questions are requested later from
        // onPageFinished, so the bridge handlers exist before any question is sent.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the task cannot update views or submit after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Requests the question list for subjectId, sets up the parallel lists, and sends the first
     * question to the page. The page's callback then starts the timer and creates empty answer
     * slots. Any failure or an empty list closes the screen.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("qcToken", getQcToken());
        map.put("subjectid", subjectId);
        Xutils.Get(this, MyInterface.URL + MyInterface.URL_QUESTION_PASS_POINT_QUESTION_INTERFACE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only the first successful response is used; if onPageFinished fires again, this
                // guard stops the question and answer lists from being duplicated.
                if (arrayList.size() <= 0) {
                    arrayList.addAll(JsonUtils.getHomeworkQuestionList(result));
                    count = arrayList.size();
                    if (arrayList.size() > 0) {
                        // Grows every parallel list to the question count, so later set(position,
                        // ...) calls have an existing slot to replace.
                        for (int i = 0; i < arrayList.size(); i++) {
                            ArrayList<SubmitAnswerInfo> submitAnswer = new ArrayList<>();
                            submitAnswers.add(submitAnswer);
                            answerContents.add("");
                            contents.add(arrayList.get(i).getContent());
                            isRights.add(1);
                        }
                        // Sets the buttons and keyboard for position 0 before rendering, so a
                        // one-question session shows the finish button at once.
                        setButton();
                        setKeyBoard();
                        //设置题目和答案内容
                        Map<String, Object> map = new HashMap<>();
                        // Payload for the page: question content and type plus every option with
                        // its ID, content, sign and correctness flag.
                        map.put("contentKey", arrayList.get(position).getContent());
                        map.put("typeKey", arrayList.get(position).getTypeID());
                        List<Map<String, Object>> answerList = new ArrayList<>();
                        for (int i = 0; i < arrayList.get(position).getAnswers().size(); i++) {
                            Map<String, Object> answerMap = new HashMap<>();
                            answerMap.put("answerID", arrayList.get(position).getAnswers().get(i).getAnswerID());
                            answerMap.put("content", arrayList.get(position).getAnswers().get(i).getContent());
                            answerMap.put("sign", arrayList.get(position).getAnswers().get(i).getSign());
                            answerMap.put("isright", arrayList.get(position).getAnswers().get(i).getIsright());
                            answerList.add(answerMap);
                        }
                        map.put("answerList", answerList);
                        // The page renders the question and calls back with data from which
                        // JsonUtils.getLength reads the number of blanks; everything that depends
                        // on the rendered question happens in this callback.
                        webview.callHandler("getContentJson", new Gson().toJson(map), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                //题目载入后开始计时
                                rightTv.setText((position + 1) + "/" + count);
                                // The countdown and the recorded start time both begin only once
                                // the page reports the question as shown, not when the data
                                // arrived.
                                startTime = System.currentTimeMillis();
                                progressBar.setMax(180);
                                progressBar.setProgress(180);
                                // First tick after one second and then every second; a TimerTask
                                // can be scheduled only once, so this line must run only for the
                                // first question.
                                timer.schedule(task, 1000L, 1000L);

                                int length = JsonUtils.getLength(data);
                                ArrayList<SubmitAnswerInfo> submitAnswer = new ArrayList<>();
                                // Creates empty answer slots marked isright 1 with answer ID 0;
                                // every type except 3 gets exactly one slot.
                                if (arrayList.get(position).getTypeID() == 1) {//选择题
                                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                                    info.setQuestionId(arrayList.get(position).getQuestionID());
                                    info.setIsright(1);
                                    info.setAnswerContent("");
                                    info.setAnswerId(0);
                                    submitAnswer.add(info);
                                } else if (arrayList.get(position).getTypeID() == 2) {
                                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                                    info.setQuestionId(arrayList.get(position).getQuestionID());
                                    info.setIsright(1);
                                    info.setAnswerContent("");
                                    info.setAnswerId(0);
                                    submitAnswer.add(info);
                                } else if (arrayList.get(position).getTypeID() == 3) {//数字填空题
                                    // A type-3 question gets one slot per blank reported by the
                                    // page; for example, a length of 3 gives slots 0, 1 and 2,
                                    // matching the blank index sent by onfocusNotify.
                                    for (int i = 0; i < length; i++) {
                                        SubmitAnswerInfo info = new SubmitAnswerInfo();
                                        info.setQuestionId(arrayList.get(position).getQuestionID());
                                        info.setIsright(1);
                                        info.setAnswerContent("");
                                        info.setAnswerId(0);
                                        submitAnswer.add(info);
                                    }
                                } else if (arrayList.get(position).getTypeID() == 4) {
                                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                                    info.setQuestionId(arrayList.get(position).getQuestionID());
                                    info.setIsright(1);
                                    info.setAnswerContent("");
                                    info.setAnswerId(0);
                                    submitAnswer.add(info);
                                } else if (arrayList.get(position).getTypeID() == 5) {
                                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                                    info.setQuestionId(arrayList.get(position).getQuestionID());
                                    info.setIsright(1);
                                    info.setAnswerContent("");
                                    info.setAnswerId(0);
                                    submitAnswer.add(info);
                                }
                                // Replaces the empty list that was created while loading, so key
                                // presses for this question have slots to write into.
                                submitAnswers.set(position, submitAnswer);
                                // Re-enables the next button that onPageFinished disabled, now
                                // that the first question and its slots are ready.
                                nextBtn.setClickable(true);
                                // Enables every one of the twelve keyboard keys now that answer
                                // slots exist.
                                for (int i = 0; i < numbers_keyboard.length; i++) {
                                    numbers_keyboard[i].setClickable(true);
                                }
                            }
                        });
                    } else {
                        // An empty question list shows a toast and closes the activity.
                        AndroidUtils.Toast(AdvanceQuestionActivity.this, "没有题目");
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed request shows a toast and closes the activity, because there is nothing
                // to answer.
                AndroidUtils.Toast(AdvanceQuestionActivity.this, "没有获取到题目");
                finish();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * Binds the views and click listeners, configures the bridge WebView and loads the bundled
     * page; the page's onPageFinished then starts initData.
     */
    private void initView() {
        leftImg = (ImageView) findViewById(R.id.img_left);
        tv_time_count_min = (TextView) findViewById(R.id.tv_center_min);
        tv_time_count_sec = (TextView) findViewById(R.id.tv_center_sec);
        rightTv = (TextView) findViewById(R.id.tv_right);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Each key view is stored at the index equal to its place code, so submitH5 can read the
        // label as numbers_keyboard[place].
        numbers_keyboard[0] = (TextView) findViewById(R.id.tv_keyboard_0);
        numbers_keyboard[1] = (TextView) findViewById(R.id.tv_keyboard_1);
        numbers_keyboard[2] = (TextView) findViewById(R.id.tv_keyboard_2);
        numbers_keyboard[3] = (TextView) findViewById(R.id.tv_keyboard_3);
        numbers_keyboard[4] = (TextView) findViewById(R.id.tv_keyboard_4);
        numbers_keyboard[5] = (TextView) findViewById(R.id.tv_keyboard_5);
        numbers_keyboard[6] = (TextView) findViewById(R.id.tv_keyboard_6);
        numbers_keyboard[7] = (TextView) findViewById(R.id.tv_keyboard_7);
        numbers_keyboard[8] = (TextView) findViewById(R.id.tv_keyboard_8);
        numbers_keyboard[9] = (TextView) findViewById(R.id.tv_keyboard_9);
        numbers_keyboard[10] = (TextView) findViewById(R.id.tv_keyboard_point);
        numbers_keyboard[11] = (TextView) findViewById(R.id.tv_keyboard_delete);
        webview = (BridgeWebView) findViewById(R.id.webview);
        nextBtn = (Button) findViewById(R.id.btn_next);
        submitBtn = (Button) findViewById(R.id.btn_finish);
        keyboardNumView = (LinearLayout) findViewById(R.id.view_keyboard_number);
        keyboardOtherView = (LinearLayout) findViewById(R.id.view_keyboard_choose);

        submitBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        numbers_keyboard[0].setOnClickListener(this);
        numbers_keyboard[1].setOnClickListener(this);
        numbers_keyboard[2].setOnClickListener(this);
        numbers_keyboard[3].setOnClickListener(this);
        numbers_keyboard[4].setOnClickListener(this);
        numbers_keyboard[5].setOnClickListener(this);
        numbers_keyboard[6].setOnClickListener(this);
        numbers_keyboard[7].setOnClickListener(this);
        numbers_keyboard[8].setOnClickListener(this);
        numbers_keyboard[9].setOnClickListener(this);
        numbers_keyboard[10].setOnClickListener(this);
        numbers_keyboard[11].setOnClickListener(this);
        leftImg.setOnClickListener(this);
        // The bar starts full at 180 and the timer lowers it to the remaining seconds.
        progressBar.setMax(180);
        progressBar.setProgress(180);
        // Bridge messages from the page that name no registered handler go to MyHadlerCallBack.
        webview.setDefaultHandler(new MyHadlerCallBack(this));
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The bundled page supplies the getContentJson, getAnswerVal, removeAnswerVal and
        // getNextQuestion handlers called below, and it sends onfocusNotify back.
        webview.loadUrl("file:///android_asset/android_passAnswerQuestions.v2.0.html");
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        // JavaScript must be on for the bridge handlers to run.
        settings.setJavaScriptEnabled(true);
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The openFileChooser overloads all forward to the single-argument one, which answers
        // every file request from the page with null, meaning no file was chosen.
        webview.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMsg.onReceiveValue(null);
            }
        });
        webview.setWebViewClient(new MyWebViewClient(webview) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the next button inactive until the first question's callback re-enables
                // it.
                nextBtn.setClickable(false);
                // Questions are requested only after the page has loaded, because rendering
                // depends on the page's bridge handlers.
                initData();
            }
        });
        // The page reports which blank has focus; later key presses and deletes write to that slot
        // index.
        webview.registerHandler("onfocusNotify", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                index = JsonUtils.getIndex(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Turns the clicked view into a place code and routes every action through submitH5.
        switch (v.getId()) {
            case R.id.img_left:
                place = 15;
                break;
            case R.id.tv_keyboard_1:
                place = 1;
                break;
            case R.id.tv_keyboard_2:
                place = 2;
                break;
            case R.id.tv_keyboard_3:
                place = 3;
                break;
            case R.id.tv_keyboard_4:
                place = 4;
                break;
            case R.id.tv_keyboard_5:
                place = 5;
                break;
            case R.id.tv_keyboard_6:
                place = 6;
                break;
            case R.id.tv_keyboard_7:
                place = 7;
                break;
            case R.id.tv_keyboard_8:
                place = 8;
                break;
            case R.id.tv_keyboard_9:
                place = 9;
                break;
            case R.id.tv_keyboard_point:
                place = 10;
                break;
            case R.id.tv_keyboard_delete:
                place = 11;
                break;
            case R.id.tv_keyboard_0:
                place = 0;
                break;
            case R.id.btn_next:
                // Disables the next button before navigating; the place 13 branch of submitH5
                // enables it again after it sends the next question to the page.
                nextBtn.setClickable(false);
                place = 13;
                break;
            case R.id.btn_finish:
                place = 14;
                break;
            default:
                break;
        }
        // A choice is passed as an empty value and answer ID 0 here; choice taps use their own
        // listener built in setKeyBoard.
        submitH5(place, "", 0);
    }

    /**
     * TimerTask
     * 倒计时
     */
    TimerTask task = new TimerTask() {
        // Ticks once per second on the timer thread and moves to the UI thread, because it changes
        // views and may submit.
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counts down first and then shows the value, so the first tick shows 02:59
                    // and sets the progress to 2 * 60 + 59 = 179.
                    time_sec--;
                    // Pads single digits with a leading zero, so 5 is shown as "05".
                    tv_time_count_min.setText((time_min < 10 ? ("0" + time_min) : time_min) + "");
                    tv_time_count_sec.setText((time_sec < 10 ? ("0" + time_sec) : time_sec) + "");
                    progressBar.setProgress(time_min * 60 + time_sec);
                    // At 0 seconds the minute rolls over. For example, at 2:00 the display shows
                    // 02:00 with progress 120, then the state becomes 1 minute 60 seconds, and the
                    // next tick shows 01:59 with progress 119.
                    if (time_sec <= 0) {//一分钟变换
                        if (time_min <= 0) {//时间为零
                            // Reached only when both minutes and seconds hit zero, after 180
                            // ticks; cancelling first stops any further ticks while the answers
                            // are submitted.
                            timer.cancel();
                            tv_time_count_min.setText("00");
                            tv_time_count_sec.setText("00");
                            Toast.makeText(AdvanceQuestionActivity.this, "时间结束", Toast.LENGTH_SHORT).show();
                            // Grades the question on screen before submitting, so its answer text
                            // and grade are current in the posted data.
                            checkAnswer();
                            submit();
                        } else {//一分钟
                            // Resets seconds to 60, not 59, because the next tick decrements
                            // before it displays.
                            time_sec = 60;
                            time_min--;
                        }
                    }

                }
            });
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key and asks for confirmation instead of leaving at once; confirming
        // stops the timer and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示信息!");
            dialog.setMessage("您确定要退出?");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    timer.cancel();
                    finish();
                }
            });
            dialog.show();
            // Returning true consumes the back press, so the default finish does not happen while
            // the dialog is open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置相应的键盘
     */
    private void setKeyBoard() {
        // Picks the input panel for the current question: type 1 gets a list of choice rows built
        // here, and type 3 gets the number keyboard. Type 2 leaves whichever panel was last shown,
        // and other types are not handled.
        int typeId = arrayList.get(position).getTypeID();
        if (typeId == 1) {//选择题
            // The choice panel is rebuilt for every choice question, so the previous question's
            // rows must be removed first.
            keyboardOtherView.removeAllViews();
            //选择题键盘
            keyboardNumView.setVisibility(View.GONE);
            keyboardOtherView.setVisibility(View.VISIBLE);
            final ArrayList<HomeworkQuestionAnswerInfo> answersList = arrayList.get(position).getAnswers();
            // A 1 dp divider goes above the first row; each row is then followed by its own
            // divider.
            View line = new View(this);
            line.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            LinearLayout.LayoutParams llp_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1));
            line.setLayoutParams(llp_view);
            keyboardOtherView.addView(line);
            for (int i = 0; i < answersList.size(); i++) {
                TextView tv = new TextView(this);
                tv.setText(answersList.get(i).getSign());
                // Each choice row fills the width at 50 dp high and shows the option's sign.
                LinearLayout.LayoutParams llp_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 50));
                tv.setTextSize(30);
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(llp_tv);
                keyboardOtherView.addView(tv);
                View view = new View(this);
                view.setBackgroundColor(getResources().getColor(R.color.gray_dark));
                LinearLayout.LayoutParams llp_view2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1));
                view.setLayoutParams(llp_view2);
                keyboardOtherView.addView(view);
                //选择题点击事件
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends place 16 with the option's sign as the value and its answer ID, so
                        // submitH5 records both for the question's single slot.
                        place = 16;
                        submitH5(place, answersList.get(finalI).getSign(), answersList.get(finalI).getAnswerID());
                    }
                });
            }
        } else if (typeId == 2) {
            //键盘保持不变
        } else if (typeId == 3) {//数学填空题
            //数字键盘
            keyboardNumView.setVisibility(View.VISIBLE);
            // Numeric fill-in questions use the fixed 12-key keyboard bound in initView.
            keyboardOtherView.setVisibility(View.GONE);
        }
    }


    /**
     * 提交至H5
     */
    private void submitH5(int place, final String value, final long answerId) {
        // Handles one action code; a bridge callback fills answer slots, and moving between
        // questions grades the current question first and then resends the new one.
        if (place < 11) {//数字和符号的点击
            // Key presses count only after questions and answer slots exist; otherwise a toast is
            // shown.
            if (arrayList.size() > 0 && submitAnswers.size() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("index", index);
                // Sends the pressed key's label and the focused blank index; the page updates that
                // blank and calls back with its full current value.
                map.put("inputVal", numbers_keyboard[place].getText().toString());
                webview.callHandler("getAnswerVal", new Gson().toJson(map), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        SubmitAnswerInfo info = new SubmitAnswerInfo();
                        info.setAnswerId(answerId);
                        info.setAnswerContent(JsonUtils.getAnswerVal(data));
                        // Writes only when the slots for this question have been created; the
                        // value replaces slot index, so the page's focused-blank index must fall
                        // within the slot count.
                        if (submitAnswers.get(position).size() > 0) {
                            submitAnswers.get(position).set(index, info);
                        }
                    }
                });
            } else {
                AndroidUtils.Toast(this, "看清楚再答题");
            }
        } else if (place == 11) {//删除按键
            // Delete asks the page to remove the last character of the focused blank and stores
            // the remaining value the page returns.
            Map<String, Object> map = new HashMap<>();
            map.put("index", index);
            webview.callHandler("removeAnswerVal", new Gson().toJson(map), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                    info.setAnswerId(answerId);
                    info.setAnswerContent(JsonUtils.getAnswerVal(data));
                    submitAnswers.get(position).set(index, info);
                }
            });
        } else if (place == 12) {//上一页
            // Grades the question being left before position changes, because checkAnswer reads
            // the current position.
            checkAnswer();
            position--;
            // Each newly shown question starts writing into slot 0 until the page reports a
            // different focused blank.
            index = 0;
            setButton();
            setKeyBoard();
            //设置题目和答案内容
            Map<String, Object> map = new HashMap<>();
            map.put("contentKey", arrayList.get(position).getContent());
            map.put("typeKey", arrayList.get(position).getTypeID());
            List<Map<String, Object>> answerList = new ArrayList<>();
            for (int i = 0; i < arrayList.get(position).getAnswers().size(); i++) {
                Map<String, Object> answerMap = new HashMap<>();
                answerMap.put("answerID", arrayList.get(position).getAnswers().get(i).getAnswerID());
                answerMap.put("content", arrayList.get(position).getAnswers().get(i).getContent());
                answerMap.put("sign", arrayList.get(position).getAnswers().get(i).getSign());
                answerMap.put("isright", arrayList.get(position).getAnswers().get(i).getIsright());
                answerList.add(answerMap);
            }
            map.put("answerList", answerList);
            // Sends back any values already entered for that question, as index and value pairs,
            // so the page can refill its blanks on a revisit.
            List<Map<String, Object>> answerKey = new ArrayList<>();
            for (int i = 0; i < submitAnswers.get(position).size(); i++) {
                Map<String, Object> answerMap = new HashMap<>();
                answerMap.put("answerIndex", i);
                answerMap.put("answerVal", submitAnswers.get(position).get(i).getAnswerContent());
                answerKey.add(answerMap);
            }
            map.put("answerKey", answerKey);
            webview.callHandler("getNextQuestion", new Gson().toJson(map), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    rightTv.setText((position + 1) + "/" + count);
                    // Slots are created only on the first visit to a question; on a revisit the
                    // list is not empty, so saved answers are kept.
                    if (submitAnswers.get(position).size() == 0) {
                        int length = JsonUtils.getLength(data);
                        ArrayList<SubmitAnswerInfo> submitAnswer = new ArrayList<>();
                        if (arrayList.get(position).getTypeID() == 1) {//选择题
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 2) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 3) {//数字填空题
                            for (int i = 0; i < length; i++) {
                                SubmitAnswerInfo info = new SubmitAnswerInfo();
                                info.setQuestionId(arrayList.get(position).getQuestionID());
                                info.setIsright(1);
                                info.setAnswerContent("");
                                info.setAnswerId(0);
                                submitAnswer.add(info);
                            }
                        } else if (arrayList.get(position).getTypeID() == 4) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 5) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        }
                        submitAnswers.set(position, submitAnswer);
                    }
                }
            });
        } else if (place == 13) {//下一页
            // Grades the question being left, then advances; the next button is shown only when
            // position is below the last index, which keeps position + 1 within the list.
            checkAnswer();
            position++;
            index = 0;
            setButton();
            setKeyBoard();
            //设置题目和答案内容
            Map<String, Object> map = new HashMap<>();
            map.put("contentKey", arrayList.get(position).getContent());
            map.put("typeKey", arrayList.get(position).getTypeID());
            List<Map<String, Object>> answerList = new ArrayList<>();
            for (int i = 0; i < arrayList.get(position).getAnswers().size(); i++) {
                Map<String, Object> answerMap = new HashMap<>();
                answerMap.put("answerID", arrayList.get(position).getAnswers().get(i).getAnswerID());
                answerMap.put("content", arrayList.get(position).getAnswers().get(i).getContent());
                answerMap.put("sign", arrayList.get(position).getAnswers().get(i).getSign());
                answerMap.put("isright", arrayList.get(position).getAnswers().get(i).getIsright());
                answerList.add(answerMap);
            }
            map.put("answerList", answerList);
            List<Map<String, Object>> answerKey = new ArrayList<>();
            // On a first visit this list is empty, so the page receives no prior values.
            for (int i = 0; i < submitAnswers.get(position).size(); i++) {
                Map<String, Object> answerMap = new HashMap<>();
                answerMap.put("answerIndex", i);
                answerMap.put("answerVal", submitAnswers.get(position).get(i).getAnswerContent());
                answerKey.add(answerMap);
            }
            map.put("answerKey", answerKey);
            webview.callHandler("getNextQuestion", new Gson().toJson(map), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    rightTv.setText((position + 1) + "/" + count);
                    // Same slot creation as for the first question: one slot, or one slot per
                    // blank for type 3, made only when the list is empty.
                    if (submitAnswers.get(position).size() == 0) {
                        int length = JsonUtils.getLength(data);
                        ArrayList<SubmitAnswerInfo> submitAnswer = new ArrayList<>();
                        if (arrayList.get(position).getTypeID() == 1) {//选择题
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 2) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 3) {//数字填空题
                            for (int i = 0; i < length; i++) {
                                SubmitAnswerInfo info = new SubmitAnswerInfo();
                                info.setQuestionId(arrayList.get(position).getQuestionID());
                                info.setIsright(1);
                                info.setAnswerContent("");
                                info.setAnswerId(0);
                                submitAnswer.add(info);
                            }
                        } else if (arrayList.get(position).getTypeID() == 4) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        } else if (arrayList.get(position).getTypeID() == 5) {
                            SubmitAnswerInfo info = new SubmitAnswerInfo();
                            info.setQuestionId(arrayList.get(position).getQuestionID());
                            info.setIsright(1);
                            info.setAnswerContent("");
                            info.setAnswerId(0);
                            submitAnswer.add(info);
                        }
                        submitAnswers.set(position, submitAnswer);
                    }
                }
            });
            // Runs right after callHandler returns, not inside the callback, so the button is
            // enabled again before the page has answered.
            nextBtn.setClickable(true);
        } else if (place == 14) {//完成按键
            // Finish grades the question on screen and then posts all answers.
            checkAnswer();
            submit();
        } else if (place == 15) {
            // The back image shows the same confirmation dialog as the back key.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示信息!");
            dialog.setMessage("您确定要退出?");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    timer.cancel();
                    finish();
                }
            });
            dialog.show();
        } else if (place == 16) {//选择题
            // A choice tap sends the option's sign to the page for the focused position.
            Map<String, Object> map = new HashMap<>();
            map.put("index", index);
            map.put("inputVal", value);
            webview.callHandler("getAnswerVal", new Gson().toJson(map), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    SubmitAnswerInfo info = new SubmitAnswerInfo();
                    info.setAnswerId(answerId);
                    info.setAnswerContent(JsonUtils.getAnswerVal(data));
                    // A choice question has one slot, so the stored choice always goes to slot 0
                    // and replaces any earlier choice.
                    submitAnswers.get(position).set(0, info);
                }
            });
        }
    }

    /**
     * Grades the question at position and stores its answer text and grade in the parallel lists;
     * it must run before position changes.
     */
    private void checkAnswer() {
        int typeId = arrayList.get(position).getTypeID();
        ArrayList<SubmitAnswerInfo> submitAnswer = submitAnswers.get(position);
        if (typeId == 1) {//选择题判断
            for (int i = 0; i < submitAnswer.size(); i++) {
                // Type 1 compares each slot's answer ID with the first correct answer's ID; with a
                // single slot, that one comparison sets the result, and an answer ID of 0 from an
                // untouched slot counts as wrong unless the correct ID is also 0.
                if (arrayList.get(position).getRightAnswer() != null && arrayList.get(position).getRightAnswer().size() > 0 && submitAnswer.get(i).getAnswerId() == arrayList.get(position).getRightAnswer().get(0).getAnswerID()) {
                    arrayList.get(position).setRight(true);
                } else {
                    arrayList.get(position).setRight(false);
                }
            }
        } else if (typeId == 2) {
            //不做判断
        } else if (typeId == 3) {//数学填空题判断
            // Type 3 starts as right, and any mismatching blank turns it wrong.
            arrayList.get(position).setRight(true);
            // Grading needs at least one slot and no more slots than answers; for example, 2 slots
            // with 3 answers are graded, while 0 slots give wrong at once.
            if (arrayList.get(position).getAnswers().size() >= submitAnswer.size() && submitAnswer.size() > 0) {
                for (int i = 0; i < submitAnswer.size(); i++) {
                    if (arrayList.get(position).getRightAnswer() != null && arrayList.get(position).getRightAnswer().size() > 0) {
                        // Blank i must equal the content of correct answer i exactly as a string,
                        // so "3.0" and "3" do not match.
                        if (!arrayList.get(position).getRightAnswer().get(i).getContent().equals(submitAnswer.get(i).getAnswerContent())) {
                            arrayList.get(position).setRight(false);
                        }
                    } else {
                        arrayList.get(position).setRight(false);
                    }
                }
            } else {
                arrayList.get(position).setRight(false);
            }
        }
        // Joins slot values with commas, for example "3", "" and "5" give "3,,5".
        String answer = "";
        for (int i = 0; i < submitAnswer.size(); i++) {
            answer += submitAnswer.get(i).getAnswerContent() + ",";
        }
        if (answer.length() > 0) {
            // Drops the trailing comma; with no slots the text stays empty.
            answer = answer.substring(0, answer.length() - 1);
        }
        answerContents.set(position, answer);
        // Stores 2 for right and 1 otherwise; type 2 is never graded here, so its grade comes from
        // whatever isRight already holds.
        isRights.set(position, arrayList.get(position).isRight() ? 2 : 1);//是否正确
    }

    /**
     * Shows the finish button on the last question and the next button on every other one; the two
     * are never visible together.
     */
    private void setButton() {
        if (arrayList.size() == 1) {
            nextBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            if (position == arrayList.size() - 1) {
                nextBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.VISIBLE);
            } else {
                nextBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the timer, builds a JSON array of all answers by hand and posts it; on success it
     * opens the result screen, and on any failure the finish button is enabled again.
     */
    private void submit() {

        //提交时计时结束
        submitBtn.setClickable(false);
        // Records the end time and cancels the timer, so a timeout cannot submit again while this
        // request is running.
        endTime = System.currentTimeMillis();
        timer.cancel();

        //将答案转为JSON格式
        String string = "";
        // Builds one object per question from the parallel lists, using the same index i in each,
        // so all of them must have the same size.
        for (int i = 0; i < submitAnswers.size(); i++) {
            ArrayList<SubmitAnswerInfo> list = submitAnswers.get(i);
            String subjectId = "\"subjectId\":" + arrayList.get(i).getSubjectId();
            String typeId = "\"typeId\":" + arrayList.get(i).getTypeID();
            String hardId = "\"hardId\":" + arrayList.get(i).getHardId();
            String answerContent = "\"answerContent\":\"" + answerContents.get(i) + "\"";
            // Reports the answer ID of the first slot, or 0 when the question has no slots.
            String answerId = "\"answerId\":" + (submitAnswers.get(i).size() <= 0 ? "0" : submitAnswers.get(i).get(0).getAnswerId());
            String isRight = "\"isright\":" + String.valueOf(isRights.get(i));
            String questionId = "\"questionId\":" + arrayList.get(i).getQuestionID();
            string = string + "{" + questionId + "," + subjectId + "," + typeId + "," + hardId + "," + answerId + "," + answerContent + "," + isRight + "},";
        }
        // Removes the trailing comma after the last object before wrapping the objects in
        // brackets.
        string = string.substring(0, string.length() - 1);
        string = "[" + string + "]";

        //提交并获取数据
        Map<String, Object> map = new HashMap<>();
        map.put("qcToken", getQcToken());
        // Elapsed milliseconds capped at 180000; for example, 95000 ms is sent as is, while 181500
        // ms is sent as 180000.
        map.put("length", endTime - startTime > 180000L ? 180000L : endTime - startTime);
        map.put("subjectid", subjectId);
        map.put("parentid", parentid);
        map.put("subjectorderid", subjectorderid);
        map.put("parentorderid", parentorderid);
        map.put("questioninfos", string);

        Xutils.Post(this, MyInterface.URL + MyInterface.URL_QUESTION_PASSDATA_SUBMIT_INTERFACE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response must report success and contain a parsable result before the screen
                // moves on.
                if (JsonUtils.getSuccess(result)) {
                    info = JsonUtils.getAdvanceResult(result);
                    if (info != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("length", info.getLength());
                        bundle.putBoolean("pass", info.isPass());
                        bundle.putInt("errorCount", info.getErrorCount());
                        bundle.putInt("rightCount", info.getRightCount());
                        bundle.putInt("score", info.getScore());
                        // Passes the time, pass flag, error and right counts and the score to the
                        // result screen, then closes this one.
                        AndroidUtils.gotoActivity(AdvanceQuestionActivity.this, AdvanceResultActivity.class, true, bundle);
                        finish();
                    } else {
                        // The finish button is enabled again so the user can retry after an empty
                        // result.
                        submitBtn.setClickable(true);
                        Toast.makeText(AdvanceQuestionActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    submitBtn.setClickable(true);
                    Toast.makeText(AdvanceQuestionActivity.this, JsonUtils.getMsg(result), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network or parse error enables the finish button again so the user can retry.
                submitBtn.setClickable(true);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
