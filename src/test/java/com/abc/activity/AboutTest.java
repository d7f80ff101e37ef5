/*
 * Signs in, taps 关于 on home and checks the about screen's title and its two-line name and version
 * text. It then expects the left image to act as back and finish the screen.
 */
package com.abc.activity;

import com.abc.AppTestCase;

import org.junit.Test;

import cn.mx.three.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The about screen. */
public class AboutTest extends AppTestCase {

    @Test
    public void showsNameAndVersionAndGoesBack() {
        MainActivity home = signIn(newPhone(), "secret1");
        click(home, "关于");
        AboutActivity about = next(AboutActivity.class);
        assertEquals("关于", text(about, R.id.tv_title));
        assertEquals("知识大闯关\n版本 1.0", text(about, R.id.tv_about));
        about.findViewById(R.id.img_left).performClick();
        assertTrue(about.isFinishing());
    }
}
