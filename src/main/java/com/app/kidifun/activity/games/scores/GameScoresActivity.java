/*
 * Shows the ranking for one game, read page by page from the Firestore collection gamesScores.
 * onCreate takes the game key from the intent, styles the screen from the game's colours and
 * starts the first query; scrolling near the end appends a null placeholder, fetches the next page
 * after the last document seen and swaps the placeholder for the results. Refresh resets the list,
 * the paging flags and a generation counter so a page still in flight is dropped. A banner ad is
 * created on start, paused and resumed with the activity, and destroyed on stop.
 */
package com.app.kidifun.activity.games.scores;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class GameScoresActivity extends AppCompatActivity implements GameScoreAdapter.OnGameScoreInteraction {
    private static final String TAG = GameScoresActivity.class.getSimpleName();
    /**
     * Page size for every query; a page with fewer documents marks the end of the ranking.
     */
    private static final int API_POOL_SIZE = 20;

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
    @BindView(R.id.rvScores)
    RecyclerView rvScores;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.listHeaderLayout)
    LinearLayout listHeaderLayout;

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference gamesScoresRef = firestore.collection("gamesScores");
    Query firstQuery;
    private String gameKey;
    private List<GameScore> gameScores = new ArrayList<>();
    private GameScoreAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private boolean isScrolling = false;
    private boolean isLastItemReached = false;
    /**
     * Last document of the latest page; the next-page query starts after it.
     */
    private DocumentSnapshot lastVisible;
    /**
     * True while a next-page request is outstanding, so further scroll events do not start a
     * second one.
     */
    private boolean mLoadingStarted;
    /**
     * Bumped on every refresh, so a page request from before the refresh is ignored.
     */
    private int mPagingGeneration;
    private Dialog dialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_scores);
        ButterKnife.bind(this);

        gameKey = getIntent().getStringExtra("intent_object");

        // initUi must come first: it creates mAdapter, which getGameScores notifies straight away.
        initUi();

        getGameScores(gameKey);
    }

    private void initUi() {
        initAdContainer();

        Game game = GamesHelper.getGame(gameKey);

        tvTitle.setText(getString(R.string.game_ranking));
        tvTitle.setTextColor(ContextCompat.getColor(this, game.colorId));
        ImageViewCompat.setImageTintList(ivBack, ColorStateList.valueOf(getResources().getColor(game.colorId)));

        parentLayout.setBackground(ContextCompat.getDrawable(this, game.drawableIdBackground));

        listHeaderLayout.setBackgroundColor(ContextCompat.getColor(this, game.colorIdLight));

        // The adapter shares gameScores, so every change to that list must be followed by a notify
        // call on it.
        mAdapter = new GameScoreAdapter(this, gameScores, game.colorIdSelected, this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvScores.setLayoutManager(mLayoutManager);
        rvScores.setAdapter(mAdapter);
        rvScores.addOnScrollListener(onScrollListener);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The next page loads once the last item is in view: for example, with 20 rows, 8
            // visible and the first visible at 12, 20 - 8 <= 12 holds and a request starts; an
            // empty list gives 0 - 0 <= -1 and never triggers.
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();

            if (!mLoadingStarted
                    && (totalItemCount - visibleItemCount) <= firstVisibleItem && !isLastItemReached) {
                mLoadingStarted = true;
                isScrolling = false;

                // The null entry becomes the loading row at the bottom; the completion handler
                // removes it by taking the last index, so nothing may be appended after it in the
                // meantime.
                gameScores.add(null);
                mAdapter.notifyItemInserted(gameScores.size() - 1);

                Query nextQuery = gamesScoresRef.whereEqualTo("game", gameKey)
                        .orderBy("score", Query.Direction.DESCENDING)
                        .orderBy("timestamp")
                        .startAfter(lastVisible)
                        .limit(API_POOL_SIZE);

                // Captured so the callback can tell whether a refresh happened while this request
                // was running.
                final int generation = mPagingGeneration;
                nextQuery.get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                // After a refresh the list was cleared and no longer ends with
                                // this placeholder, so removing the last item now would delete a
                                // real score; the stale result is dropped instead, and
                                // mLoadingStarted was already reset by the refresh.
                                if (generation != mPagingGeneration) {
                                    return;
                                }
                                int loadingIndex = gameScores.size() - 1;
                                gameScores.remove(loadingIndex);
                                mAdapter.notifyItemRemoved(loadingIndex);

                                // On failure only the placeholder goes away; isLastItemReached
                                // stays false, so the next scroll retries.
                                if (task.isSuccessful()) {
                                    processQueryResult(task.getResult());
                                }

                                mLoadingStarted = false;
                            }
                        });
            }
        }
    };

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        getGameScores(gameKey);
    }

    private void getGameScores(String gameKey) {
        showProgressBar();
        gameScores.clear();
        mAdapter.notifyDataSetChanged();
        // Makes any next-page request still running discard its result; mLoadingStarted and
        // isLastItemReached are reset so paging can start again on the new list.
        mPagingGeneration++;
        mLoadingStarted = false;
        isLastItemReached = false;

        // Sorted by score descending, with ties by timestamp ascending; the next-page query uses
        // the same order so that startAfter continues where this page ended.
        firstQuery = gamesScoresRef.whereEqualTo("game", gameKey)
                .orderBy("score", Query.Direction.DESCENDING)
                .orderBy("timestamp")
                .limit(API_POOL_SIZE);

        firstQuery.get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // No results at all is treated like a failed request: the spinner is
                        // swapped for the refresh button and an error toast is shown, while the
                        // overlay stays up.
                        if (!task.isSuccessful() || task.getResult() == null || task.getResult().size() <= 0) {
                            showRefreshButton();

                        } else {
                            hideProgressBar();
                            processQueryResult(task.getResult());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialog and only leaves the screen when none is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        } else {
            super.onBackPressed();
        }
    }

    private void processQueryResult(QuerySnapshot queryDocumentSnapshots) {
        // Remembers where the new rows start so one range insertion covers them; for example, 20
        // existing rows plus 13 new ones inserts positions 20 to 32.
        int i = gameScores.size();
        for (DocumentSnapshot doc : queryDocumentSnapshots) {
            GameScore object = doc.toObject(GameScore.class);
            object.key = doc.getId();
            gameScores.add(object);
        }

        mAdapter.notifyItemRangeInserted(i, queryDocumentSnapshots.size());

        if (queryDocumentSnapshots.size() > 0) {
            // Only updated for a non-empty page, so an empty page keeps the previous cursor.
            lastVisible = queryDocumentSnapshots.getDocuments().get(queryDocumentSnapshots.size() - 1);
        }

        // A short page, such as 13 of 20, means there is no more data, which stops the scroll
        // listener from requesting again until a refresh.
        if (queryDocumentSnapshots.size() < API_POOL_SIZE) {
            isLastItemReached = true;
        }
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
    }

    @Override
    public void onGameScoreClicked(int position) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        // The tapped row's user key is passed to the profile screen under the same extra name this
        // screen reads.
        intent.putExtra("intent_object", gameScores.get(position).user.key);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void initAdContainer() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Sizes the container to a smart banner's height before any ad view is added, so the
        // layout reserves that space.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 22);
        adContainer.addView(adView);
    }

    private void pauseAdBanner() {
        if (adView != null) {
            adView.pause();
        }
    }

    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            // Removing the view lets the next onStart add a fresh banner without stacking old
            // ones.
            adContainer.removeAllViews();
        }
    }

    ////////////////// START OVERRIDE METHODS ///////////////////////
    @Override
    protected void onStart() {
        super.onStart();
        // Each start builds a new banner and each stop destroys it, so an ad exists only while the
        // screen is visible.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code carrying extra bits in its upper
        // half still matches.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
