/*
 * Covers the result screen after a fully right run, and the again button on a result built from
 * bundle extras. Next finishes both the start and result screens and opens the level list at order
 * 1, where level 2 is now open and level 3 still locked.
 */
package com.abc.activity;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;

import com.abc.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A won level's result, and on to the level list. */
public class ResultTest extends AppTestCase {

    @Test
    public void winCountsUpAndNextUnlocksTheNextLevel() throws Exception {
        MainActivity home = signIn(newPhone(), "secret1");
        AdvanceStartActivity start = openLevel(home, 0, 0);
        AdvanceResultActivity result = playFirstLevel(startQuestions(start), "B", 2, "7", "9");
        waitFor("accuracy to count up", () -> text(result, R.id.tv_result_rate).equals("100%"));
        // A fully right run earns +2 and shows the next button.
        assertEquals("+2", text(result, R.id.tv_result_jf));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_result_next).getVisibility());

        result.findViewById(R.id.btn_result_next).performClick();
        assertTrue(start.isFinishing());
        assertTrue(result.isFinishing());
        // peekNextStartedActivity reads the intent without consuming it, so next() can still take
        // the list screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Order 1 is the second level, the one after the level just won.
        assertEquals(1, intent.getBundleExtra("bundle").getInt("order"));
        AdvanceListActivity list = next(AdvanceListActivity.class);
        RecyclerView levels = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor("levels", () -> levels.getAdapter().getItemCount() == 3);
        layout(levels);
        assertEquals(View.GONE, levels.getChildAt(1).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, levels.getChildAt(2).findViewById(R.id.img_lock).getVisibility());
    }

    @Test
    public void againReopensTheLevelList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceResultActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("rightCount", 1);
        bundle.putInt("errorCount", 2);
        bundle.putInt("length", 200000);
        intent.putExtra("bundle", bundle);
        AdvanceResultActivity result = Robolectric.buildActivity(AdvanceResultActivity.class, intent).setup().get();
        assertEquals("03'00''", text(result, R.id.tv_result_time));
        result.findViewById(R.id.btn_result_again).performClick();
        // Again starts the level list at order 0 and finishes the result screen.
        // getNextStartedActivity consumes that intent.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getBundleExtra("bundle").getInt("order"));
        assertTrue(result.isFinishing());
    }
}
