/*
 * Lists ended quiz events by merging a locally cached list with newer entries fetched from
 * Firestore, and opens a quiz when a row is tapped. On create, the cached events with their saved
 * scores fill the adapter at once. A query then fetches either all ended quiz events or only those
 * created after the newest cached one. The activity and its adapter share one list instance, so
 * every update changes that list in place and then notifies the adapter. Returning from a quiz
 * reloads the cache so new scores show, and the ad banner is paused, resumed and destroyed along
 * with the activity.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameQuizMenuActivity extends AppCompatActivity implements GameQuizAdapter.OnItemInteraction {


    public static final String TAG = GameQuizMenuActivity.class.getSimpleName();


    // Firebase
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Rebuilt on every fetch; its filters depend on whether anything is cached yet.
     */
    Query firstVideoQuery;

    // Global
    private GameQuizAdapter mAdapter;
    /**
     * Same instance the adapter reads after initUi; replacing it instead of changing it would
     * leave the adapter showing a stale list.
     */
    private List<EventRaw> mQuizList = new ArrayList<>();

    // Ads
    private AdView adView;

    // Views
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rvQuiz)
    RecyclerView rvQuiz;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;


    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        apiGetQuiz();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_quiz);
        ButterKnife.bind(this);

        // initUi must run first: it sets up the list and adapter that apiGetQuiz reads and fills.
        initUi();
        loadAdBanner();
        apiGetQuiz();
    }

    private void initUi() {
        initAdContainer();

        tvTitle.setText(getString(R.string.games_quiz_replay));

        // Cached events come back with any saved best scores already attached.
        mQuizList = QuizHelper.getQuizEvents(this);

        mAdapter = new GameQuizAdapter(this, mQuizList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuiz.setLayoutManager(linearLayoutManager);
        rvQuiz.setAdapter(mAdapter);

        // With a cached list there is nothing to wait for; apiGetQuiz shows the spinner again only
        // when the list is empty.
        hideProgressBar();
    }

    private void apiGetQuiz() {
        // Empty cache: fetch every ended quiz event newest first, behind the spinner. Otherwise
        // fetch only events created after the one at index 0, which holds the newest cached event
        // because results are prepended in descending order.
        if (mQuizList.size() <= 0) {
            showProgressBar();
            firstVideoQuery = firestore.collection("events")
                    .whereEqualTo("type", "quiz")
                    .whereEqualTo("state", "ended")
                    .orderBy("created", Query.Direction.DESCENDING);
        } else {
            firstVideoQuery = firestore.collection("events")
                    .whereEqualTo("type", "quiz")
                    .whereEqualTo("state", "ended")
                    .whereGreaterThan("created", mQuizList.get(0).created)
                    .orderBy("created", Query.Direction.DESCENDING);
        }

        firstVideoQuery.get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // An empty result with an empty cache shows the refresh button and the
                            // error toast, just like a failure. An unsuccessful task is handled by
                            // the failure listener below.
                            if (task.getResult() != null && task.getResult().size() > 0) {
                                // Hidden only on a non-empty result; in the other cases
                                // showRefreshButton turns the still-visible spinner layout into a
                                // retry button.
                                hideProgressBar();
                                processQueryResult(task.getResult());
                            } else if (mQuizList.isEmpty()) {
                                // When events are already cached, an empty result just means
                                // nothing new, and the screen stays as it is.
                                showRefreshButton();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "getLiveVideos onFailure");
                        e.printStackTrace();
                        // Shown even when cached events are on screen, unlike the empty-result
                        // case.
                        showRefreshButton();
                    }
                });
    }

    private void processQueryResult(QuerySnapshot result) {

        List<EventRaw> newEventList = new ArrayList<>();

        Iterator<QueryDocumentSnapshot> iterator = result.iterator();
        while (iterator.hasNext()) {
            DocumentSnapshot queryDocumentSnapshot = iterator.next();

            EventRaw event = queryDocumentSnapshot.toObject(EventRaw.class);
            // The document id becomes the key used for duplicate checks and for matching saved
            // scores.
            event.key = queryDocumentSnapshot.getId();

            // Linear scan of the current list; an event whose key is already present is skipped,
            // so a refetch never duplicates rows.
            boolean isNewEvent = true;
            // Check if already existing

            for (EventRaw eventM : mQuizList) {
                if (eventM.key.equals(event.key)) {
                    isNewEvent = false;
                    break;
                }
            }

            if (isNewEvent) {
                newEventList.add(event);
            }

        }

        // Inserting at 0 keeps the query order, so the list stays newest first. For a cache of [C,
        // B] and a result of [E, D], the list becomes [E, D, C, B].
        mQuizList.addAll(0, newEventList);
        // The whole merged list is saved, so the next launch starts from it.
        QuizHelper.setQuizEvents(this, mQuizList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and removed before the activity's own teardown in
        // super.onDestroy.
        killAdBanner();
        super.onDestroy();
    }


    @Override
    public void onEventClick(Integer position) {
        Intent intent = new Intent(this, GameQuizActivity.class);
        // The event is passed as an extra, which needs EventRaw to be Serializable or Parcelable.
        intent.putExtra("intent_object", mQuizList.get(position));
        // Started for a result so that onActivityResult runs on return and picks up any new score.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code carrying extra high bits still
        // matches.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // Runs for any request code. Clearing and refilling, rather than assigning a new list,
        // keeps the list the adapter holds.
        mQuizList.clear();
        // Reloading from the cache reattaches saved scores, including one just earned.
        mQuizList.addAll(QuizHelper.getQuizEvents(this));
        mAdapter.notifyDataSetChanged();

    }

    // CONTROLLER METHODS

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        progressBarLayout.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
    }

    /**
     * CONTROLLER : Ads
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // Sizing the container to the banner height up front keeps the layout from shifting when
        // the ad arrives.
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 15);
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


}
