/*
 * Checks the home screen after sign-in. It expects six grade cards, each with its title, a 0/3
 * summary and loaded art. It also checks the user info that home stores in preferences. Storing an
 * expired token then makes a newly launched home open login. Native graphics mode lets card images
 * decode into real drawables.
 */
package com.abc.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.AppTestCase;
import com.abc.commom.MySpKey;
import com.abc.utils.MySpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;

/** Home's grade cards and my info; an expired token opens login. Images decode for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestCase {

    @Test
    public void showsSixGradesCachesMyInfoAndSendsExpiredTokenToLogin() {
        String phone = newPhone();
        MainActivity home = signIn(phone, "secret1");
        assertEquals("知识大闯关", text(home, R.id.tv_title));
        RecyclerView grades = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The grade list fills asynchronously, so the adapter count is polled until it reaches 6
        // before laying it out.
        waitFor("grades", () -> grades.getAdapter().getItemCount() == 6);
        layout(grades);
        String[] titles = {"初级（上）", "初级（下）", "中级（上）", "中级（下）", "高级（上）", "高级（下）"};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], ((TextView) grades.getChildAt(i).findViewById(R.id.title)).getText().toString());
            // A new account has passed none of each grade's three levels, so each summary reads
            // 0/3.
            assertEquals("0/3", ((TextView) grades.getChildAt(i).findViewById(R.id.summary)).getText().toString());
            ImageView card = (ImageView) grades.getChildAt(i).findViewById(R.id.img);
            waitFor("the card's art to load", () -> card.getDrawable() != null);
        }
        waitFor("my info", () -> pref(MySpKey.SP_USER_NAME_KEY).length() > 0);
        // The default name is 同学 followed by the phone's characters from index 7 on.
        assertEquals("同学" + phone.substring(7), pref(MySpKey.SP_USER_NAME_KEY));
        assertEquals(phone, pref(MySpKey.SP_USER_PHONE_NUM));
        assertEquals("已闯过0关", pref(MySpKey.SP_USER_THROUGHSTR));

        // Overwriting the stored token with "expired" and launching a fresh home must redirect to
        // login.
        MySpUtils.SaveStringPreference(home, MySpKey.SP_USER_TOKEN_KEY, "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        next(SusuanLoginActivity.class);
    }
}
