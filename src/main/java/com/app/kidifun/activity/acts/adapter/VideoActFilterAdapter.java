package com.app.kidifun.activity.acts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.video.VideoFilter;
import com.app.kidifun.view.CustomFontTextView;

import java.util.List;

/**
 * Shows the options of one act filter group as rows with an icon and a name; the selected option
 * is highlighted. The list is kept by reference, so the caller refills it and then notifies.
 */
public class VideoActFilterAdapter extends RecyclerView.Adapter<VideoActFilterAdapter.ViewHolder> {

    public final static String TAG = VideoActFilterAdapter.class.getSimpleName();

    private Context mContext;
    private List<VideoFilter> mData;
    private OnVideoFilterInteraction mCallBack;

    public VideoActFilterAdapter(Context context, List<VideoFilter> data, OnVideoFilterInteraction callback) {
        mContext = context;
        mData = data;
        mCallBack = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_act_filter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time; NO_POSITION clicks are dropped.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Every option of the list belongs to the same group, so the first one gives
                    // the group id.
                    mCallBack.onFilterSelected(position, mData.get(0).type);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoFilter filter = mData.get(position);
        holder.ivIcon.setImageDrawable(mContext.getResources().getDrawable(filter.drawableId));
        holder.tvName.setText(mContext.getString(filter.nameId));

        // Both states are set because holders are recycled.
        if (filter.isSelected) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_light));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        CustomFontTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same signature as VideoFilterAdapter.OnVideoFilterInteraction, so one activity method
     * serves both.
     */
    public interface OnVideoFilterInteraction {

        void onFilterSelected(int position, int itemId);

    }

}
