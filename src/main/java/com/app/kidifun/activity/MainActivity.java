/*
 * Home screen that loads the app's data and routes the user to each content section. On create it
 * binds views, starts the rewarded ad, handles extras from a notification intent, then fetches
 * data: with no Firebase user it first signs in anonymously and fetches on success. The fetch
 * sends an ID token and the stored last-update value. On success it saves the next live date and
 * the new last-update value, refreshes the local database and redraws the subtitle countdown.
 * Section cards open only when a user is signed in, a last update is stored, or both; otherwise a
 * no-data dialog offers a retry. The shared `dialog` field and `needToUpdateApp` decide what the
 * back button does.
 */
package com.app.kidifun.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.about.AboutActivity;
import com.app.kidifun.activity.acts.VideosActsActivity;
import com.app.kidifun.activity.creations.CreationRulesActivity;
import com.app.kidifun.activity.creations.CreationsActivity;
import com.app.kidifun.activity.games.GamesActivity;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.lives.LiveVideosActivity;
import com.app.kidifun.activity.songs.SongsActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.DataHelper;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.AppData;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Used as the log tag in the fetch error branch.
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Tapping it re-runs the fetch, but only in debug mode.
     */
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    /**
     * Shows either a welcome line or a live countdown; tapping it opens the live screen only when
     * a next live date is stored.
     */
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    /**
     * Full-screen overlay used only while no last update is stored yet. Its click handler consumes
     * taps so the cards beneath stay inert.
     */
    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;
    /**
     * Small spinner used instead of the overlay once cached data exists; tinted white in `initUi`.
     */
    @BindView(R.id.progressBarRefresh)
    ProgressBar progressBarRefresh;
    /**
     * Tinted with the primary color in `initUi`.
     */
    @BindView(R.id.progressBarRefreshFirstTime)
    ProgressBar progressBarRefreshFirstTime;
    /**
     * Hidden while a fetch runs and after success; shown after any failure so the user can retry.
     */
    @BindView(R.id.fabRefresh)
    FloatingActionButton fabRefresh;
    /**
     * Opens the support dialog that offers the rewarded ad.
     */
    @BindView(R.id.fabSupport)
    FloatingActionButton fabSupport;

    @BindView(R.id.cvEvents)
    CardView cvEvents;
    @BindView(R.id.cvVideos)
    CardView cvVideos;
    @BindView(R.id.cvTutorials)
    CardView cvTutorials;
    @BindView(R.id.cvCreations)
    CardView cvCreations;
    @BindView(R.id.cvGames)
    CardView cvGames;
    @BindView(R.id.cvRecipes)
    CardView cvRecipes;
    @BindView(R.id.cvSongs)
    CardView cvSongs;
    @BindView(R.id.cvUserProfile)
    CardView cvUserProfile;

    @BindView(R.id.tvLiveEvents)
    CustomFontTextView tvLiveEvents;
    @BindView(R.id.tvVideos)
    CustomFontTextView tvVideos;
    @BindView(R.id.tvTutorials)
    CustomFontTextView tvTutorials;
    @BindView(R.id.tvCreations)
    CustomFontTextView tvCreations;
    @BindView(R.id.tvGames)
    CustomFontTextView tvGames;
    @BindView(R.id.tvRecipes)
    CustomFontTextView tvRecipes;
    @BindView(R.id.tvSongs)
    CustomFontTextView tvSongs;
    @BindView(R.id.tvUserProfile)
    CustomFontTextView tvUserProfile;
    @BindView(R.id.tvCancelLoading)
    CustomFontTextView tvCancelLoading;

    @BindView(R.id.leftButtonsLayout)
    LinearLayout leftButtonsLayout;
    @BindView(R.id.rightButtonsLayout)
    LinearLayout rightButtonsLayout;

    /**
     * Latest data request, kept so the cancel button and `onDestroy` can cancel it. It is replaced
     * only when a token arrives, not when a fetch starts.
     */
    private Call<AppData> callGetData;
    /**
     * Countdown driving the subtitle. It is cancelled before a new one is made and on destroy, so
     * at most one instance ticks through this field.
     */
    private CountDownTimer timerNextLive;
    /**
     * Set in `onCreate` before `manageNotificationClicks` and `refreshData`, both of which read
     * the current user through it.
     */
    private FirebaseAuth mAuth;
    /**
     * Created in `initRewardAd` during `onCreate`, so it exists before `onResume`, `onPause` and
     * `onDestroy` forward lifecycle calls to it.
     */
    private RewardedVideoAd mRewardedVideoAd;

    // to know if we need to prevent onBackPressed when update required dialog is displaying
    private boolean needToUpdateApp;
    /**
     * Most recently shown dialog; each show method overwrites it, so back cancels only the last
     * one opened.
     */
    private Dialog dialog;

    //--------------------------------------------------------------------
    // Life cycle
    //--------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow `setContentView`, since binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initUi();

        // Needed before the notification handlers and `refreshData`, which both read
        // `mAuth.getCurrentUser()`.
        mAuth = FirebaseAuth.getInstance();

        initRewardAd();

        // Runs before any fetch finishes. On a first launch with no user, the targeted handler
        // therefore shows the no-data dialog instead of opening its screen.
        manageNotificationClicks();

        refreshData();
    }

    /**
     * Sets up the rewarded ad used for support. Completing a video shows the thanks dialog, the
     * reward increments the stored support count, and closing the ad loads the next one.
     */
    private void initRewardAd() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() { }

            @Override
            public void onRewardedVideoAdOpened() { }

            @Override
            public void onRewardedVideoStarted() { }

            @Override
            public void onRewardedVideoCompleted() {
                // Overwrites the `dialog` field, so back now targets the thanks dialog.
                showSupportThanksDialog();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A shown ad cannot be shown again, so a fresh load keeps the next support press
                // ready.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Counts the support in storage via `AppHelper`; this is separate from the thanks
                // dialog, which is shown on completion.
                AppHelper.increaseSupportUser(MainActivity.this);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() { }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) { }
        });

        // Preloads so `isLoaded()` can be true by the time the support dialog is accepted.
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        // 3: support ad
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 3), AdHelper.getAdRequest(this));
    }

    /**
     * Reads three optional extras from the launching intent. A player action of 1 opens songs but
     * does not stop the later checks. A non-empty rejected-creation value opens the rules screen
     * with that value and returns early. The profile redirect runs only when neither early return
     * happened.
     */
    public void manageNotificationClicks() {
        // Defaults to -1 when the extra is absent, so only an explicit 1 triggers songs.
        int actionNotificationPlayer = getIntent().getIntExtra("intent_action_notification_player", -1);
        if (actionNotificationPlayer == 1) {
             songsPressed();
        }

        String actionCreationRejected = getIntent().getStringExtra("intent_action_creation_rejected");
        // A null or empty string both count as no rejection.
        if (actionCreationRejected != null && actionCreationRejected.length() > 0) {
            Intent intent = new Intent(MainActivity.this, CreationRulesActivity.class);
            intent.putExtra("intent_object", actionCreationRejected);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Skips the redirect check, so a rejected-creation intent never also opens the
            // profile.
            return;
        }

        String actionRedirect = getIntent().getStringExtra("intent_action_redirect");
        if (actionRedirect != null && actionRedirect.equals("intent_redirect_profile")) {
            userProfilePressed();
        }
    }

    /**
     * While `needToUpdateApp` is set, back does nothing at all. Otherwise it first closes an open
     * dialog and clears the field, and only with no open dialog does it leave the screen. Nothing
     * in this class resets the flag after a 426 response.
     */
    @Override
    public void onBackPressed() {
        if (!needToUpdateApp) {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the ad SDK can pause and resume its playback with the activity.
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRewardedVideoAd.pause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad object; it is not reloaded after this.
        mRewardedVideoAd.destroy(this);
        if (timerNextLive != null) {
            // Stops ticks that would otherwise keep writing to `tvSubTitle` after destroy.
            timerNextLive.cancel();
        }
        if (callGetData != null) {
            // A cancelled call reaches `onFailure` with `isCanceled()` true, which skips the error
            // toast there.
            callGetData.cancel();
        }
    }

    //--------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------

    private void initUi() {
        // SRC_ATOP recolors the spinner drawable: white for the small refresh spinner, primary
        // color for the first-load one.
        progressBarRefresh.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        progressBarRefreshFirstTime.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // Both loading indicators start hidden; each fetch path then shows only the one matching
        // its case.
        loadingLayout.setVisibility(View.GONE);
        progressBarRefresh.setVisibility(View.GONE);

        // Draws from stored values only, so the subtitle reflects the previous fetch before the
        // network answers.
        subtitleMessage();
    }

    /**
     * Sign-in itself calls `apiGetAppData` on success, so both branches end in a fetch attempt.
     */
    private void refreshData() {
        if (mAuth.getCurrentUser() == null) {
            signInAnonymously();
        } else {
            apiGetAppData();
        }
    }

    /**
     * Shows the same loading indicator that `apiGetAppData` chooses: the overlay on a first run,
     * the small spinner otherwise. Passing the activity ties the completion listener to the
     * activity's lifecycle. The failure listener is added without the activity.
     */
    private void signInAnonymously() {
        fabRefresh.hide();
        if (AppHelper.getLastUpdate(this) == null) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            progressBarRefresh.setVisibility(View.VISIBLE);
        }
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Only success triggers the fetch; a failed task is reported by the
                        // failure listener below.
                        if (task.isSuccessful()) {
                            apiGetAppData();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                        // Failure hides the indicators and shows the refresh button for a retry.
                        updateUi(false);
                        AppHelper.showToastError(MainActivity.this, getString(R.string.toast_error_connection));
                    }
                });
    }

    @OnClick(R.id.tvSubTitle)
    public void subtitleClicked() {
        // Without a stored next live date, the subtitle is just a greeting and the tap is ignored.
        if (AppHelper.getNextLive(this) != null) {
            eventsPressed();
        }
    }

    @OnClick(R.id.cvEvents)
    public void eventsPressed() {
        // Live events require only a signed-in user, not a stored last update.
        if (mAuth.getCurrentUser() != null) {
            Intent intent = new Intent(this, LiveVideosActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvVideos)
    public void videosPressed() {
        // A stored last update means at least one fetch has succeeded and saved data, which this
        // screen relies on.
        if (AppHelper.getLastUpdate(this) != null) {
            Intent intent = new Intent(this, VideosActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvTutorials)
    public void tutorialsPressed() {
        if (AppHelper.getLastUpdate(this) != null) {
            Intent intent = new Intent(this, VideosActsActivity.class);
            // Tutorials and recipes open the same activity and differ only in this string extra,
            // "diy" here and "recipe" below.
            intent.putExtra("intent_object", "diy");
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvSongs)
    public void songsPressed() {
        if (mAuth.getCurrentUser() != null) {
            Intent intent = new Intent(this, SongsActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvRecipes)
    public void recipesPressed() {
        if (AppHelper.getLastUpdate(this) != null) {
            Intent intent = new Intent(this, VideosActsActivity.class);
            intent.putExtra("intent_object", "recipe");
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvCreations)
    public void creationsPressed() {
        // Creations is the only card needing both a signed-in user and a stored last update.
        if (mAuth.getCurrentUser() != null && AppHelper.getLastUpdate(this) != null){
            Intent intent = new Intent(this, CreationsActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvGames)
    public void gamesPressed() {
        if (mAuth.getCurrentUser() != null) {
            Intent intent = new Intent(this, GamesActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.cvUserProfile)
    public void userProfilePressed() {
        if (mAuth.getCurrentUser() != null) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            showDialogNoData();
        }
    }

    @OnClick(R.id.ivTitle)
    public void ivTitlePressed() {
        // DEBUG
        if (KidiFunApplication.getInstance().isDebugMod()) {
            // Calls the fetch directly, skipping sign-in. With no user, the fetch shows the
            // generic error toast.
            apiGetAppData();
        }
    }

    @OnClick(R.id.fabRefresh)
    public void refreshDataClicked() {
        // Goes through `refreshData`, so a missing user is signed in before fetching.
        refreshData();
    }

    @OnClick(R.id.fabSupport)
    public void supportPressed() {
        showSupportDialog();
    }

    /**
     * Empty on purpose: it swallows taps on the overlay so cards under it cannot be pressed during
     * the first load.
     */
    @OnClick(R.id.loadingLayout)
    public void loadingBackgroundPressed() { }

    @OnClick(R.id.tvCancelLoading)
    public void cancelLoadingPressed() {
        // Hides only the overlay. `progressBarRefresh` and the refresh button are reset later by
        // `updateUi(false)` when the cancelled call fails.
        loadingLayout.setVisibility(View.GONE);
        // cancel api call if it is started
        if (callGetData != null) {
            // Has no effect while the token request is still pending, because `callGetData` is
            // assigned only when the token arrives.
            callGetData.cancel();
        }
    }

    /**
     * Rebuilds the subtitle from stored values. With no next live it greets the user, by nickname
     * when a connected user exists. Otherwise it counts down to the live on a red background.
     */
    private void subtitleMessage() {
        // close existing timer
        if (timerNextLive != null) {
            // Prevents two timers writing to the same text view after a refresh.
            timerNextLive.cancel();
        }

        Date nextLive = AppHelper.getNextLive(this);
        if (nextLive == null) {
            // Clears any red countdown background left from an earlier call.
            tvSubTitle.setBackground(null);
            User user = UserHelper.getConnectedUser(this);
            if (user == null) {
                tvSubTitle.setText(getString(R.string.main_welcome));
            } else {
                tvSubTitle.setText(getString(R.string.main_welcome_user) + " " + user.nickname + " !");
            }
        } else {
            // The stored server offset shifts the device clock toward server time.
            Long serverTimeOffset = AppHelper.getServerTimeOffset(this);
            long now = System.currentTimeMillis() + serverTimeOffset;

            // Example: device time 09:59:00 plus a 30000 ms offset gives 09:59:30. A live at
            // 10:00:00 then yields a delta of 30000 ms.
            long delta = nextLive.getTime() - now;

            tvSubTitle.setBackground(getResources().getDrawable(R.drawable.background_shadow_rounded_red));

            // The timer gets the delta and a 1000 ms interval. `onTick` formats the remaining
            // milliseconds through `LiveVideoHelper`, and `onFinish` switches the text to the live
            // message.
            timerNextLive = new CountDownTimer(delta, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSubTitle.setText(getString(R.string.main_live_in) + " " + LiveVideoHelper.getRemainingTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvSubTitle.setText(getString(R.string.main_is_live));
                }
            }.start();
        }
    }

    //--------------------------------------------------------------------
    // API call
    //--------------------------------------------------------------------

    private void apiGetAppData() {

        // Fetches the app data. It hides the refresh button, shows the overlay or the small
        // spinner, gets an ID token, and sends it as a Bearer header along with the API version
        // and the stored last update. It then branches on the HTTP status code.
        fabRefresh.hide();

        // Null until the first successful fetch, and final so the token callback can capture it.
        final String lastUpdate = AppHelper.getLastUpdate(this);

        if (lastUpdate == null) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            progressBarRefresh.setVisibility(View.VISIBLE);
        }

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser userFirebase = firebaseAuth.getCurrentUser();

        if (userFirebase != null) {
            // With `false` the cached ID token is reused unless it has expired, avoiding a token
            // refresh on every fetch.
            userFirebase.getIdToken(false)
                    .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult result) {
                            // Assigned inside the token callback, so `callGetData` points at this
                            // request only from here on.
                            callGetData = ApiHelper.getService("https://functions.app.example/").getData(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + result.getToken(), lastUpdate);
                            // Runs asynchronously; Retrofit on Android delivers these callbacks on
                            // the main thread, so the view updates inside are allowed.
                            callGetData.enqueue(new Callback<AppData>() {
                                @Override
                                public void onResponse(Call<AppData> call, final Response<AppData> response) {

                                    switch (response.code()) {
                                        case 200:
                                            // A 200 with an empty body is handled like a failure:
                                            // the refresh button appears and an error toast shows.
                                            if (response.body() != null) {

                                                AppData appData = response.body();

                                                // save last API call
                                                AppHelper.setNextLive(MainActivity.this, appData.nextLive);
                                                // Once this is stored, `getLastUpdate` is non-null
                                                // and the data-gated cards open their screens.
                                                AppHelper.setLastUpdate(MainActivity.this, appData.lastUpdate);
                                                // update DB
                                                DataHelper.updateVideosAndActivities(MainActivity.this, appData.videos, appData.activities);

                                                // update ui
                                                updateUi(true);
                                                // Called after `setNextLive` so the subtitle
                                                // reflects the date just received.
                                                subtitleMessage();
                                            } else {
                                                updateUi(false);
                                                AppHelper.showToastError(MainActivity.this, getString(R.string.toast_error_connection));
                                            }
                                            break;

                                        // HTTP 426 means the server requires a newer client. The
                                        // blocking update dialog is shown, and `updateUi(true)`
                                        // keeps the refresh button hidden so no retry is offered.
                                        case 426:
                                            showUpdateAppDialog();
                                            updateUi(true);
                                            break;

                                        default:
                                            // Any other status, such as 500, is logged and treated
                                            // as a connection error with the retry button shown.
                                            Log.d(TAG, "apiGetVideos ERROR: " + response.code());
                                            Log.i(TAG, "onResponse message: " + response.message());
                                            AppHelper.showToastError(MainActivity.this, getString(R.string.toast_error_connection));
                                            updateUi(false);
                                            break;
                                    }

                                }


                                @Override
                                public void onFailure(Call<AppData> call, Throwable t) {
                                    // Cancellation from the cancel button or `onDestroy` shows no
                                    // toast, but the indicators are still reset below.
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        AppHelper.showToastError(MainActivity.this, getString(R.string.toast_error_connection));
                                    }
                                    updateUi(false);
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Failing to get a token ends like a network failure: indicators
                            // hidden, retry shown, connection toast.
                            e.printStackTrace();
                            updateUi(false);
                            AppHelper.showToastError(MainActivity.this, getResources().getString(R.string.toast_error_connection));
                        }
                    });
        } else {
            // No Firebase user at this point produces the generic error instead of the connection
            // one.
            updateUi(false);
            AppHelper.showToastError(this, getResources().getString(R.string.toast_error_generic));
        }
    }

    //--------------------------------------------------------------------
    // Helper
    //--------------------------------------------------------------------

    private void checkUserDisconnected() {
        // Called after each child screen returns. If the Firebase user is gone, anonymous sign-in
        // runs again, which also triggers a fetch.
        if (mAuth.getCurrentUser() == null) {
            signInAnonymously();
        }
    }

    private void updateUi(boolean success) {
        // The spinner becomes INVISIBLE while the overlay becomes GONE; both stop showing,
        // whatever the result.
        progressBarRefresh.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // Only the refresh button depends on the outcome: hidden after success, shown after
        // failure.
        if (success) {
            fabRefresh.hide();
        } else {
            fabRefresh.show();
        }
    }

    //--------------------------------------------------------------------
    // Activity results
    //--------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code carrying extra bits in the upper
        // half still matches.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) // back from a screen started from here
        {
            // Plays the reverse slide so returning mirrors the forward transition used when
            // opening screens.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            checkUserDisconnected();
        }
    }

    //--------------------------------------------------------------------
    // Dialogs
    //--------------------------------------------------------------------

    private void showDialogNoData() {
        // Accepting retries the whole load through `refreshData`. The dialog is stored so back can
        // cancel it.
        dialog = DialogHelper.showDialogOkText(this, R.string.dialog_no_data_title, R.string.dialog_no_data_message, R.color.colorPrimary, R.string.dialog_no_data_action, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                refreshData();
            }

            @Override
            public void onDecline() { }

            @Override
            public void onAction() { }
        });
    }

    private void showUpdateAppDialog() {
        // Set before the dialog appears so back is blocked from the moment it shows.
        needToUpdateApp = true;

        dialog = DialogHelper.showDialogUpdateApp(this, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                try {
                    // Tries the store app first; if no activity handles that intent,
                    // `ActivityNotFoundException` falls back to the store's web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.kidifun")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.kidifun")));
                }
            }

            @Override
            public void onDecline() { }

            @Override
            public void onAction() { }
        });
    }

    private void showSupportDialog() {
        // Accept plays the rewarded ad if one is loaded, otherwise it shows a toast. The extra
        // action opens the About screen with the transition request code, so the return animation
        // and user check in `onActivityResult` apply.
        dialog = DialogHelper.showDialogOkText(this, R.string.main_support_dialog_title, R.string.main_support_dialog_message, R.color.yellow, R.string.main_support_dialog_action, R.drawable.ic_about, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    AppHelper.showToastError(MainActivity.this, getResources().getString(R.string.video_unlock_ad_not_loaded));
                }
            }

            @Override
            public void onDecline() { }

            @Override
            public void onAction() {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    private void showSupportThanksDialog() {
        // Shown when a rewarded video completes. Its close button dismisses whatever dialog the
        // shared field holds at that moment.
        dialog = DialogHelper.showDialogOkText(this, R.string.main_support_thanks_dialog_title, R.string.main_support_thanks_dialog_message, R.color.yellow, R.string.music_close, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                dialog.dismiss();
            }

            @Override
            public void onDecline() { }

            @Override
            public void onAction() { }
        });
    }

}
