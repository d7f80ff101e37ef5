/*
 * Opens the second grade's level list from home. It checks that the first level is open and the
 * second locked, that tapping the locked one only shows 待解锁, and that tapping the open one opens
 * its start screen.
 */
package com.abc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.abc.AppTestCase;

import org.junit.Test;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;

/** A grade's levels, current and locked. */
public class LevelListTest extends AppTestCase {

    @Test
    public void opensCurrentLevelAndRefusesLockedOne() {
        MainActivity home = signIn(newPhone(), "secret1");
        RecyclerView grades = (RecyclerView) home.findViewById(R.id.recyclerView);
        waitFor("grades", () -> grades.getAdapter().getItemCount() == 6);
        layout(grades);
        // Child 1 is the second grade card, whose list has three levels.
        grades.getChildAt(1).findViewById(R.id.img).performClick();
        AdvanceListActivity list = next(AdvanceListActivity.class);
        assertEquals("选关", text(list, R.id.tv_title));
        RecyclerView levels = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor("levels", () -> levels.getAdapter().getItemCount() == 3);
        layout(levels);
        // A level is open when its lock image is gone and locked when it is visible.
        assertEquals(View.GONE, levels.getChildAt(0).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, levels.getChildAt(1).findViewById(R.id.img_lock).getVisibility());

        levels.getChildAt(1).findViewById(R.id.position).performClick();
        waitForToast("待解锁");
        levels.getChildAt(0).findViewById(R.id.position).performClick();
        AdvanceStartActivity start = next(AdvanceStartActivity.class);
        assertEquals("第1关", text(start, R.id.tv_order));
        assertEquals("20以内进位加法", text(start, R.id.tv_title));
    }
}
