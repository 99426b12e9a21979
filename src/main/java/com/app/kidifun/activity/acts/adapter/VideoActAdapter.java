/*
 * Shows a list of VideoAct items in a RecyclerView and narrows it either by search text or by
 * saved filter selections. The constructor copies the full list into the shown list.
 * getFilter().filter(...) runs ItemFilter, which builds a new list from the full one;
 * publishResults then swaps that list in, refreshes the view and tells the callback. Callers must
 * set or clear the search text with setFilterText or clearFilterText before filtering, because the
 * filter reads that field and not the constraint it is given. Item clicks and the filtered notice
 * both go to OnVideoItemClick.
 */
package com.app.kidifun.activity.acts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.user.User;
import com.app.kidifun.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public static final String TAG = VideoActAdapter.class
            .getSimpleName();
    @BindView(R.id.ivCost)
    ImageView ivCost;
    @BindView(R.id.ivDifficulty)
    ImageView ivDifficulty;
    @BindView(R.id.ivDuration)
    ImageView ivDuration;
    @BindView(R.id.ivThumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.videoContainer)
    LinearLayout videoContainer;
    private Context mContext;
    private OnVideoItemClick mCallBack;
    /**
     * The full, unfiltered list. It is the caller's list instance, not a copy, so changes the
     * caller makes to it show up at the next filtering.
     */
    private List<VideoAct> mVideoActivities;
    /**
     * The list actually displayed. Positions in binding and click handling index into it, and
     * publishResults replaces it as a whole.
     */
    private List<VideoAct> mFilteredVideoActivities = new ArrayList<>();
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Search text. When it is not null, it is used instead of the filter selections.
     */
    private String filterText;
    /**
     * Read in the constructor from the connected user. setUser replaces it, so the favourite and
     * created markers follow the new user from the next bind on.
     */
    private User user;
    private RequestManager glide;
    private String videoSection;

    /**
     * items must not be null, since its elements are copied with addAll.
     */
    public VideoActAdapter(Context context, List<VideoAct> items, String section, OnVideoItemClick callback) {
        mContext = context;
        mVideoActivities = items;
        mFilteredVideoActivities.addAll(items);
        mCallBack = callback;
        glide = Glide.with(context);
        user = UserHelper.getConnectedUser(mContext);
        videoSection = section;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(
                CharSequence constraint) {

            FilterResults results = new FilterResults();

            boolean isRemoved;

            // Selections are stored per section. The second argument picks the filter kind as the
            // comparisons below use it: 3 difficulty, 2 duration, 1 cost, 0 category. An id of 0
            // or less means no selection for that kind.
            int currentChallengeId = VideoHelper.getFilterSelectedId(mContext, 3, videoSection);
            int currentDurationId = VideoHelper.getFilterSelectedId(mContext, 2, videoSection);
            int currentCostId = VideoHelper.getFilterSelectedId(mContext, 1, videoSection);
            int currentSessionId = VideoHelper.getFilterSelectedId(mContext, 0, videoSection);

            List<VideoAct> videoLessons = new ArrayList<VideoAct>();

            String test = null;

            // The search text and each name and keyword string all go through the same lowercasing
            // and removeDiacriticalMarks, so the comparison ignores case.
            if (filterText != null) {
                test = Utils.removeDiacriticalMarks(filterText.toLowerCase());
            }

            // A search text takes precedence over the selected filters
            for (int i = 0; i < mVideoActivities.size(); i++) {

                isRemoved = false;

                if (test != null) {
                    // A null keywords value is replaced on the item itself with an empty string so
                    // the contains check can run. This write stays in the full list.
                    if (mVideoActivities.get(i).keywords == null) {
                        mVideoActivities.get(i).keywords = "";
                    }
                    // An item stays when the text appears in its name or in its keywords. For
                    // example, the text "ball" keeps an item named "Football game" even when its
                    // keywords are empty.
                    if (!Utils.removeDiacriticalMarks(mVideoActivities.get(i).name.toLowerCase()).contains(test) && !Utils.removeDiacriticalMarks(mVideoActivities.get(i).keywords.toLowerCase()).contains(test)) {
                        isRemoved = true;
                    }
                } else {
                    // Each selected filter removes items that lack that attribute or carry a
                    // different id. Several selections therefore combine as AND: with difficulty 2
                    // and cost 1 selected, only items matching both remain.
                    if (currentChallengeId > 0 && (mVideoActivities.get(i).videoFilterDifficulty == null || currentChallengeId != mVideoActivities.get(i).videoFilterDifficulty.id)) {
                        isRemoved = true;
                    }
                    if (currentCostId > 0 && (mVideoActivities.get(i).videoFilterCost == null || currentCostId != mVideoActivities.get(i).videoFilterCost.id)) {
                        isRemoved = true;
                    }
                    if (currentDurationId > 0 && (mVideoActivities.get(i).videoFilterDuration == null || currentDurationId != mVideoActivities.get(i).videoFilterDuration.id)) {
                        isRemoved = true;
                    }
                    if ((mVideoActivities.get(i).category == null && currentSessionId > 0) || (currentSessionId > 0 && currentSessionId != mVideoActivities.get(i).getVideoFilterCategory.id)) {
                        isRemoved = true;
                    }
                }

                if (!isRemoved) {
                    videoLessons.add(mVideoActivities.get(i));
                }
            }

            // With no search text and no selection, every item passes, and the result has the same
            // contents as the full list.
            results.values = videoLessons;
            results.count = videoLessons.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast expects the ArrayList built in performFiltering.
            mFilteredVideoActivities = (ArrayList<VideoAct>) results.values;
            notifyDataSetChanged();
            // Called after notifyDataSetChanged, so the listener sees the new item count.
            mCallBack.onVideoActivitiesFiltered();
        }

    }

    public interface OnVideoItemClick {
        void onVideoActivityClick(VideoAct video);

        void onVideoActivitiesFiltered();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_activity, parent, false);
        // The listener is attached once per holder and reads the adapter position at click time,
        // so it stays correct after the holder is rebound to another item.
        final RecyclerView.ViewHolder viewHolder = new ViewHolderVideoActivity(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = viewHolder.getAdapterPosition();
                // NO_POSITION occurs when the item was removed or the data changed and layout has
                // not yet run. Clicks in that state are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    mCallBack.onVideoActivityClick(mFilteredVideoActivities.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoAct video = mFilteredVideoActivities.get(position);
        ViewHolderVideoActivity holderVideoActivity = (ViewHolderVideoActivity) holder;
        holderVideoActivity.tvTitle.setText(video.name);

        // Glide shows the placeholder until the image loads. Calling into() on the same ImageView
        // cancels the load started for the holder's previous item.
        glide.load(video.image.mediumUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                        .into(holderVideoActivity.ivThumbnail);

        // Each attribute icon is set and shown when the item has that value and hidden with GONE
        // otherwise, so a recycled holder never keeps the previous item's icon visible.
        if (video.videoFilterCost != null) {
            holderVideoActivity.ivCost.setImageDrawable(mContext.getResources().getDrawable(video.videoFilterCost.drawableId));
            holderVideoActivity.ivCost.setVisibility(View.VISIBLE);
        } else {
            holderVideoActivity.ivCost.setVisibility(View.GONE);
        }

        if (video.videoFilterDuration != null) {
            holderVideoActivity.ivDuration.setImageDrawable(mContext.getResources().getDrawable(video.videoFilterDuration.drawableId));
            holderVideoActivity.ivDuration.setVisibility(View.VISIBLE);
        } else {
            holderVideoActivity.ivDuration.setVisibility(View.GONE);
        }

        if (video.videoFilterDifficulty != null) {
            holderVideoActivity.ivDifficulty.setImageDrawable(mContext.getResources().getDrawable(video.videoFilterDifficulty.drawableId));
            holderVideoActivity.ivDifficulty.setVisibility(View.VISIBLE);
        } else {
            holderVideoActivity.ivDifficulty.setVisibility(View.GONE);
        }

        // The favourite and created markers depend on user. After setUser, the change appears only
        // in rows that are bound again.
        if (VideoHelper.isActivityFavorite(user, video.key)) {
            holderVideoActivity.ivLiked.setVisibility(View.VISIBLE);
            holderVideoActivity.ivLiked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favorites_enabled));
        } else {
            holderVideoActivity.ivLiked.setVisibility(View.GONE);
            holderVideoActivity.ivLiked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_favorites_disabled));
        }

        if (VideoHelper.isUserCreatedActivity(user, video.key)) {
            holderVideoActivity.ivCreated.setVisibility(View.VISIBLE);
        } else {
            holderVideoActivity.ivCreated.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The shown list starts empty and is replaced only by filter results; a null list still
        // counts as zero items.
        return mFilteredVideoActivities != null ? mFilteredVideoActivities.size() : 0;
    }

    public static class ViewHolderVideoActivity extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivDifficulty)
        ImageView ivDifficulty;
        @BindView(R.id.ivDuration)
        ImageView ivDuration;
        @BindView(R.id.ivCost)
        ImageView ivCost;
        @BindView(R.id.ivLiked)
        ImageView ivLiked;
        @BindView(R.id.ivCreated)
        ImageView ivCreated;

        public ViewHolderVideoActivity(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes effect only at the next getFilter().filter call; the shown list is not changed here.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * With the text cleared, the next filtering falls back to the saved filter selections.
     */
    public void clearFilterText() {
        filterText = null;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
