/*
 * Shows a vertically scrolling list of users whose creationCount is above zero, most creations
 * first, read from the Firestore users collection in pages of API_POOL_SIZE. onCreate binds the
 * views, builds the adapter over the creators list and runs the first query. The scroll listener
 * asks for the next page, starting after the lastVisible snapshot, once the list nears its end.
 * Both queries feed processQueryResult, which appends rows and moves the paging cursor and end
 * flag. Tapping a row opens that user's profile, and an ad banner is created, paused, resumed and
 * destroyed with the activity lifecycle.
 */
package com.app.kidifun.activity.creations;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.creations.adapter.CreatorsAdapter;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class CreatorsActivity extends AppCompatActivity implements CreatorsAdapter.OnCreatorItemInteraction {

    private static final String TAG = CreatorsActivity.class.getSimpleName();
    /**
     * Page size for both queries; a page shorter than this marks the end of the data in
     * processQueryResult.
     */
    private static final int API_POOL_SIZE = 20;

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference usersRef = firestore.collection("users");
    Query firstQuery;
    private CreatorsAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging cursor: the last document of the most recent non-empty page, passed to startAfter for
     * the next page.
     */
    private DocumentSnapshot lastVisible;
    /**
     * Set while a next-page request is in flight so further scroll events do not start another
     * one. It is cleared in the completion callback whether or not the request succeeded, so a
     * failed page is requested again on the next scroll.
     */
    private boolean mLoadingStarted;
    private boolean isScrolling = false;
    /**
     * Set once a page comes back short; after that, scrolling no longer requests pages.
     */
    private boolean isLastItemReached = false;
    private List<User> creators = new ArrayList<>();


    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                isScrolling = true;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();


            // Loads when the first visible position has reached the total minus the visible count,
            // that is when the last rows are on screen. With 20 items and 5 visible, the request
            // fires once position 15 is the first visible.
            if (!mLoadingStarted && (totalItemCount - visibleItemCount) <= (firstVisibleItem) && !isLastItemReached) {

                mLoadingStarted = true;
                isScrolling = false;

                // Get next documents
                creators.add(null);
                // A null entry is appended before the request as a trailing placeholder row while
                // the page loads; its position is size minus one after the add.
                mAdapter.notifyItemInserted(creators.size() - 1);
                usersRef
                        .whereGreaterThan("creationCount", 0)
                        .orderBy("creationCount", Query.Direction.DESCENDING)
                        .startAfter(lastVisible)
                        .limit(API_POOL_SIZE)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                // The trailing null row is removed first, so scrollPosition equals
                                // the index it occupied and the removal notice matches it before
                                // new rows are appended in its place.
                                creators.remove(creators.size() - 1);
                                int scrollPosition = creators.size();
                                mAdapter.notifyItemRemoved(scrollPosition);
                                if (task.isSuccessful()) {
                                    // Append next documents to existing Content
                                    processQueryResult(task.getResult());
                                }

                                mLoadingStarted = false;

                            }
                        });
            }
        }
    };

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.rvCreators)
    RecyclerView rvCreators;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;


    private AdView adView;

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        getCreators();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creators);
        ButterKnife.bind(this);
        initUi();
        getCreators();
    }


    /*
     * Main init
     */
    private void initUi() {
        initAdContainer();
        tvTitle.setText(getString(R.string.creators_title));
        // The adapter receives the creators list and this activity as its click callback, so
        // positions passed to onCreatorClick index into the same list.
        mAdapter = new CreatorsAdapter(CreatorsActivity.this, creators, CreatorsActivity.this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCreators.setLayoutManager(mLayoutManager);
        rvCreators.setAdapter(mAdapter);
        rvCreators.addOnScrollListener(onScrollListener);
        initAdContainer();
    }

    /**
     * Reloads from the first page: empties creators and queries the top API_POOL_SIZE users by
     * creationCount. On success the loading overlay is hidden and the rows are appended; on
     * failure the spinner gives way to the refresh button, whose click calls this method again.
     */
    private void getCreators() {
        showProgressBar();
        creators.clear();
        firstQuery = usersRef
                .whereGreaterThan("creationCount", 0)
                .orderBy("creationCount", Query.Direction.DESCENDING)
                .limit(API_POOL_SIZE);
        firstQuery
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            hideProgressBar();
                            processQueryResult(task.getResult());
                        } else if (!task.isSuccessful()) {
                            if (task.getException() != null) {
                                task.getException().printStackTrace();
                            }
                            showRefreshButton();
                        }
                    }
                });
    }

    @Override
    public void onCreatorClick(Integer pos) {
        Intent profileActivity = new Intent(CreatorsActivity.this, UserProfileActivity.class);
        // The profile is identified by the document id that processQueryResult stored in key.
        profileActivity.putExtra("intent_object", creators.get(pos).key);
        // Started for a result with this request code so onActivityResult can play the reverse
        // slide when the profile closes.
        startActivityForResult(profileActivity, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        AppHelper.showToastError(CreatorsActivity.this, getResources().getString(R.string.toast_error_connection));
    }

    /*
     * Activity methods
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Masking keeps only the low 16 bits, so a code with higher bits set still matches
        // REQUEST_CODE_TRANSITION_RIGHT.
        int requestCodeModulo = requestCode & 0xFFFF;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeModulo == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Maps each document to a User, copies the document id into key, appends it and notifies the
     * inserted range starting at the old size. The cursor moves only for a non-empty page, so an
     * empty page leaves lastVisible unchanged. A page of 13 documents is below 20 and sets
     * isLastItemReached.
     */
    private void processQueryResult(QuerySnapshot result){
        int startSize = creators.size();
        for (DocumentSnapshot document : result) {
            User creator = document.toObject(User.class);
            creator.key = document.getId();
            creators.add(creator);
        }
        mAdapter.notifyItemRangeInserted(startSize, result.size());
        if (result.size() > 0)
            lastVisible = result.getDocuments().get(result.size() - 1);
        if (result.size() < API_POOL_SIZE)
            isLastItemReached = true;
    }


    /*
     * Google Ad
     */
    private void initAdContainer(){
        // Sizes the container to the smart banner height ahead of loading, so space is reserved
        // for the ad.
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 100);
        adContainer.addView(adView);
    }

    private void pauseAdBanner() {
        // adView is null until onStart first runs loadAdBanner.
        if (adView != null) {
            adView.pause();
        }
    }

    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner and clears the container; onStop calls this and onStart builds a new
     * banner through loadAdBanner, so each visible period has its own ad view.
     */
    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    /*
     * Activity Methods
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadAdBanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        killAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
    }
}
