/*
 * Covers a level's start screen before and after the user plays it, and the ranking adapter's
 * medals. Unplayed, it shows the empty-ranking text and 开始闯关. After a fully right run it shows
 * 再次闯关, my accuracy, time and national rank, and a ranking list with my row.
 */
package com.abc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.abc.AppTestCase;
import com.abc.adapter.AdvanceRankAdapter;
import com.abc.info.HomeworkRankItemInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A level's start screen with my record and the national ranking. */
public class LevelStartTest extends AppTestCase {

    @Test
    public void showsMyRecordAndTheRankingOnceIPlayed() throws Exception {
        String phone = newPhone();
        MainActivity home = signIn(phone, "secret1");
        // Grade 5, level 0 has never been played by this new account, so its ranking is empty.
        AdvanceStartActivity unplayed = openLevel(home, 5, 0);
        assertEquals("第1关", text(unplayed, R.id.tv_order));
        assertEquals("小数乘法", text(unplayed, R.id.tv_title));
        View noData = unplayed.findViewById(R.id.tv_nodata);
        waitFor("the empty ranking", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals("开始闯关", text(unplayed, R.id.btn_start));
        unplayed.findViewById(R.id.img_close).performClick();
        assertTrue(unplayed.isFinishing());

        // Answers the first level fully right (B with blanks 7 and 9), giving a 100% record to
        // show.
        playFirstLevel(startQuestions(openLevel(home, 0, 0)), "B", 2, "7", "9");
        AdvanceStartActivity start = openLevel(home, 0, 0);
        Button startBtn = (Button) start.findViewById(R.id.btn_start);
        waitFor("my record", () -> startBtn.getText().toString().equals("再次闯关"));
        // Time is matched as 00'0d'' because a test run takes under ten seconds, and the rank
        // number varies with other tests' accounts.
        assertTrue(text(start, R.id.tv_context), text(start, R.id.tv_context)
                .matches("正确率：100%\n用时：00'0\\d''\n全国排名：第\\d+名"));
        assertEquals(View.GONE, start.findViewById(R.id.tv_nodata).getVisibility());
        ListView ranking = (ListView) start.findViewById(R.id.lv_rank);
        String shown = "";
        // Rows are built straight from the adapter, which also covers rows a short ListView has
        // not laid out.
        for (int i = 0; i < ranking.getAdapter().getCount(); i++) {
            View row = ranking.getAdapter().getView(i, null, ranking);
            shown += ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_rate)).getText() + ";";
        }
        // My row shows the default name, 100% and 正确.
        assertTrue(shown, shown.contains("同学" + phone.substring(7) + " 100% 正确;"));
    }

    /**
     * Reuses one row view for ranks 1 to 3, so each getView call must set its own medal background
     * rather than keep the previous one.
     */
    @Test
    public void eachOfTheFirstThreeShowsItsOwnMedalInARecycledRow() {
        ArrayList<HomeworkRankItemInfo> users = new ArrayList<>();
        for (int ranking = 1; ranking <= 3; ranking++) {
            HomeworkRankItemInfo user = new HomeworkRankItemInfo();
            user.setRanking(ranking);
            users.add(user);
        }
        AdvanceRankAdapter adapter = new AdvanceRankAdapter(RuntimeEnvironment.getApplication(), users);
        View row = adapter.getView(0, null, null);
        int[] medals = {R.mipmap.work_img_1st, R.mipmap.work_img_2nd, R.mipmap.work_img_3rd};
        for (int i = 0; i < medals.length; i++) {
            row = adapter.getView(i, row, null);
            View medal = row.findViewById(R.id.img_number);
            assertEquals(View.VISIBLE, medal.getVisibility());
            // getCreatedFromResId identifies which mipmap the background drawable was loaded from.
            assertEquals(medals[i], shadowOf(medal.getBackground()).getCreatedFromResId());
        }
    }
}
