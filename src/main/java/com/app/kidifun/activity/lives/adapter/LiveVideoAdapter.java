/*
 * Shows a list of live and scheduled videos as RecyclerView rows, and draws null list entries as a
 * loading spinner. onCreateViewHolder builds each video row once: two horizontal child lists
 * (challengers and prizes) that share one view pool, an attach listener for the countdown and a
 * button that reports the row's current video. onBindViewHolder fills the row from its Video:
 * date, status badge, thumbnail and duration. Only for the single expanded row does it also add
 * the merged events, prizes, challengers and sponsors. Expansion state lives in mExpandedPosition
 * and previousExpandedPosition and changes when a row is tapped; clicks from the child lists go on
 * to the OnLiveVideoInteraction callback.
 */
package com.app.kidifun.activity.lives.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.Brand;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.event.EventPrize;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.util.Utils;
import com.app.kidifun.view.CountDownTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for every row's child challenger and prize adapters, so their clicks all
 * reach mCallBack through one place.
 */
public class LiveVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EventChallengerAdapter.OnItemInteraction, EventPrizeAdapter.OnItemInteraction {

    public static final String TAG = LiveVideoAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The caller's list is held by reference; getItemCount and positions read it live, so any
     * change to it must be followed by a notify call.
     */
    private List<Video> mData;
    private RequestManager glide;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnLiveVideoInteraction mCallBack;

    /**
     * One pool shared by the challengers and prizes lists of every row, so their item views can
     * move between rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private LayoutInflater layoutInflater;

    /**
     * -2 means no row has been chosen yet, so the first bound open video may claim expansion; -1
     * means the user collapsed all rows, which stops that automatic expansion; any other value is
     * the expanded position.
     */
    private int mExpandedPosition = -2;
    /**
     * Position last bound as expanded; it is refreshed on a tap so the old row collapses.
     */
    private int previousExpandedPosition = -1;

    /**
     * Milliseconds added to the device clock to estimate server time. It is read once here, so
     * later changes to the stored offset do not reach this adapter.
     */
    private long timeOffset;

    public LiveVideoAdapter(
            Context context,
            List<Video> videos,
            OnLiveVideoInteraction videoInteraction
    ) {
        this.mContext = context;
        this.mData = videos;
        this.mCallBack = videoInteraction;
        glide = Glide.with(mContext);
        viewPool = new RecyclerView.RecycledViewPool();
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // here.
        layoutInflater = ((Activity) mContext).getLayoutInflater();

        this.timeOffset = AppHelper.getServerTimeOffset(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        // Any view type other than VIEW_TYPE_ITEM gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_live, parent, false);
            final ViewHolderVideo viewHolder = new ViewHolderVideo(v);

            // Each row gets its own child adapters and layout managers, created once here and
            // reused on every bind; only their data changes in onBindViewHolder.
            viewHolder.adapterChallengers = new EventChallengerAdapter(glide, this);
            viewHolder.layoutManagerChallengers = new LinearLayoutManager(mContext);
            viewHolder.layoutManagerChallengers.setOrientation(RecyclerView.HORIZONTAL);
            // Prefetches up to five child items when a nested list is about to come into view.
            viewHolder.layoutManagerChallengers.setInitialPrefetchItemCount(5);
            viewHolder.rvChallengers.setLayoutManager(viewHolder.layoutManagerChallengers);
            viewHolder.rvChallengers.setRecycledViewPool(viewPool);
            viewHolder.rvChallengers.setAdapter(viewHolder.adapterChallengers);

            viewHolder.adapterPrizes = new EventPrizeAdapter(glide, this);
            viewHolder.layoutManagerPrizes = new LinearLayoutManager(mContext);
            viewHolder.layoutManagerPrizes.setOrientation(RecyclerView.HORIZONTAL);
            viewHolder.layoutManagerPrizes.setInitialPrefetchItemCount(5);
            viewHolder.rvPrizes.setLayoutManager(viewHolder.layoutManagerPrizes);
            viewHolder.rvPrizes.setRecycledViewPool(viewPool);
            viewHolder.rvPrizes.setAdapter(viewHolder.adapterPrizes);

            // The countdown only runs while the row is in the window, so it does not keep the
            // screen and row views once they are gone. It starts again when the row returns.
            viewHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only when a bind set up a countdown (timerVideo) and no timer is
                    // running, so a row that comes back gets a new countdown computed from the
                    // current time.
                    if(viewHolder.timer == null && viewHolder.timerVideo != null) {
                        startTimer(viewHolder, viewHolder.timerVideo);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if(viewHolder.timer != null) {
                        viewHolder.timer.cancel();
                        viewHolder.timer = null;
                    }
                }
            });

            viewHolder.fabOpenVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than at bind time, and ignores taps
                    // while the row has no position, such as during removal.
                    int position = viewHolder.getAdapterPosition();

                    if(position != RecyclerView.NO_POSITION) {
                        mCallBack.onVideoClicked(mData.get(position));
                    }
                }
            });

            return viewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(v);

        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            final int position
    ) {
        // For a loading row this is null; it is used only inside the video branch.
        final Video video = mData.get(position);

        if (holder instanceof ViewHolderVideo) {
            final ViewHolderVideo vHolder = (ViewHolderVideo) holder;

            // Example: if the open flags at positions 0, 1 and 2 are false, true and true, binding
            // position 1 sets mExpandedPosition to 1, and position 2 then finds it is no longer
            // -2. The expanded row is therefore the first open row bound, which depends on bind
            // order.
            if (mExpandedPosition == -2 && video.open) {
                // Expand first row, if there is an active live event
                mExpandedPosition = position;
            }

            final boolean isExpanded = position == mExpandedPosition;
            vHolder.infoLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            vHolder.itemView.setActivated(isExpanded);

            if (isExpanded) {
                previousExpandedPosition = position;
            }

            // Example: row 3 is expanded and row 5 is tapped, so mExpandedPosition becomes 5; rows
            // 3 and 5 rebind, row 3 collapses and previousExpandedPosition becomes 5. Tapping row
            // 5 again sets -1, which collapses it and blocks automatic expansion.
            vHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });

            // Every row except position 0 shows the separator.
            vHolder.vSeparator.setVisibility(position != 0 ? View.VISIBLE : View.GONE);

            vHolder.tvTitle.setText(video.title);

            // Both views are reset to visible because a recycled holder may still be GONE from an
            // earlier bind.
            vHolder.tvVideoDate.setVisibility(View.VISIBLE);
            vHolder.tvVideoDateState.setVisibility(View.VISIBLE);

            // The date comes from the scheduled start first, then the actual start, then the
            // published time shown as relative time; if none is set, the date is hidden.
            if(video.scheduledStartTime != null) {
                vHolder.tvVideoDate.setText(Utils.dateToStringVideo(video.scheduledStartTime));
            } else if(video.actualStartTime != null) {
                vHolder.tvVideoDate.setText(Utils.dateToStringVideo(video.actualStartTime));
            } else if(video.publishedAt != null) {
                vHolder.tvVideoDate.setText(VideoHelper.getDateDisplayAgo(mContext, video.publishedAt));
            } else {
                vHolder.tvVideoDate.setVisibility(View.GONE);
            }

            // Any countdown from the video last bound to this holder is stopped and forgotten
            // first, so it cannot keep writing into the recycled row.
            if(vHolder.timer != null) {
                vHolder.timer.cancel();
            }

            vHolder.timer = null;
            vHolder.timerVideo = null;

            // Badge rules: live if open, started and not ended; countdown if scheduled and not
            // ended; past if ended or its events ended, which also replaces the date with the
            // published time and hides the badge; otherwise the future label.
            if(video.open && video.actualStartTime != null && video.actualEndTime == null) {
                vHolder.tvVideoDateState.setText(mContext.getString(R.string.video_live_now));
                vHolder.tvVideoDateState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_red));
            } else if(video.scheduledStartTime != null && video.actualEndTime == null) {
                // Recorded so the attach listener can restart the countdown after the row returns
                // to the window.
                vHolder.timerVideo = video;
                startTimer(vHolder, video);

            } else if(video.actualEndTime != null || video.isEventsEnded()) {
                vHolder.tvVideoDate.setText(VideoHelper.getDateDisplayAgoWithPre(mContext, video.publishedAt));
                vHolder.tvVideoDateState.setVisibility(View.GONE);
            } else {
                vHolder.tvVideoDateState.setText(R.string.video_live_future);
                vHolder.tvVideoDateState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_orange));
            }

            // The grey placeholder shows until the thumbnail loads, and it also replaces any image
            // left over in a recycled view.
            glide.load(video.thumbnail)
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_rectangle_grey))
                    .into(vHolder.ivThumbnail);

            // A null or non-positive duration hides the label.
            if(video.duration != null && video.duration > 0) {
                vHolder.tvVideoDuration.setVisibility(View.VISIBLE);
                vHolder.tvVideoDuration.setText(VideoHelper.getFormatTimeLength(video.duration));
            } else {
                vHolder.tvVideoDuration.setVisibility(View.GONE);
            }

            // Inactive videos get a light yellow title background; active ones stay transparent.
            if(video.active) {
                vHolder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {
                vHolder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_light));
            }

            // Cleared on every bind, so a collapsed or recycled row never keeps event names from
            // another video.
            vHolder.eventsLayout.removeAllViews();

            // These lists are filled only for the expanded row; for other rows they stay empty and
            // the sections below are hidden.
            List<EventPrize> prizes = new ArrayList<>();
            List<Brand> sponsors = new ArrayList<>();
            List<EventChallenger> challengers = new ArrayList<>();

            if (isExpanded && video.events.size() > 0) {
                vHolder.tvEventsTitle.setVisibility(View.VISIBLE);

                // Null events are skipped but still count toward the numbering, because the label
                // uses i: events [A, null, C] give "1. A" and "3. C".
                for (int i = 0; i < video.events.size(); i++) {
                    final Event event = video.events.get(i);

                    if(event != null) {
                        // Sponsors are deduplicated through List.contains, so the result depends
                        // on Brand's equality.
                        if(event.sponsor != null && !sponsors.contains(event.sponsor)) {
                            sponsors.add(event.sponsor);
                        }

                        if(event.prizes != null) {
                            // The model's prize objects are updated in place with their event's
                            // sponsor, event name and index within that event; for example, the
                            // third prize of an event gets index 2. The flat list keeps event
                            // order.
                            for (int j = 0; j < event.prizes.size(); j++) {
                                event.prizes.get(j).sponsor = event.sponsor;
                                event.prizes.get(j).eventName = event.name;
                                event.prizes.get(j).index = j;
                                prizes.add(event.prizes.get(j));
                            }
                        }

                        if(event.challengers != null) {
                            // isNewChallenger is set true when an earlier challenger has the same
                            // user.key, and only unmatched challengers are added, so the first
                            // occurrence across events is the one kept.
                            for (EventChallenger challenger : event.challengers) {
                                boolean isNewChallenger = false;

                                for (EventChallenger c : challengers) {
                                    if(c.user.key.equals(challenger.user.key)) {
                                        isNewChallenger = true;
                                        break;
                                    }
                                }

                                if(!isNewChallenger) {
                                    challengers.add(challenger);
                                }
                            }
                        }

                        // Inflated without a parent, so the root layout params of view_event_name
                        // are not applied before addView.
                        View view = layoutInflater.inflate(R.layout.view_event_name, null);
                        ((TextView) view.findViewById(R.id.tvName)).setText((i + 1) + ". " + event.name);
                        vHolder.eventsLayout.addView(view);
                    }
                }
            } else {
                vHolder.tvEventsTitle.setVisibility(View.GONE);
            }

            // updateData is called only when there are prizes; otherwise the list is hidden and
            // the child adapter keeps its old data.
            if (isExpanded && prizes.size() > 0) {
                vHolder.rvPrizes.setVisibility(View.VISIBLE);
                vHolder.tvPrizesTitle.setVisibility(View.VISIBLE);
                vHolder.adapterPrizes.updateData(prizes);
            } else {
                vHolder.rvPrizes.setVisibility(View.GONE);
                vHolder.tvPrizesTitle.setVisibility(View.GONE);
            }

            if (isExpanded && challengers.size() > 0) {
                vHolder.rvChallengers.setVisibility(View.VISIBLE);
                vHolder.tvChallengersTitle.setVisibility(View.VISIBLE);
                vHolder.adapterChallengers.updateData(challengers);
            } else {
                vHolder.rvChallengers.setVisibility(View.GONE);
                vHolder.tvChallengersTitle.setVisibility(View.GONE);
            }

            // The sponsor views are rebuilt each time this row is bound as expanded; when the
            // section is hidden, the old views remain but are GONE.
            if (isExpanded && sponsors.size() > 0) {
                vHolder.sponsorLayout.removeAllViews();

                for (Brand sponsor : sponsors) {
                    View view = layoutInflater.inflate(R.layout.view_event_sponsor, null);
                    ((TextView) view.findViewById(R.id.tvName)).setText(mContext.getString(R.string.video_live_sponsored_by) + " " + sponsor.name);
                    vHolder.sponsorLayout.addView(view);
                }

                vHolder.sponsorLayout.setVisibility(View.VISIBLE);
                vHolder.adapterChallengers.updateData(challengers);
            } else {
                vHolder.sponsorLayout.setVisibility(View.GONE);
            }
        } else {
            // Tints the spinner white on each bind; SRC_ATOP keeps the drawable's shape and
            // replaces its colour.
            final LoadingViewHolder loaderViewHolder = (LoadingViewHolder) holder;
            loaderViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(
                    mContext.getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP
            );
        }
    }

    /**
     * Example: a scheduled start of 10:00:00 server time, with device clock plus offset at
     * 09:58:30, gives 90000 ms. The badge text is then updated about once a second from
     * LiveVideoHelper's rendering of the remaining time and switches to the live label on finish.
     * The caller must have checked that scheduledStartTime is not null.
     */
    private void startTimer(final ViewHolderVideo vHolder, final Video video) {
        // check the date, if this is for future
        final long serverTime = System.currentTimeMillis() + timeOffset;

        // event in future
        final long futureEstimated = video.scheduledStartTime.getTime() - serverTime;

        vHolder.timer = new CountDownTimer(futureEstimated, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                vHolder.tvVideoDateState.setText(LiveVideoHelper.getRemainingTime(millisUntilFinished));

                // The badge colour follows video.open on every tick: red when open, orange
                // otherwise.
                if(video.open) {
                    vHolder.tvVideoDateState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_red));
                } else {
                    vHolder.tvVideoDateState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_orange));
                }
            }

            @Override
            public void onFinish() {
                vHolder.tvVideoDateState.setText(mContext.getString(R.string.video_live_now));
                vHolder.tvVideoDateState.setBackground(mContext.getResources().getDrawable(R.drawable.background_shadow_rounded_red));
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        // Null loading entries count as rows.
        return mData.size();
    }

    /**
     * Forwards clicks from any row's challenger list; the row they came from is not passed on.
     */
    @Override
    public void onChallengerClicked(EventChallenger challenger) {
        mCallBack.onChallengerClicked(challenger);
    }

    @Override
    public void onPrizeClicked(EventPrize prize) {
        mCallBack.onPrizeClicked(prize);
    }

    /**
     * Besides the bound views, it carries the per-row child adapters and the current countdown,
     * which last across binds.
     */
    public static class ViewHolderVideo extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvVideoDuration)
        TextView tvVideoDuration;

        @BindView(R.id.videoContainer)
        LinearLayout videoContainer;

        @BindView(R.id.tvVideoDate)
        TextView tvVideoDate;

        @BindView(R.id.infoContainer)
        RelativeLayout infoContainer;

        @BindView(R.id.eventsLayout)
        LinearLayout eventsLayout;

        @BindView(R.id.infoLayout)
        LinearLayout infoLayout;

        @BindView(R.id.rvChallengers)
        RecyclerView rvChallengers;

        @BindView(R.id.rvPrizes)
        RecyclerView rvPrizes;

        @BindView(R.id.fabOpenVideo)
        FloatingActionButton fabOpenVideo;

        @BindView(R.id.sponsorLayout)
        LinearLayout sponsorLayout;

        @BindView(R.id.vSeparator)
        View vSeparator;

        @BindView(R.id.tvVideoDateState)
        TextView tvVideoDateState;

        @BindView(R.id.tvEventsTitle)
        TextView tvEventsTitle;

        @BindView(R.id.tvChallengersTitle)
        TextView tvChallengersTitle;

        @BindView(R.id.tvPrizesTitle)
        TextView tvPrizesTitle;

        /**
         * The running countdown for this row, or null; startTimer sets it, and it is cleared on
         * detach and before each rebind.
         */
        private CountDownTimer timer;

        /**
         * The video whose countdown this row shows, or null when it shows none.
         */
        private Video timerVideo;

        private EventChallengerAdapter adapterChallengers;
        private EventPrizeAdapter adapterPrizes;
        private LinearLayoutManager layoutManagerChallengers;
        private LinearLayoutManager layoutManagerPrizes;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row; every other entry is a video row.
        return mData.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the caller; every click in a row or in its child lists ends in one of these
     * calls.
     */
    public interface OnLiveVideoInteraction {
        void onVideoClicked(Video video);

        void onChallengerClicked(EventChallenger challenger);

        void onPrizeClicked(EventPrize prize);
    }

}
