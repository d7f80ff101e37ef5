package com.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mx.three.R;

import com.abc.info.HomeworkRankItemInfo;
import com.abc.utils.MathUtils;
import com.abc.utils.TimeUtils;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Shows the top entries of a ranking, at most 20 rows. Ranks 1 to 3 get medal images, and other
 * ranks get their number as text. Each row loads the avatar into a 50dp cropped, rounded image
 * through xUtils. It also shows a "% 正确" accuracy figure from the right and total counts, and the
 * time taken.
 */
public class AdvanceRankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    ArrayList<HomeworkRankItemInfo> arrayList;

    public AdvanceRankAdapter(Context context, ArrayList<HomeworkRankItemInfo> arrayList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // Caps the row count at 20, e.g. 35 entries show 20 rows and 7 entries show 7. getItem and
        // getView index the full list but are only asked for these positions.
        return arrayList.size() < 20 ? arrayList.size() : 20;
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new holder is made and all views are looked up again on every call; only the inflated
        // view is reused.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_advance_rank, null);
        }
        viewHolder.numberImg = (ImageView) convertView.findViewById(R.id.img_number);
        viewHolder.numberTv = (TextView) convertView.findViewById(R.id.tv_number);
        viewHolder.headImg = (ImageView) convertView.findViewById(R.id.img_head);
        viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.rateTv = (TextView) convertView.findViewById(R.id.tv_rate);
        viewHolder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);

        HomeworkRankItemInfo item = arrayList.get(position);
        // Each branch sets the visibility of both the medal image and the number text, so a reused
        // row from a medal rank does not keep its image.
        if (item.getRanking() == 1) {
            viewHolder.numberImg.setBackgroundResource(R.mipmap.work_img_1st);
            viewHolder.numberImg.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setVisibility(View.GONE);
        } else if (item.getRanking() == 2) {
            viewHolder.numberImg.setBackgroundResource(R.mipmap.work_img_2nd);
            viewHolder.numberImg.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setVisibility(View.GONE);
        } else if (item.getRanking() == 3) {
            viewHolder.numberImg.setBackgroundResource(R.mipmap.work_img_3rd);
            viewHolder.numberImg.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setVisibility(View.GONE);
        } else {
            viewHolder.numberImg.setVisibility(View.GONE);
            viewHolder.numberTv.setVisibility(View.VISIBLE);
            viewHolder.numberTv.setText(item.getRanking() + "");
        }

        ImageOptions options = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(50), DensityUtil.dip2px(50))//进行大小限制
                .setRadius(DensityUtil.dip2px((int) Math.sqrt(1280 * 10)))//设置圆角半径
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(viewHolder.headImg, item.getHeadPath(), options);

        viewHolder.nameTv.setText(item.getRealName());
        viewHolder.rateTv.setText(MathUtils.getRate(0, item.getRightCount(), item.getTotalCount()) + "% 正确");
        // Zero or negative lengths are passed as 0 before formatting.
        viewHolder.timeTv.setText("用时：" + TimeUtils.ms2str(item.getLength() <= 0 ? 0 : item.getLength()));
        return convertView;
    }

    class ViewHolder {
        private ImageView numberImg;
        private TextView numberTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView rateTv;
        private TextView timeTv;
    }
}
