/*
 * Feeds a RecyclerView from a list of Video, using the same row layout as the favourite acts.
 * onCreateViewHolder inflates a row and attaches one click listener per holder. onBindViewHolder
 * fills the holder's image and title from the video at that position, and getItemCount reads the
 * list's size. The list is shared by reference, so the caller changes it and then notifies; the
 * callback gets a position that the caller resolves in its own list.
 */
package com.app.kidifun.activity.user.adapter;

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
import com.app.kidifun.model.video.Video;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter over a caller-owned list of the videos whose events the user took part in, kept by
 * reference. Each row shows the video's thumbnail and title; a tap reports the position.
 */
public class UserVideoEventAdapter extends RecyclerView.Adapter<UserVideoEventAdapter.ViewHolder> {

    public static final String TAG = UserVideoEventAdapter.class.getSimpleName();

    private Context mContext;
    private OnUserVideoEventInteraction mCallBack;
    private List<Video> mData;
    private RequestManager glide;

    public UserVideoEventAdapter(Context context, List<Video> videoList, OnUserVideoEventInteraction callBack) {
        this.mContext = context;
        // Only the reference is stored, so the caller's later edits are seen on the next bind or
        // count.
        this.mData = videoList;
        this.mCallBack = callBack;
        // One Glide request manager, tied to the given context, loads every row's thumbnail.
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row shape as the favourite acts: a picture and a name.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_activity, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        // Set once per holder rather than on each bind, so a recycled row keeps it and reads its
        // position only when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // A NO_POSITION tap, on a row being removed or during a pending layout, reports
                // nothing. Any other position is boxed into the Integer parameter.
                if (position != RecyclerView.NO_POSITION)
                    mCallBack.onUserVideoEventClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = mData.get(position);

        holder.tvName.setText(video.title);
        // video.thumbnail is passed to Glide as it is, and the grey placeholder stays until the
        // load finishes.
        glide
                .load(video.thumbnail)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it changes with the caller's edits even
        // before a notify.
        return mData.size();
    }

    /**
     * Receives the adapter position of the tapped row, boxed as Integer.
     */
    public interface OnUserVideoEventInteraction {
        void onUserVideoEventClick(Integer position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivThumbnail and tvName through the generated binding, which
            // throws if the row layout lacks either id.
            ButterKnife.bind(this, itemView);
        }
    }
}
