/*
 * Draws numbered level cells whose look depends on how many levels are passed. Each item's
 * alreadyPass count splits the cells into three states: cleared, current and locked with a lock
 * icon. A tap on a cell's number is forwarded, with its position, to the listener set through
 * setOnItemClicListener.
 */
package com.abc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.info.AdvanceGradeInfo;

import java.util.ArrayList;

public class AdvanceListAdapter extends RecyclerView.Adapter<AdvanceListAdapter.ViewHoder> {

    private Context context;
    private ArrayList<AdvanceGradeInfo> arrayList;
    /**
     * Called without a null check, so it must be set before any cell is tapped.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClicListener(OnItemClickListener itemClicListener) {
        this.itemClickListener = itemClicListener;
    }

    public interface OnItemClickListener {
        void onItenClick(View view, int position);
    }

    public AdvanceListAdapter(Context context, ArrayList<AdvanceGradeInfo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_advance_list, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        AdvanceGradeInfo advanceGradeInfo = arrayList.get(position);
        int pass = advanceGradeInfo.getAlreadyPass();
        // Positions are 0-based and the label is 1-based, so position 0 shows "1".
        holder.positionTv.setText((position + 1) + "");

        // Example: with pass = 3, positions 0–2 are cleared, position 3 is current and positions 4
        // and up are locked. The pass value comes from each item's own data.
        if (position < pass) {
            holder.lockImg.setVisibility(View.GONE);
            holder.positionTv.setBackgroundResource(R.drawable.shape_1);
        } else if (position == pass) {
            holder.lockImg.setVisibility(View.GONE);
            holder.positionTv.setBackgroundResource(R.drawable.shape_5);
        } else {
            holder.lockImg.setVisibility(View.VISIBLE);
            holder.positionTv.setBackgroundResource(R.drawable.shape_4);
        }

        // Locked cells also forward taps; the listener decides what to do with them.
        holder.positionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItenClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHoder extends RecyclerView.ViewHolder {
        private TextView positionTv;
        private ImageView lockImg;

        public ViewHoder(View itemView) {
            super(itemView);
            positionTv = (TextView) itemView.findViewById(R.id.position);
            lockImg = (ImageView) itemView.findViewById(R.id.img_lock);
        }
    }
}
