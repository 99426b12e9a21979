/*
 * Lists videos in a RecyclerView and narrows them by a chosen section and a typed search text. The
 * adapter keeps the full list in mVideos and the shown list in mFilteredVideos, and all rows,
 * clicks and counts use the shown list. Callers set or clear filterText and then run
 * getFilter().filter(...). ItemFilter rebuilds the shown list from mVideos, swaps it in, refreshes
 * the view and calls onVideoFiltered. Each row shows the title, a thumbnail loaded through Glide,
 * the duration, the age, a section icon, the like state and a highlight for inactive videos.
 */
package com.app.kidifun.activity.videos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final static String TAG = VideosAdapter.class.getSimpleName();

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
    private List<Video> mVideos;
    /**
     * Starts as a copy of the constructor list, so every video is shown until the first filter run
     * replaces this list.
     */
    private List<Video> mFilteredVideos = new ArrayList<>();
    private OnVideoItemClick mCallBack;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * ItemFilter reads this instead of the constraint passed to filter, and null means no text
     * filtering.
     */
    private String filterText;
    private RequestManager glide;

    public VideosAdapter(Context context, List<Video> data, OnVideoItemClick callback) {
        mContext = context;
        mVideos = data;
        mFilteredVideos.addAll(data);
        mCallBack = callback;
        glide = Glide.with(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        final ViewHolderVideo viewHolder = new ViewHolderVideo(view);
        viewHolder.itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The position indexes the shown list, so the clicked video matches the row
                    // even after filtering.
                    mCallBack.onVideoClick(mFilteredVideos.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Video item = mFilteredVideos.get(position);
        ViewHolderVideo holder = (ViewHolderVideo) viewHolder;
        holder.tvTitle.setText(item.title);

        glide.load(item.thumbnail).
            apply(new RequestOptions().placeholder(R.drawable.placeholder_rectangle_grey)).
                into(holder.ivThumbnail);

        holder.tvVideoDuration.setText(VideoHelper.getFormatTimeLength(item.duration));
        holder.tvVideoDate.setText(VideoHelper.getDateDisplayAgo(mContext, item.publishedAt));
        // The section icon comes from the VideoFilter that VideoHelper returns for this video's
        // section id.
        holder.ivSection.setImageDrawable(mContext.getResources().getDrawable(VideoHelper.getVideoFilter(-1, VideoHelper.getVideoSectionId(item.section)).drawableId));

        if ("like".equals(item.rating))
            holder.ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_thumb_enabled));
        else
            holder.ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_thumb));

        // Inactive videos get a light yellow title background and active ones a transparent one,
        // which also resets recycled rows.
        if (item.active) {
            holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }else {
            holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_light));
        }

    }

    /**
     * Only stores the text; the list changes on the next filter run.
     */
    public void setFilterText(String filter) {
        this.filterText = filter;
    }

    public void clearFilterText() {
        this.filterText = null;
    }

    @Override
    public int getItemCount() {
        return mFilteredVideos != null ? mFilteredVideos.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public static class ViewHolderVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.ivLike)
        ImageView ivLike;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvVideoDuration)
        TextView tvVideoDuration;

        @BindView(R.id.videoContainer)
        LinearLayout videoContainer;

        @BindView(R.id.tvVideoDate)
        TextView tvVideoDate;

        @BindView(R.id.ivSection)
        ImageView ivSection;

        @BindView(R.id.infoContainer)
        RelativeLayout infoContainer;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnVideoItemClick {

        /**
         * Called after each filter result is applied, once the shown list and the view are
         * updated.
         */
        void onVideoFiltered();

        void onVideoClick(Video video);

    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults(); // holds the set of filtered videos

            // A value above zero selects one section, while zero or less leaves sections
            // unfiltered.
            int selectedSectionId = VideoHelper.getFilterSelectedId(mContext, -1);

            List<Video> filteredList = new ArrayList<>();

            String lowerCaseValue = null;
            // The search text and each title go through the same lowercasing and
            // Utils.removeDiacriticalMarks, so matching compares like with like.
            if (filterText != null)
                lowerCaseValue = Utils.removeDiacriticalMarks(filterText.toLowerCase());

            for (int i = 0; i < mVideos.size(); i++) {
                Video video = mVideos.get(i);

                // With section 3 selected, a video whose section maps to 5, or that has no
                // section, is hidden; with 0 or -1 selected, no video is hidden here.
                boolean isVideoHiddenByFilterSection = (video.section == null && selectedSectionId > 0) || (selectedSectionId > 0 && (selectedSectionId != VideoHelper.getVideoSectionId(video.section)) );
                // Text hides a video only when neither its title nor its youtubeTitle contains the
                // text; with no text, nothing is hidden.
                boolean isVideoHiddenByFilterText = (lowerCaseValue != null && !(Utils.removeDiacriticalMarks(video.title.toLowerCase()).contains(lowerCaseValue))
                        && !(Utils.removeDiacriticalMarks(video.youtubeTitle.toLowerCase()).contains(lowerCaseValue)) );

                if (!isVideoHiddenByFilterSection && !isVideoHiddenByFilterText) {
                    filteredList.add(mVideos.get(i));
                }
            }

            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList, and Filter
            // delivers this on the main thread, where notifyDataSetChanged must run.
            mFilteredVideos = (ArrayList<Video>) results.values;
            notifyDataSetChanged();
            mCallBack.onVideoFiltered();
        }
    }



}
