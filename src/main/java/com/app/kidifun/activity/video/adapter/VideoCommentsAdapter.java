/*
 * Shows a video's comment threads in a RecyclerView, with three row kinds chosen per position.
 * getItemViewType picks the header for position 0, a loading spinner where the list element is
 * null, and a comment row otherwise; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the row by checking the holder's class. The list is kept by reference,
 * its size is the item count, and element 0 is taken by the header instead of shown as a comment.
 * Header taps go to the OnVideoCommentInteraction callback.
 */
package com.app.kidifun.activity.video.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.model.comment.VideoCommentThread;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

/**
 * Adapter showing the comments of a video, with a clickable header row for the current user
 *
 */

public class VideoCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = VideoCommentsAdapter.class.getSimpleName();
    /**
     * These view types are returned by getItemViewType and matched in onCreateViewHolder; any
     * other value makes onCreateViewHolder throw.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADING = 2;

    private Context mContext;
    private List<VideoCommentThread> mData;
    private OnVideoCommentInteraction mCallBack;
    /**
     * Made once from the constructor's context and reused for every comment avatar.
     */
    private RequestManager glide;

    public VideoCommentsAdapter(@NonNull Context mContext, @NonNull List<VideoCommentThread> data, @NonNull OnVideoCommentInteraction mCallBack) {
        this.mContext = mContext;
        this.mData = data;
        this.mCallBack = mCallBack;
        glide = Glide.with(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the header row gets a click listener; comment and loading rows are not clickable
        // through this adapter.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment_header, parent, false);
            final VideoCommentsAdapter.ViewHolderHeader viewHolder = new VideoCommentsAdapter.ViewHolderHeader(view);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because a holder is reused and its
                    // position can change after creation.
                    int position = viewHolder.getAdapterPosition();

                    // NO_POSITION means the holder was removed or the data changed before layout
                    // caught up, and the tap is dropped. With the header always at position 0, the
                    // callback receives 0.
                    if (position != RecyclerView.NO_POSITION) {
                        mCallBack.onCommentItemClick(position);
                    }
                }
            });

            return viewHolder;
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_comment, parent, false);
            return new ViewHolderItem(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        } else {
            // Reached only if getItemViewType returns a value other than the three constants.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class, so each row is filled for the type it was created with.
        // Loading rows only get their spinner tinted with colorPrimary; SRC_ATOP keeps the
        // spinner's shape and replaces its colour.
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = ((ViewHolderHeader) holder);

            // A signed-in user's photo URL is loaded into the header as a circle; with no
            // signed-in user, the placeholder drawable is shown instead.
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                viewHolderHeader.ivUserThumbnail.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(firebaseUser.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolderHeader.ivUserThumbnail);
            } else {
                viewHolderHeader.ivUserThumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_placeholder));
            }
        } else if (holder instanceof ViewHolderItem) {
            // Reads the list at the adapter position itself. Position 0 is always the header, and
            // null elements become loading rows, so this branch only sees non-null elements from
            // index 1 up. For example, a list [a, b, null] shows the header, then b, then a
            // spinner; a is never displayed.
            VideoCommentThread current = mData.get(position);
            ViewHolderItem viewHolderItem = ((ViewHolderItem) holder);
            viewHolderItem.tvUserName.setText(current.snippet.topLevelComment.snippet.authorDisplayName);
            viewHolderItem.tvComment.setText(current.snippet.topLevelComment.snippet.textOriginal);
            // String.valueOf makes setText show the number itself; a bare int would be taken as a
            // string resource id.
            viewHolderItem.tvLikeCount.setText(String.valueOf(current.snippet.topLevelComment.snippet.likeCount));
            // publishedAt goes to VideoHelper.getDateDisplayAgo with the context, and the returned
            // text is shown.
            viewHolderItem.tvPublishedAt.setText(VideoHelper.getDateDisplayAgo(mContext, current.snippet.topLevelComment.snippet.publishedAt));

            // Crops the avatar to a circle and shows the white square placeholder until it loads.
            // Loading into the view through Glide replaces any earlier request for this recycled
            // ImageView.
            glide.load(current.snippet.topLevelComment.snippet.authorProfileImageUrl).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().placeholder(R.drawable.placeholder_square_white)).into(viewHolderItem.ivUserThumbnail);

        } else if (holder instanceof LoadingViewHolder) {
            ((VideoCommentsAdapter.LoadingViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * ButterKnife.bind in each holder constructor fills the annotated fields from the row view, so
     * they are set before onBindViewHolder uses them.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserThumbnail)
        ImageView ivUserThumbnail;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvLikeCount)
        TextView tvLikeCount;
        @BindView(R.id.tvPublishedAt)
        TextView tvPublishedAt;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserThumbnail)
        ImageView ivUserThumbnail;
        @BindView(R.id.tvComment)
        TextView tvComment;

        public ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so it is the header even when element 0 is null; at other
        // positions a null element marks a loading row.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (mData.get(position) == null)
            return TYPE_LOADING;
        else
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Header and loading rows each use up a list element. An empty list shows nothing, not
        // even the header.
        return mData.size();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public interface OnVideoCommentInteraction {
        /**
         * Receives the adapter position of a tapped header row.
         */
        void onCommentItemClick(int position);
    }
}
