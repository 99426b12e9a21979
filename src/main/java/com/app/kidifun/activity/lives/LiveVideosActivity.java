package com.app.kidifun.activity.lives;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.adapter.LiveVideoAdapter;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.dialog.live.BrandDialogFragment;
import com.app.kidifun.dialog.live.ChallengerDialogFragment;
import com.app.kidifun.dialog.live.PrizeDialogFragment;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.Brand;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.event.EventPrize;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoRaw;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen listing active live videos newest scheduled first, loaded in pages of VIDEO_POOL_SIZE as
 * the list is scrolled to its end.
 */
public class LiveVideosActivity extends AppCompatActivity implements LiveVideoAdapter.OnLiveVideoInteraction, PrizeDialogFragment.OnPrizeDialogInteraction {

    public static final String TAG = LiveVideosActivity.class.getSimpleName();

    /**
     * Page size for both video queries; a page shorter than this marks the end of the list.
     */
    private static final int VIDEO_POOL_SIZE = 10;

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.ivAction) ImageView ivAction;
    @BindView(R.id.toolbar) FrameLayout toolbar;
    @BindView(R.id.tvNoLiveScheduled) CustomFontTextView tvNoLiveScheduled;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.ivRefresh) ImageView ivRefresh;
    @BindView(R.id.progressBarLayout) FrameLayout progressBarLayout;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

    private List<Video> mVideos = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private LiveVideoAdapter mAdapter;

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * First page only; the next-page query in onScrolled must keep these same filters and order,
     * or the startAfter cursor will not line up.
     */
    Query firstVideoQuery = firestore.collection("videos")
            .whereEqualTo("active", true)
            .whereEqualTo("live", true)
            .orderBy("scheduledStartTime", Query.Direction.DESCENDING)
            .limit(VIDEO_POOL_SIZE);

    /**
     * Cursor for paging, the last document of the latest non-empty page; an empty page leaves it
     * unchanged.
     */
    private DocumentSnapshot lastVisible;
    private boolean isScrolling = false;
    private boolean isLastItemReached = false;
    /**
     * Guards against a second page request while one is in flight; cleared only when that request
     * completes, whether or not it succeeded.
     */
    private boolean mLoadingStarted;

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        getLiveVideos();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);

        // bind the view using butterknife
        ButterKnife.bind(this);

        // update the ui
        updateUi();

        // retrieve the live videos
        getLiveVideos();
    }

    /**
     * Must run before getLiveVideos so the adapter and layout manager exist when results arrive.
     */
    private void updateUi() {
        // hide the text saying there are no live scheduled
        tvNoLiveScheduled.setVisibility(View.GONE);

        // set the title of the page
        tvTitle.setText(getString(R.string.video_live_title));

        // clear the list of videos
        mVideos.clear();

        // create an adapter
        mAdapter = new LiveVideoAdapter(this, mVideos, this);

        // set the adapter to the recyclerview
        recyclerView.setAdapter(mAdapter);

        // setup the layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // setup the scroll listener
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                isScrolling = true;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();

            // True once the last item is on screen, e.g. 10 items, 4 visible, first visible 6
            // gives 10 - 4 <= 6. With an empty list the first position is -1, so no page is
            // requested before the first load.
            if (!mLoadingStarted && (totalItemCount - visibleItemCount <= firstVisibleItem) && !isLastItemReached) {
                // set the loading started boolean
                mLoadingStarted = true;

                // reset the isScrolling boolean
                isScrolling = false;

                // add a null item to the array
                mVideos.add(null);

                // update the adapter
                mAdapter.notifyItemInserted(mVideos.size() - 1);

                // create a new query
                Query nextVideoQuery = firestore.collection("videos")
                        .whereEqualTo("active", true)
                        .whereEqualTo("live", true)
                        .orderBy("scheduledStartTime", Query.Direction.DESCENDING)
                        .startAfter(lastVisible)
                        .limit(VIDEO_POOL_SIZE);

                // dispatch the query
                nextVideoQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // remove the null object
                        mVideos.remove(mVideos.size() - 1);

                        // update the adapter
                        mAdapter.notifyItemRemoved(mVideos.size());

                        // process the result if any
                        if (task.isSuccessful()) {
                            processQueryResult(task.getResult());
                        }

                        // update the loading started boolean
                        mLoadingStarted = false;
                    }
                });
            }
        }
    };

    /**
     * Hides the whole overlay, while showRefreshButton keeps it visible with the refresh icon in
     * place of the spinner.
     */
    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVideoClicked(Video video) {
        // create the intent
        Intent intent = new Intent(this, VideoActivity.class);
        // Request code 642 is matched again in onActivityResult to play the reverse transition.
        intent.putExtra("intent_object", video);

        // start the activity;
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onChallengerClicked(EventChallenger eventChallenger) {
        // create the fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // former fragment with name "dialog"
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // if fragment is not null, delete (refresh) it
        if (prev != null) {
            // All three dialogs share the "dialog" tag, so only one shows at a time; a click while
            // one is shown is ignored, and a stale, not-added one is removed in the same
            // transaction.
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        // create and start transaction to create a new fragment
        fragmentTransaction.addToBackStack(null);
        // create the dialog fragment
        ChallengerDialogFragment challengerDialogFragment = ChallengerDialogFragment.newInstance(eventChallenger);
        // Create and show the dialog.
        challengerDialogFragment.show(fragmentTransaction, "dialog");
    }

    @Override
    public void onPrizeClicked(EventPrize eventPrize) {
        // create the fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // former fragment with name "dialog"
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // if fragment is not null, delete (refresh) it
        if (prev != null) {
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        // create and start transaction to create a new fragment
        fragmentTransaction.addToBackStack(null);
        // create the dialog fragment
        PrizeDialogFragment prizeDialogFragment = PrizeDialogFragment.newInstance(eventPrize);
        // Create and show the dialog.
        prizeDialogFragment.show(fragmentTransaction, "dialog");
    }

    @Override
    public void onBrandClicked(Brand brand) {
        // back closes the prize dialog, which is on the back stack
        onBackPressed();

        // create the fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // former fragment with name "dialog"
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // if fragment is not null, delete (refresh) it
        if (prev != null) {
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        // create and start transaction to create a new fragment
        fragmentTransaction.addToBackStack(null);
        // create the dialog fragment
        BrandDialogFragment brandDialogFragment = BrandDialogFragment.newInstance(brand);
        // Create and show the dialog.
        brandDialogFragment.show(fragmentTransaction, "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the video screen
        if ((requestCode & 0xFFFF) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void getLiveVideos() {
        // show the progress bar
        showProgressBar();

        // remove previous videos
        mVideos.clear();

        // fetch the videos
        firstVideoQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // An unsuccessful task is reported by the failure listener below, so only success
                // is handled here.
                if (task.isSuccessful()) {
                    // An empty first page is treated like a failed connection: the refresh button
                    // and error toast are shown.
                    if (task.getResult() != null && task.getResult().size() > 0) {
                        // hide the progress bar
                        hideProgressBar();

                        // process the result
                        processQueryResult(task.getResult());
                    } else {
                        // show the refresh button
                        showRefreshButton();

                        // show error toast
                        AppHelper.showToastError(LiveVideosActivity.this, getResources().getString(R.string.toast_error_connection));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                Log.i(TAG, "getLiveVideos onFailure");
                exception.printStackTrace();

                // show the refresh button
                showRefreshButton();

                // show error toast
                AppHelper.showToastError(LiveVideosActivity.this, getResources().getString(R.string.toast_error_connection));
            }
        });
    }

    /**
     * Appends one page to mVideos, then starts one events query per video, which fills that row
     * later.
     */
    private void processQueryResult(QuerySnapshot snapshot) {
        // save the current size of the array
        int currentSize = mVideos.size();

        // loop through the results
        for (DocumentSnapshot document : snapshot) {
            VideoRaw videoRaw = document.toObject(VideoRaw.class);
            videoRaw.key = document.getId();

            // store the converted value in the list
            mVideos.add(VideoHelper.getVideoLive(videoRaw));

            // get the last index
            final int index = mVideos.size() - 1;

            // create the query for the events
            firestore.collection("events")
                    .whereEqualTo("video", videoRaw.key)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                processEventsQueryResult(index, task.getResult());
                            }
                        }
                    });
        }

        // update the adapter
        mAdapter.notifyItemRangeInserted(currentSize, snapshot.size());

        // check if there is a live scheduled
        if (!LiveVideoHelper.hasUpcomingLive(mVideos)) {
            // show the text saying there are no live scheduled
            tvNoLiveScheduled.setVisibility(View.VISIBLE);
        }

        // keep track of the last visible document
        if (snapshot.size() > 0) {
            // Kept only for non-empty pages so an empty result does not wipe the cursor.
            lastVisible = snapshot.getDocuments().get(snapshot.size()-1);
        }

        // check if we reached the last item
        if (snapshot.size() < VIDEO_POOL_SIZE) {
            // set the last item reached flag to true
            isLastItemReached = true;
        }
    }

    /**
     * Attaches the events of the video at index in the order of its eventsKey list.
     */
    private void processEventsQueryResult(int index, QuerySnapshot querySnapshot) {
        // create a new array for the events to preserve their order
        Event[] eventArray = new Event[mVideos.get(index).eventsKey.size()];

        // loop through the results
        for (DocumentSnapshot document : querySnapshot) {
            EventRaw eventRaw = document.toObject(EventRaw.class);
            eventRaw.key = document.getId();

            // place the event in the right spot of the array
            // in order to preserve the same events order
            // as in the eventsKey list
            for (int i=0; i<mVideos.get(index).eventsKey.size(); i++) {
                if (mVideos.get(index).eventsKey.get(i).equals(eventRaw.key)) {
                    eventArray[i] = LiveVideoHelper.getEvent(eventRaw);
                }
            }
        }

        // transform the event array to a list of events
        List<Event> events = Arrays.asList(eventArray);

        // Appends to whatever events the video already holds.
        mVideos.get(index).events.addAll(events);

        // notify the adapter about the events
        mAdapter.notifyItemChanged(index);
    }
}
