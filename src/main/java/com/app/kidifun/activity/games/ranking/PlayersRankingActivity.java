/*
 * Shows the player ranking screen. It reads users from the Firestore "users" collection, ordered
 * by playerScore ascending and twenty per page, and lists them through PlayersRankAdapter. The
 * activity owns the users list, which the adapter reads directly, so each change here is followed
 * by an adapter notification. The first page is fetched on create and on refresh. Later pages are
 * fetched when scrolling reaches the end, using the last received document as the cursor. Tapping
 * a row opens that user's profile, and a banner ad is created, paused, resumed and destroyed along
 * with the activity lifecycle.
 */
package com.app.kidifun.activity.games.ranking;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.dialog.DialogHelper;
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

public class PlayersRankingActivity extends AppCompatActivity implements PlayersRankAdapter.OnPlayerRankInteraction {

    private static final String TAG = PlayersRankingActivity.class.getSimpleName();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.rvPlayers)
    RecyclerView rvPlayers;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    private AdView adView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;

    //vars
    private PlayersRankAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private Dialog dialog;

    /**
     * usersRef is shared by the first and follow-up queries. Both use the same ordering, so each
     * page continues where the previous one stopped.
     */
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference usersRef = firestore.collection("users");
    Query firstQuery;

    /**
     * Page size for every query; a page shorter than this marks the end of the data.
     */
    private static final int API_POOL_SIZE = 20;

    // set while the user drags the list
    private boolean isScrolling = false;

    // keep track of last available data
    private boolean isLastItemReached = false;

    /**
     * True while a next-page request is in flight, so the repeated onScrolled calls start at most
     * one request at a time.
     */
    private boolean mLoadingStarted;

    private List<User> users = new ArrayList<>();

    /**
     * Last document of the most recent non-empty page; startAfter uses it as the cursor for the
     * next page.
     */
    private DocumentSnapshot lastVisible;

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

            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();

            // Loading starts once no items remain below the visible window. Example: with 20
            // items, 8 visible and the first visible at 12, 20 - 8 = 12 ≤ 12, so a page is
            // requested. With an empty list the first visible position is -1, so nothing triggers
            // before the first page arrives.
            if (!mLoadingStarted && (totalItemCount - visibleItemCount) <= firstVisibleItemPosition) {
                if (isLastItemReached) {
                    return;
                }
                mLoadingStarted = true;
                isScrolling = false;

                // The adapter shows a null element as the loading spinner row.
                users.add(null);
                mAdapter.notifyItemInserted(users.size() - 1);

                Query nextQuery = usersRef.orderBy("playerScore", Query.Direction.ASCENDING).startAfter(lastVisible).limit(API_POOL_SIZE);
                nextQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // The spinner is expected at the end of the list. It is removed before the
                        // results are appended, so new users follow the existing ones and no
                        // spinner is left behind.
                        int loaderIndex = users.size() - 1;
                        users.remove(loaderIndex);
                        mAdapter.notifyItemRemoved(loaderIndex);
                        if (task.isSuccessful()) {
                            processQueryResult(task.getResult());
                        }
                        // Reset whether or not the query succeeded, so scrolling again retries a
                        // failed page.
                        mLoadingStarted = false;
                    }

                });
            }
        }
    };

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        getPlayersRank();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivAction)
    public void actionClicked() {
        showAboutDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_players_ranking);
        // Views must be bound before initUi, which uses them.
        ButterKnife.bind(this);
        initUi();
        getPlayersRank();
    }

    private void initUi() {
        initAdContainer();

        tvTitle.setText(getString(R.string.game_ranking));

        ivAction.setVisibility(View.VISIBLE);
        ivAction.setImageDrawable(ContextCompat.getDrawable(PlayersRankingActivity.this, R.drawable.ic_about));

        // Passes the activity's own users list, so the adapter reflects every add and remove made
        // here.
        mAdapter = new PlayersRankAdapter(this, this.users, this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvPlayers.setLayoutManager(mLayoutManager);
        rvPlayers.setAdapter(mAdapter);
        rvPlayers.addOnScrollListener(onScrollListener);
    }

    private void getPlayersRank() {
        showProgressBar();
        // The first page is appended to an empty list, so its rows start at position 0.
        users.clear();

        firstQuery = usersRef
                .orderBy("playerScore", Query.Direction.ASCENDING)
                .limit(API_POOL_SIZE);

        firstQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // On failure the spinner is replaced by a refresh button and an error toast;
                // tapping the button calls this method again.
                if (task.isSuccessful()) {
                    hideProgressBar();
                    processQueryResult(task.getResult());
                } else {
                    if (task.getException() != null)
                        task.getException().printStackTrace();

                    showRefreshButton();
                }
            }
        });
    }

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
        AppHelper.showToastError(PlayersRankingActivity.this, getResources().getString(R.string.toast_error_connection));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits of the request code are compared, so a code with extra upper bits
        // still matches. Returning from the profile plays the reverse slide.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private void processQueryResult(QuerySnapshot documentSnapshots) {
        // Index where the new rows begin. Example: with 20 users held and a page of 7 arriving,
        // rows 20 to 26 are announced as inserted, and since 7 < 20 no further page is requested.
        int oldSize = this.users.size();
        for (DocumentSnapshot documentSnapshot : documentSnapshots) {
            User user = documentSnapshot.toObject(User.class);
            // The document id is not part of the mapped object, so it is copied into key; row
            // highlighting and profile opening depend on it.
            user.key = documentSnapshot.getId();
            users.add(user);
        }

        mAdapter.notifyItemRangeInserted(oldSize, documentSnapshots.size());

        // An empty page keeps the previous cursor.
        if (documentSnapshots.size() > 0)
            lastVisible = documentSnapshots.getDocuments().get(documentSnapshots.size() - 1);

        if (documentSnapshots.size() < API_POOL_SIZE)
            isLastItemReached = true;
    }

    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // Reserves the banner's height before any ad is loaded, so the layout does not jump when
        // the ad arrives.
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 4);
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
            adContainer.removeAllViews();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A banner is built on every start and destroyed on every stop, with the container emptied
        // at that point, so banners do not pile up across restarts.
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
    public void onBackPressed() {
        // Back first closes an open about dialog; only when none is showing does it leave the
        // screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPlayerClick(Integer position) {
        Intent intent = new Intent(PlayersRankingActivity.this, UserProfileActivity.class);
        // Passes only the tapped user's key. The request code lets onActivityResult play the
        // return animation.
        intent.putExtra("intent_object", users.get(position).key);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void showAboutDialog() {
        // Kept in a field so a back press can cancel it; only the accept callback does anything.
        dialog = DialogHelper.showDialogOkText(PlayersRankingActivity.this,
                R.string.game_ranking_update_title, R.string.game_ranking_update_message
                , R.color.yellow, R.string.music_close, new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDecline() {

                    }

                    @Override
                    public void onAction() {

                    }
                });
    }
}
