package com.app.kidifun.activity.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.model.act.VideoAct;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Grid of the acts of a video, each shown as its picture and name. A tap reports the adapter
 * position, which is also the act's index in the video's activities list.
 */
public class VideoActivityAdapter extends RecyclerView.Adapter<VideoActivityAdapter.ViewHolder> {

    public static final String TAG = VideoActivityAdapter.class.getSimpleName();

    private Context mContext;
    private List<VideoAct> mData;
    private OnItemInteraction mCallBack;
    private RequestManager glide;

    public VideoActivityAdapter(Context context, List<VideoAct> items, OnItemInteraction callback) {
        mContext = context;
        mData = items;
        mCallBack = callback;
        glide = Glide.with(mContext);
    }

    public interface OnItemInteraction {
        void onActivityClick(Integer position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details_activity, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION means the row is being removed
                // or laid out.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onActivityClick(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        VideoAct videoAct = mData.get(position);
        viewHolder.tvTitle.setText(videoAct.name);

        // The placeholder also covers a recycled row's picture until the thumbnail arrives. An act
        // without image keeps the placeholder.
        if (videoAct.image != null) {
            glide.load(videoAct.image.thumbnailUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white))
                    .into(viewHolder.ivThumbnail);
        } else {
            glide.clear(viewHolder.ivThumbnail);
            viewHolder.ivThumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.placeholder_square_white));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail) ImageView ivThumbnail;
        @BindView(R.id.tvTitle) TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
