/*
 * Shows the user agreement screen: it sets the header title to the agreement's name and closes
 * when the header's back image is tapped.
 */
package com.abc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.base.BasicActivity;

//用户协议
public class AgreementActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_susuan);
        ImageView imageView = (ImageView) findViewById(R.id.img_left);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("青只口算用户协议");
    }
}
