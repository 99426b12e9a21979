/*
 * Feeds a RecyclerView from a list of VideoAct. onCreateViewHolder inflates a row and attaches one
 * click listener per holder. onBindViewHolder fills the holder's ButterKnife-bound image and name
 * from the act at that position, and getItemCount reads the list's size. The list is shared by
 * reference, so the caller must change it and then call a notify method, or the rows and the count
 * can disagree.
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
import com.app.kidifun.model.act.VideoAct;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter over a caller-owned list of acts (the favourite tutorials or recipes), kept by
 * reference. Each row shows the act's picture and name; a tap hands the act itself to the
 * callback.
 */
public class UserActivityAdapter extends RecyclerView.Adapter<UserActivityAdapter.ViewHolder> {

    public static final String TAG = UserActivityAdapter.class.getSimpleName();

    private Context mContext;
    private OnUserActivityInteraction mCallBack;
    private List<VideoAct> mData;
    private RequestManager glide;

    public UserActivityAdapter(Context context, List<VideoAct> activityList, OnUserActivityInteraction callBack) {
        this.mContext = context;
        // Only the reference is stored, so later edits to the caller's list show up on the next
        // bind or count.
        this.mData = activityList;
        this.mCallBack = callBack;
        // One Glide request manager, tied to the given context, serves the image load of every
        // row.
        this.glide = Glide.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_activity, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setClickable(true);
        // The listener is set once, when the holder is made, and not on each bind. A recycled row
        // keeps it and looks up its act from the adapter position at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION clicks (row being removed, layout pending) are dropped.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    mCallBack.onUserActivityClick(mData.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The act must have an image, since image.mediumUrl is read without a null check; Glide
        // shows the placeholder until the load finishes.
        VideoAct act = mData.get(position);

        holder.tvName.setText(act.name);
        glide
                .load(act.image.mediumUrl)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it changes as soon as the caller edits
        // the list, before any notify.
        return mData.size();
    }

    /**
     * Receives the tapped act, not its position.
     */
    public interface OnUserActivityInteraction {
        void onUserActivityClick(VideoAct act);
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
