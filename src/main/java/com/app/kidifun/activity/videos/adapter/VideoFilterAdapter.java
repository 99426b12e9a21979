/*
 * Shows a list of VideoFilter entries as a row of icon buttons and reports taps to a listener.
 * Each row is inflated from item_video_filter, and ViewHolder binds its fabIcon through
 * ButterKnife. onBindViewHolder sets the icon from the entry's drawableId. A tap is turned into
 * the row's current position and that entry's type, and both are handed to
 * OnVideoFilterInteraction.onFilterSelected.
 */
package com.app.kidifun.activity.videos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.video.VideoFilter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class VideoFilterAdapter extends RecyclerView.Adapter<VideoFilterAdapter.ViewHolder> {

    public final static String TAG = VideoFilterAdapter.class.getSimpleName();

    private Context mContext;
    private List<VideoFilter> mData;
    private OnVideoFilterInteraction mCallBack;

    public VideoFilterAdapter(Context context, List<VideoFilter> data, OnVideoFilterInteraction callback) {
        mContext = context;
        mData = data;
        mCallBack = callback;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_filter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The click listener is attached once per holder, so the position is read when the tap
        // happens rather than captured at bind time.
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed before the next
                // layout, so the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onFilterSelected(position, mData.get(position).type);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoFilter filter = mData.get(position);
        holder.fabIcon.setImageDrawable(mContext.getResources().getDrawable(filter.drawableId));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fabIcon)
        FloatingActionButton fabIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnVideoFilterInteraction {

        /**
         * itemId receives the tapped VideoFilter's type field, not a view id.
         */
        void onFilterSelected(int position, int itemId);

    }

}
