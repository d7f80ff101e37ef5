/*
 * Plays a level's questions through the question screen and checks how each answer is marked, what
 * the result screen then shows, and how the timer, the back key and a level with no questions end
 * the screen. Each test signs in, opens grade 0 level 0 and starts its questions. playFirstLevel
 * then answers both questions with one choice and some blanks and returns the result screen. In
 * these expectations, isRights holds 2 for a right answer and 1 for a wrong one, in question
 * order.
 */
package com.abc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.abc.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering a level's questions through the page, and checkAnswer's marking. */
public class AnswerTest extends AppTestCase {

    @Test
    public void oneRightOneWrongEndsOnTheResultWithHalfAccuracy() throws Exception {
        AdvanceQuestionActivity question = startQuestions(openLevel(signIn(newPhone(), "secret1"), 0, 0));
        // The first blank is entered as 3删7 and the second as 8, and the recorded contents read
        // 7,8, so the typed 3 is removed before 7. With 7,8 the blanks are wrong, while B is the
        // right choice.
        AdvanceResultActivity result = playFirstLevel(question, "B", 2, "3删7", "8");
        assertEquals("2/2", text(question, R.id.tv_right));
        assertEquals("[2, 1]", question.isRights.toString());
        assertEquals("[B, 7,8]", question.answerContents.toString());
        assertTrue(question.isFinishing());
        // One right out of two gives 50%, which the result screen reaches by counting up, so it is
        // polled rather than read once. This partly wrong result earns +1, and the next-level
        // button stays hidden.
        waitFor("accuracy to count up", () -> text(result, R.id.tv_result_rate).equals("50%"));
        assertEquals("+1", text(result, R.id.tv_result_jf));
        assertEquals(View.GONE, result.findViewById(R.id.btn_result_next).getVisibility());
    }

    @Test
    public void marksChoicesAndBlanks() throws Exception {
        MainActivity home = signIn(newPhone(), "secret1");
        AdvanceQuestionActivity question = startQuestions(openLevel(home, 0, 0));
        playFirstLevel(question, "A", 2, "7", "9");
        // Choice A is wrong and blanks 7 and 9 are right, so the marks are wrong then right.
        assertEquals("wrong choice, right blanks", "[1, 2]", question.isRights.toString());

        question = startQuestions(openLevel(home, 0, 0));
        // Three blanks for a question with two answers count as wrong even though the first two
        // match.
        playFirstLevel(question, "B", 3, "7", "9", "1");
        assertEquals("more blanks than the question has answers", "[2, 1]", question.isRights.toString());

        question = startQuestions(openLevel(home, 0, 0));
        // Submitting no blanks at all marks the blank question wrong.
        playFirstLevel(question, "C", 0);
        assertEquals("no blanks at all", "[1, 1]", question.isRights.toString());
    }

    @Test
    public void clockRunningOutSubmitsTheAnswers() throws Exception {
        AdvanceQuestionActivity question = startQuestions(openLevel(signIn(newPhone(), "secret1"), 0, 0));
        // Answers the page's getContentJson call with zero blanks, which submits the first
        // question without filling anything in.
        answerPage(question, pageCall(question, "getContentJson"), "{\"fillinBlanksCount\":0}");
        // The private countdown fields are set by reflection to 0 minutes and 1 second, so the
        // next tick reaches zero. That submits the answers and shows the 时间结束 toast.
        Field min = AdvanceQuestionActivity.class.getDeclaredField("time_min");
        Field sec = AdvanceQuestionActivity.class.getDeclaredField("time_sec");
        min.setAccessible(true);
        sec.setAccessible(true);
        min.setInt(question, 0);
        sec.setInt(question, 1);
        waitForToast("时间结束");
        assertEquals("00:00", text(question, R.id.tv_center_min) + ":" + text(question, R.id.tv_center_sec));
        AdvanceResultActivity result = next(AdvanceResultActivity.class);
        waitFor("accuracy", () -> text(result, R.id.tv_result_rate).equals("0%"));
    }

    @Test
    public void exitAsksFirstAndALevelWithoutQuestionsCloses() throws Exception {
        AdvanceStartActivity start = openLevel(signIn(newPhone(), "secret1"), 0, 0);
        AdvanceQuestionActivity question = startQuestions(start);
        answerPage(question, pageCall(question, "getContentJson"), "{\"fillinBlanksCount\":0}");
        // After the first of two questions the progress reads 1/2.
        assertEquals("1/2", text(question, R.id.tv_right));
        // The back key only opens a confirm dialog, and the screen keeps running until its
        // positive button is pressed.
        question.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(question.isFinishing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("exit", question::isFinishing);

        // A second question screen is built straight from an intent, using subject id 999, for
        // which this test expects the 没有题目 toast.
        Bundle bundle = new Bundle();
        bundle.putLong("subjectId", 999);
        Intent intent = new Intent(start, AdvanceQuestionActivity.class).putExtra("bundle", bundle);
        AdvanceQuestionActivity empty = Robolectric.buildActivity(AdvanceQuestionActivity.class, intent).setup().get();
        WebView webView = (WebView) empty.findViewById(R.id.webview);
        // The page-finished callback is invoked by hand with the last loaded URL, starting the
        // question load that a finished page would start.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        waitForToast("没有题目");
        assertTrue(empty.isFinishing());
    }
}
