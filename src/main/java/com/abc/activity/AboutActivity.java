/*
 * Builds the about screen: it shows the app name with the installed version name on a second line,
 * and the left image in the layout closes the screen.
 */
package com.abc.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.base.BasicActivity;

//关于
public class AboutActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stays empty if the package lookup fails, so the text then ends at "版本 " with no number
        // after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView aboutTv = (TextView) findViewById(R.id.tv_about);
        aboutTv.setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}
