/*
 * Binds six grade tiles from a list of AdvanceGradeInfo. Each position from 0 to 5 gets its own
 * shape drawable, loaded with Glide, and a fixed level title. Each also gets a "passed/total"
 * summary taken from the item. Tapping the tile image opens AdvanceListActivity with that item's
 * subject id, subject name and order id in a bundle.
 */
package com.abc.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.activity.AdvanceListActivity;
import com.abc.info.AdvanceGradeInfo;
import com.abc.utils.AndroidUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AdvanceGradeInfo> arrayList;

    public MainAdapter(Context context, ArrayList<AdvanceGradeInfo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // final so the click listener below can read this item.
        final AdvanceGradeInfo item = arrayList.get(i);
        // Only indices 0 through 5 set the image and text; the separate ifs run exactly one branch
        // for those indices.
        if(i==0){
            Glide.with(context).load(R.drawable.shape_1).into(viewHolder.img);
            viewHolder.titleTv.setText("初级（上）");
            // For example, alreadyPass 3 and subCount 10 show "3/10".
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }
        if(i==1){
            Glide.with(context).load(R.drawable.shape_2).into(viewHolder.img);
            viewHolder.titleTv.setText("初级（下）");
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }
        if(i==2){
            Glide.with(context).load(R.drawable.shape_3).into(viewHolder.img);
            viewHolder.titleTv.setText("中级（上）");
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }
        if(i==3){
            Glide.with(context).load(R.drawable.shape_4).into(viewHolder.img);
            viewHolder.titleTv.setText("中级（下）");
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }
        if(i==4){
            Glide.with(context).load(R.drawable.shape_5).into(viewHolder.img);
            viewHolder.titleTv.setText("高级（上）");
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }
        if(i==5){
            Glide.with(context).load(R.drawable.shape_6).into(viewHolder.img);
            viewHolder.titleTv.setText("高级（下）");
            viewHolder.summaryTv.setText(item.getAlreadyPass()+"/"+item.getSubCount());
        }

        // The listener is attached to the image only, so taps on the title or summary do not
        // navigate.
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The receiving screen has to read these exact keys, including "subjecid" spelled
                // as here.
                bundle.putLong("subjecid", item.getSubjectId());
                bundle.putString("subjectName", item.getSubjectName());
                bundle.putLong("parentorderid", item.getOrderID());
                AndroidUtils.gotoActivity(context, AdvanceListActivity.class, true, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView titleTv;
        TextView summaryTv;

        /**
         * The views are looked up once per holder here, so binding only sets their content.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.img);
            titleTv=(TextView)itemView.findViewById(R.id.title);
            summaryTv = (TextView)itemView.findViewById(R.id.summary);
        }
    }
}
