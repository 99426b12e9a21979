/*
 * Runs the video screen around one shared Video object. onCreate reads the intent extras and
 * builds the UI and the player; loadVideo then gets the video from the caller, the database or the
 * backend, and hands each state to onVideoLoaded. onVideoLoaded merges the new state with the last
 * one, asks once for missing events and scores, and rebuilds the pager only when the page list
 * changed. The page fragments read public fields here and call back through the implemented
 * interfaces, which make the calls. A Handler polls the live and its chat only while resumed.
 */
package com.app.kidifun.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.creations.CreationAddActivity;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.fragment.VideoActFragment;
import com.app.kidifun.activity.video.fragment.VideoChatFragment;
import com.app.kidifun.activity.video.fragment.VideoCommentsFragment;
import com.app.kidifun.activity.video.fragment.VideoDetailsFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventBattleFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventBlindFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventChallengeFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventQuizFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventSurveyFragment;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.DataHelper;
import com.app.kidifun.database.task.GetVideoAsyncTask;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.dialog.live.BrandDialogFragment;
import com.app.kidifun.dialog.live.ChallengerDialogFragment;
import com.app.kidifun.dialog.live.PrizeDialogFragment;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.FullScreenHelper;
import com.app.kidifun.helper.YoutubeErrorHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.chat.LiveChatMessage;
import com.app.kidifun.model.chat.LiveChatMessageAuthor;
import com.app.kidifun.model.chat.LiveChatMessageDetails;
import com.app.kidifun.model.chat.LiveChatMessagePool;
import com.app.kidifun.model.chat.LiveChatMessageSnippet;
import com.app.kidifun.model.comment.VideoComment;
import com.app.kidifun.model.comment.VideoCommentSnippet;
import com.app.kidifun.model.comment.VideoCommentThread;
import com.app.kidifun.model.comment.VideoCommentThreadSnippet;
import com.app.kidifun.model.comment.VideoCommentThreads;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.event.Brand;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.event.EventPrize;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventQuestionAnswerPost;
import com.app.kidifun.model.event.EventQuestionPlaying;
import com.app.kidifun.model.event.EventScore;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFavoriteActivity;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoDetailPage;
import com.app.kidifun.model.video.VideoRatings;
import com.app.kidifun.task.TaskGetYouTubeToken;
import com.app.kidifun.util.keyboard.KeyboardHeightProvider;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video screen: the YouTube player on top and, below it, a pager of pages built from the video
 * (comments or live chat, details, one page per act, one page per live event). It is the host of
 * every page fragment and makes their backend and YouTube calls.
 * Opened with "intent_object" (Video) and/or "intent_activity" (VideoAct); on leaving it hands the
 * video back under "intent_object", with its current rating and like count.
 */
public class VideoActivity extends AppCompatActivity implements
        VideoDetailsFragment.OnVideoDetailsInteraction,
        VideoActFragment.OnVideoActivityDetailsInteraction,
        VideoChatFragment.OnLiveChatInteraction,
        VideoCommentsFragment.OnVideoCommentsInteraction,
        VideoEventQuizFragment.OnVideoQuizInteraction,
        VideoEventSurveyFragment.OnSurveyEventInteraction,
        VideoEventChallengeFragment.OnVideoChallengeInteraction,
        VideoEventBattleFragment.OnBattleEventInteraction,
        VideoEventBlindFragment.OnVideoBlindInteraction,
        PrizeDialogFragment.OnPrizeDialogInteraction,
        KeyboardHeightProvider.KeyboardHeightObserver {

    // /////////////////////////////////////
    //
    // CONSTANTS DECLARATIONS
    //
    // /////////////////////////////////////

    public static final String TAG = VideoActivity.class.getSimpleName();

    // Backend of the video, favourite and event services
    private static final String API_URL = "https://cloud-functions.example/";

    // Event types, as named by the event's "type" field
    private static final String EVENT_TYPE_QUIZ = "quiz";
    private static final String EVENT_TYPE_SURVEY = "survey";
    private static final String EVENT_TYPE_CHALLENGE = "challenge";
    private static final String EVENT_TYPE_BATTLE = "battle";
    private static final String EVENT_TYPE_BLIND = "blind";

    /**
     * Chooses which YouTube call the send button makes. showWriteContainer sets it, and
     * sendCommentContainerClicked copies it when the send starts.
     */
    private static final int WRITE_MODE_COMMENT = 0;
    private static final int WRITE_MODE_CHAT = 1;

    // A running live is read again at this interval, so the event pages follow its states
    private static final long LIVE_REFRESH_INTERVAL = 5000;
    // Used when YouTube gives no polling interval for the live chat
    private static final long LIVE_CHAT_DEFAULT_INTERVAL = 5000;

    // /////////////////////////////////////
    //
    // MEMBERS DECLARATIONS
    //
    // /////////////////////////////////////

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.toolBarLayout)
    AppBarLayout toolBarLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivToolBarAction)
    ImageView ivToolBarAction;

    @BindView(R.id.videoContainer)
    LinearLayout videoContainer;
    @BindView(R.id.youtubePlayerView)
    YouTubePlayerView youtubePlayerView;
    @BindView(R.id.indicatorPages)
    CirclePageIndicator indicatorPages;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.writeCommentContainer)
    RelativeLayout writeCommentContainer;
    @BindView(R.id.ivUserThumbnail)
    ImageView ivUserThumbnail;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.sendContainer)
    FrameLayout sendContainer;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.sendProgressBar)
    ProgressBar sendProgressBar;
    @BindView(R.id.vKeyboardSpace)
    View vKeyboardSpace;

    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.connectionWarningLayout)
    RelativeLayout connectionWarningLayout;
    @BindView(R.id.tvConnectionWarning)
    CustomFontTextView tvConnectionWarning;
    @BindView(R.id.ivConnectionWarningOk)
    ImageView ivConnectionWarningOk;

    // State read by the page fragments
    public Video mVideo;
    /**
     * Read again from UserHelper after sign-in or profile screens return and after each favourite
     * toggle or revert; updateToolBar reads the favourite icon from it.
     */
    public User mUser;
    // Set by VideoActFragment while a creation is shown full screen; back then closes it
    public boolean isCreationOpened = false;
    /**
     * Chat messages in arrival order. Each poll appends only the messages it doesn't hold yet, and
     * each posted message is appended at once; nothing in this class clears the list.
     */
    public List<LiveChatMessage> mVideoLiveChats = new ArrayList<>();
    // Index 0 stands for the header row of the comments list; a null entry at the end is the
    // loader row while a next page loads
    public List<VideoCommentThread> mVideoCommentThreads = new ArrayList<>();
    // null when no further page of comments exists
    public String commentsNextPageToken;
    /**
     * Stops a second next-page read of comments. It is set before the call and reset when the call
     * answers or fails, though not when the call was cancelled.
     */
    public boolean isLoadingComments = false;

    // The act the caller asked for, if any
    private VideoAct mVideoAct;
    /**
     * The page list the pager reads by position. initPages replaces it only together with setting
     * a new adapter, so the adapter never reads a list of another length.
     */
    private List<VideoDetailPage> mPages = new ArrayList<>();
    /**
     * Holds the live fragments in mFragments, which getPageFragment, updateEventPages and
     * hideSelectedCreations search; it is null until the first initPages.
     */
    private VideoPagerAdapter mPagerAdapter;

    /**
     * null until the player's onReady. cueVideo and onPlayVideo wait for it, and onPlayVideo keeps
     * a pending time code until then.
     */
    private YouTubePlayer mYouTubePlayer;
    // Time code asked before the player was ready
    private Integer mPendingTimeCode;
    /**
     * Hides the toolbar, the indicator and the pager while the player is full screen, and shows
     * them again on exit.
     */
    private FullScreenHelper mFullScreenHelper;
    /**
     * Gets its observer in onResume and loses it in onPause, so keyboard heights are applied only
     * while the screen is shown; onDestroy closes it.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    // The question of the current event being played, to count the answer time
    private EventQuestionPlaying mQuestionPlaying;
    /**
     * Allows one answer in flight at a time. It is reset in both callbacks of the post, so a
     * failed post allows another try.
     */
    private boolean isSendingAnswer = false;
    // Events whose scores were already asked for
    private List<String> mScoresRequested = new ArrayList<>();
    // The missing events are asked for once
    private boolean isEventsRequested = false;

    /**
     * The token returned by the last chat read. It is sent with the next read, so that read
     * continues where the last one stopped, and it is null before the first read.
     */
    private String mLiveChatNextPageToken;
    private boolean isLoadingLiveChats = false;
    /**
     * Starts as comment mode; only showWriteContainer changes it, and only when the write bar
     * really opens.
     */
    private int mWriteMode = WRITE_MODE_COMMENT;

    /**
     * Both polling paths check this flag, so nothing is scheduled while the screen is paused.
     */
    private boolean isActivityResumed = false;
    /**
     * A main-thread handler for the two polling runnables. The removeCallbacksAndMessages call in
     * onDestroy drops whatever is still queued.
     */
    private final Handler mHandler = new Handler();
    /**
     * The last dialog opened here, kept so that onDestroy can dismiss it.
     */
    private Dialog dialog;
    private Toast mToast;

    /**
     * The three calls are kept so that a newer read can cancel the older one and onDestroy can
     * cancel all three.
     */
    private Call<Video> callGetVideo;
    private Call<VideoCommentThreads> callGetComments;
    private Call<LiveChatMessagePool> callGetLiveChats;

    /**
     * Reads the video again through apiGetVideo. Only scheduleLiveRefresh posts it, after removing
     * any pending copy, so at most one refresh is ever waiting.
     */
    private final Runnable mLiveRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVideo != null) {
                apiGetVideo(mVideo.key);
            }
        }
    };

    /**
     * Runs the next chat read; onGetLiveChats reposts it after each successful answer while the
     * screen is resumed.
     */
    private final Runnable mLiveChatRunnable = new Runnable() {
        @Override
        public void run() {
            onGetLiveChats();
        }
    };

    // /////////////////////////////////////
    //
    // LAYOUT INTERACTION
    //
    // /////////////////////////////////////

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * On an act page the toolbar action adds the act to the user's favourites or removes it.
     */
    @OnClick(R.id.ivToolBarAction)
    public void actionClicked() {
        VideoDetailPage page = getCurrentPage();
        // Toolbar action taps on other pages do nothing, because updateToolBar shows the icon only
        // on act pages that hold an act.
        if (page != null && page.type == VideoDetailPage.PAGE_TYPE_ACTIVITY && page.videoActivity != null) {
            favoriteActivity(page.videoActivity);
        }
    }

    @OnClick(R.id.ivSend)
    public void sendCommentContainerClicked() {
        final String text = etComment.getText().toString().trim();
        // Blank text, or text of spaces only, sends nothing and leaves the bar open.
        if (text.length() == 0) {
            return;
        }

        showSendProgressBar(true);
        // Copied now, so the text goes where the bar pointed at send time, even if the bar is
        // reopened in the other mode before the token arrives.
        final int writeMode = mWriteMode;
        // TaskGetYouTubeToken gets a YouTube access token and then calls back. The spinner stays
        // on until the post answers, or until onActivityResult returns from the authorization
        // screen.
        new TaskGetYouTubeToken(this, new TaskGetYouTubeToken.GetYouTubeTokenInteraction() {
            @Override
            public void onGetYouTubeToken(String accessToken) {
                if (writeMode == WRITE_MODE_CHAT) {
                    apiPostLiveChat(accessToken, text);
                } else {
                    apiPostComment(accessToken, text);
                }
            }
        }, true).execute();
    }

    @OnClick(R.id.writeCommentContainer)
    public void writeCommentContainerClicked() {
        etComment.requestFocus();
        // Tapping the bar itself brings the keyboard back when it was closed while the bar stayed
        // open.
        AppHelper.displayKeyboard(this, true);
    }

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        // Runs the whole load again, with the key taken from mVideo if it has one, else from the
        // act.
        loadVideo();
    }

    @OnClick(R.id.ivConnectionWarningOk)
    public void hideConnectionWarning() {
        connectionWarningLayout.setVisibility(View.GONE);
    }

    // //////////////////////////////////////////
    //
    // CONSTRUCTION
    //
    // //////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must come before initUi, which uses the bound views at once.
        ButterKnife.bind(this);

        // mUser may be null for a user who isn't signed in; the favourite and answer paths check
        // isUserConnected before they use it.
        mUser = UserHelper.getConnectedUser(this);
        mVideo = (Video) getIntent().getSerializableExtra("intent_object");
        // Either extra may be missing. loadVideo copes with one of them and shows the refresh
        // button when neither gives a key.
        mVideoAct = (VideoAct) getIntent().getSerializableExtra("intent_activity");

        // Order matters: initUi creates the full screen helper, the pager listener and the
        // keyboard provider that initPlayer's listeners and onResume use, and loadVideo needs the
        // pager ready.
        initUi();
        initPlayer();
        loadVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityResumed = true;
        // The keyboard provider exists from initUi, which onCreate runs before the first onResume.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        // Restarts the live refresh that onPause removed; it does nothing unless the live is still
        // running.
        scheduleLiveRefresh();
        if (hasPage(VideoDetailPage.PAGE_TYPE_LIVE_CHAT) && !isLoadingLiveChats) {
            mHandler.removeCallbacks(mLiveChatRunnable);
            // Chat polling restarts after the default interval rather than the last interval
            // YouTube gave. When a read is in flight, its answer schedules the next one instead.
            mHandler.postDelayed(mLiveChatRunnable, LIVE_CHAT_DEFAULT_INTERVAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityResumed = false;
        // Without an observer, keyboard height changes while paused are not applied to the spacer.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        // No polling while the screen is not shown
        mHandler.removeCallbacks(mLiveRefreshRunnable);
        mHandler.removeCallbacks(mLiveChatRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable and message of this handler, not only the two polling
        // tasks.
        mHandler.removeCallbacksAndMessages(null);
        keyboardHeightProvider.close();
        // Cancelled calls reach onFailure, where the video and comments callbacks return at once
        // on isCanceled.
        if (callGetVideo != null) callGetVideo.cancel();
        if (callGetComments != null) callGetComments.cancel();
        if (callGetLiveChats != null) callGetLiveChats.cancel();
        // Dismisses the last dialog kept in the field.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Each back first closes what is open over the pages: full screen player, the write bar,
        // then a creation shown full screen.
        if (youtubePlayerView.isFullScreen()) {
            youtubePlayerView.exitFullScreen();
            return;
        }
        if (writeCommentContainer.getVisibility() == View.VISIBLE) {
            hideWriteContainer();
            return;
        }
        if (isCreationOpened) {
            hideSelectedCreations();
            return;
        }

        // The caller copies back what changed here (rating, like count)
        Intent intent = new Intent();
        // mVideo can be null when neither the caller's video nor any load gave one; the result is
        // RESULT_OK in every case.
        intent.putExtra("intent_object", mVideo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started from a fragment carry extra bits above the low 16
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
            case Constant.REQUEST_CODE_USER_PROFILE:
                // The reverse slide pairs with the slide_in_right used when those screens were
                // opened.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The user may have signed in, linked YouTube or added a creation
                mUser = UserHelper.getConnectedUser(this);
                // Redraws the favourite icon, the event pages and the comment author line, which
                // depend on who is signed in.
                refreshUserUi();
                break;
            case Constant.REQUEST_CODE_AUTHORIZATION:
                // Back from the YouTube consent screen; the user sends or rates again
                showSendProgressBar(false);
                break;
        }
    }

    // //////////////////////////////////////////
    //
    // CONTROLLER
    //
    // //////////////////////////////////////////

    private void initUi() {
        // Tints both spinners in the primary colour, on the shared indeterminate drawable of each
        // bar.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        sendProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // A title is shown before any page exists; updateToolBar replaces it with the current
        // page's name once pages are set.
        if (mVideo != null) {
            tvTitle.setText(mVideo.title);
        } else if (mVideoAct != null) {
            tvTitle.setText(mVideoAct.name);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the title doesn't shift when act
        // pages show the icon.
        ivToolBarAction.setVisibility(View.INVISIBLE);
        writeCommentContainer.setVisibility(View.GONE);
        sendProgressBar.setVisibility(View.GONE);

        // Streaming over mobile data gets a warning, which the user can close
        if (AppHelper.isWifiConnected(this)) {
            connectionWarningLayout.setVisibility(View.GONE);
        } else {
            tvConnectionWarning.setText(getString(R.string.video_connection_warning));
            connectionWarningLayout.setVisibility(View.VISIBLE);
        }

        // Everything but the player is hidden in full screen
        mFullScreenHelper = new FullScreenHelper(this, toolBarLayout, indicatorPages, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A page change closes the write bar, with its keyboard and spinner, and redraws
                // the title and the favourite icon for the newly selected page.
                hideWriteContainer();
                updateToolBar();
            }
        });

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Started once the layout is in place
        parentLayout.post(new Runnable() {
            @Override
            public void run() {
                // The provider is started only once the parent layout exists, after layout.
                keyboardHeightProvider.start();
            }
        });
    }

    private void initPlayer() {
        // The view follows the activity's lifecycle and releases its web view on destroy
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                mYouTubePlayer = youTubePlayer;
                // onReady can come before or after the video is known. cueVideo is called here and
                // from onVideoLoaded, and acts only once both exist.
                cueVideo();
            }
        });

        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // The write bar is closed before the pager is hidden, so no keyboard stays over
                // the full screen player.
                hideWriteContainer();
                mFullScreenHelper.enterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                mFullScreenHelper.exitFullScreen();
            }
        });
    }

    /**
     * Cues the video in the player once both are there. A time code asked before the player was
     * ready starts the video there.
     */
    private void cueVideo() {
        if (mYouTubePlayer == null || mVideo == null || mVideo.key == null) {
            return;
        }
        if (mPendingTimeCode != null) {
            // Example: a tap on time code 90 before the player was ready stored 90, so onReady
            // loads the video and plays from 90 s, then clears it. Without a pending code,
            // cueVideo only cues from 0 and doesn't play.
            mYouTubePlayer.loadVideo(mVideo.key, mPendingTimeCode);
            mPendingTimeCode = null;
        } else {
            mYouTubePlayer.cueVideo(mVideo.key, 0f);
        }
    }

    /**
     * A live video given by the caller is shown at once and then read again from the backend for
     * its events. Any other video is read from the database with its acts; a video the database
     * doesn't have is read from the backend.
     */
    private void loadVideo() {
        final String videoKey;
        // The key comes from the video when it has one, else from the act's videoKey.
        if (mVideo != null && mVideo.key != null) {
            videoKey = mVideo.key;
        } else if (mVideoAct != null) {
            videoKey = mVideoAct.videoKey;
        } else {
            videoKey = null;
        }

        if (videoKey == null) {
            // With no key at all, the refresh button shows; a tap on it calls loadVideo again.
            showRefreshButton();
            AppHelper.showToastError(this, getString(R.string.toast_error_generic));
            return;
        }

        if (mVideo != null && Boolean.TRUE.equals(mVideo.live)) {
            // No loader is shown here, because the caller's live video is displayed at once and
            // apiGetVideo shows the loader only while no page exists.
            onVideoLoaded(mVideo);
            apiGetVideo(videoKey);
            return;
        }

        // The spinner covers the pages while the database read runs, and onVideoLoaded hides it.
        showProgressBar();
        new GetVideoAsyncTask(this, videoKey, new GetVideoAsyncTask.VideoDataInteraction() {
            @Override
            public void onGetVideo(Video video) {
                if (video != null) {
                    onVideoLoaded(video);
                } else {
                    // A video the database doesn't have is read from the backend, with its key
                    // captured in videoKey.
                    apiGetVideo(videoKey);
                }
            }
        }).execute();
    }

    /**
     * Shows a new state of the video. The pages are built again only when they change (new acts
     * or events, a live chat starting or ending); otherwise the shown pages are updated.
     */
    private void onVideoLoaded(Video video) {
        // Skipped on the first load and when the same object comes back, as apiGetMissingEvents
        // passes mVideo itself; then there is nothing to merge.
        if (mVideo != null && mVideo != video) {
            // The rating is the user's own and comes from the database or from this screen
            if (video.rating == null) video.rating = mVideo.rating;
            if (video.likeCount == null) video.likeCount = mVideo.likeCount;
            // An empty or missing list in the new read counts as missing, so acts and events
            // already known are kept across live refreshes.
            if (video.activities == null || video.activities.size() == 0) video.activities = mVideo.activities;
            if (video.events == null || video.events.size() == 0) video.events = mVideo.events;
            // Scores already read are kept on the new events, as they are asked for once
            if (video.events != null) {
                for (Event event : video.events) {
                    Event oldEvent = event != null ? findEvent(mVideo.events, event.key) : null;
                    // The oldEvent != event check covers the case where the old and new lists
                    // share the same Event object.
                    if (oldEvent != null && oldEvent != event && (event.scores == null || event.scores.size() == 0)) {
                        event.scores = oldEvent.scores;
                    }
                }
            }
        }
        // A video counts as new on the first load or when its key changes; a live refresh of the
        // same key keeps playing without being cued again. A new state whose key is null is never
        // new.
        boolean isNewVideo = mVideo == null || (video.key != null && !video.key.equals(mVideo.key));
        mVideo = video;

        hideProgressBar();
        if (isNewVideo) cueVideo();

        // The question timer is updated from the new state first; then missing events and scores
        // are asked for, each at most once per key thanks to their flags.
        updateQuestionPlaying();
        apiGetMissingEvents();
        apiGetEndedEventsScores();

        List<VideoDetailPage> pages = buildPages();
        // Rebuilding sets a new adapter, and with it new page fragments, so it happens only when
        // the page list changed. The same list keeps the fragments and refreshes them in place.
        if (isSamePages(pages)) {
            updatePages();
        } else {
            initPages(pages);
        }

        // The live chat is read as soon as its page exists
        if (hasPage(VideoDetailPage.PAGE_TYPE_LIVE_CHAT) && mVideoLiveChats.size() == 0 && !isLoadingLiveChats) {
            onGetLiveChats();
        }

        // Called after every state, so polling stops by itself once the live has ended or its
        // events are over.
        scheduleLiveRefresh();
    }

    private boolean isLiveRunning() {
        // A live is polled while it is flagged live, has no actualEndTime and Video.isEventsEnded
        // is false.
        return mVideo != null
                && Boolean.TRUE.equals(mVideo.live)
                && mVideo.actualEndTime == null
                && !mVideo.isEventsEnded();
    }

    private void scheduleLiveRefresh() {
        // Any pending refresh is removed first, so the calls from onResume, onVideoLoaded and the
        // error paths never stack.
        mHandler.removeCallbacks(mLiveRefreshRunnable);
        if (isActivityResumed && isLiveRunning()) {
            mHandler.postDelayed(mLiveRefreshRunnable, LIVE_REFRESH_INTERVAL);
        }
    }

    // region Pages

    /**
     * Comments (or the live chat while the live runs), details, one page per act, then one page
     * per event of a known type.
     */
    private List<VideoDetailPage> buildPages() {
        // Example: an ended video with 2 acts and a quiz gives comments, details, act 0, act 1,
        // quiz 0; a running live with a chat gives details, acts, live chat, events.
        List<VideoDetailPage> pages = new ArrayList<>();
        // YouTube keeps no chat once the live has ended
        boolean hasLiveChat = mVideo.activeLiveChatId != null && mVideo.actualEndTime == null;

        if (!hasLiveChat) {
            pages.add(newPage(VideoDetailPage.PAGE_TYPE_COMMENTS, null, null, mVideo.title));
        }
        pages.add(newPage(VideoDetailPage.PAGE_TYPE_VIDEO_DETAILS, null, null, mVideo.title));

        if (mVideo.activities != null) {
            for (int i = 0; i < mVideo.activities.size(); i++) {
                VideoAct videoAct = mVideo.activities.get(i);
                // objectIndex is the act's index in mVideo.activities, the number that
                // onGoToActivity searches for.
                pages.add(newPage(VideoDetailPage.PAGE_TYPE_ACTIVITY, videoAct, i, videoAct.name));
            }
        }
        // The act asked by the caller has its page even when the video doesn't list it
        if (mVideoAct != null && (mVideo.activities == null || VideoHelper.getVideoActivity(mVideo, mVideoAct.key) == null)) {
            // This extra page has objectIndex null, so onGoToActivity can't reach it; initPages
            // finds it by key through getActPagePosition.
            pages.add(newPage(VideoDetailPage.PAGE_TYPE_ACTIVITY, mVideoAct, null, mVideoAct.name));
        }

        if (hasLiveChat) {
            pages.add(newPage(VideoDetailPage.PAGE_TYPE_LIVE_CHAT, null, null, mVideo.title));
        }

        if (mVideo.events != null) {
            for (int i = 0; i < mVideo.events.size(); i++) {
                Event event = mVideo.events.get(i);
                // An event of unknown type gets no page, but objectIndex stays its index in
                // mVideo.events. Events [quiz, unknown, survey] give pages with objectIndex 0 and
                // 2.
                Integer type = getEventPageType(event);
                if (type != null) {
                    pages.add(newPage(type, null, i, event.name));
                }
            }
        }
        return pages;
    }

    private Integer getEventPageType(Event event) {
        // A null event, a null type or an unknown string gives null, and that event gets no page.
        if (event == null || event.type == null) return null;
        switch (event.type) {
            case EVENT_TYPE_QUIZ:
                return VideoDetailPage.PAGE_TYPE_LIVE_EVENT_QUIZ;
            case EVENT_TYPE_SURVEY:
                return VideoDetailPage.PAGE_TYPE_LIVE_EVENT_SURVEY;
            case EVENT_TYPE_CHALLENGE:
                return VideoDetailPage.PAGE_TYPE_LIVE_EVENT_CHALLENGE;
            case EVENT_TYPE_BATTLE:
                return VideoDetailPage.PAGE_TYPE_LIVE_EVENT_BATTLE;
            case EVENT_TYPE_BLIND:
                return VideoDetailPage.PAGE_TYPE_LIVE_EVENT_BLIND;
            default:
                return null;
        }
    }

    private VideoDetailPage newPage(int type, VideoAct videoAct, Integer objectIndex, String name) {
        VideoDetailPage page = new VideoDetailPage();
        page.type = type;
        page.videoActivity = videoAct;
        page.objectIndex = objectIndex;
        page.name = name;
        return page;
    }

    private boolean isSamePages(List<VideoDetailPage> pages) {
        // Only type and objectIndex are compared, position by position, so a renamed event or act
        // keeps the current pager.
        if (pages.size() != mPages.size()) return false;
        for (int i = 0; i < pages.size(); i++) {
            VideoDetailPage a = pages.get(i);
            VideoDetailPage b = mPages.get(i);
            if (a.type != b.type) return false;
            // Null-safe equality: two null indexes match, while null against a number does not.
            if (a.objectIndex == null ? b.objectIndex != null : !a.objectIndex.equals(b.objectIndex)) return false;
        }
        return true;
    }

    /**
     * Sets a new pager adapter for the pages. The first time it opens the page the caller asked
     * for (the act, else the live's current event, else the details); later it stays on the
     * page shown.
     */
    private void initPages(List<VideoDetailPage> pages) {
        // Read before mPages is replaced, so the page the user is on can be found again in the new
        // list by type and objectIndex.
        VideoDetailPage currentPage = getCurrentPage();

        mPages.clear();
        mPages.addAll(pages);
        // A new adapter is set rather than notifying the old one, so every page fragment is made
        // again from the new mPages.
        mPagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // The indicator is bound again because the pager's adapter changed; invalidate redraws its
        // dot count.
        indicatorPages.setViewPager(viewPager);
        indicatorPages.invalidate();

        int position = -1;
        if (currentPage != null) {
            // A current page whose objectIndex is null matches the first page of its type in the
            // new list, e.g. the caller's extra act page matches the first act page.
            position = getPagePosition(currentPage.type, currentPage.objectIndex);
        } else if (mVideoAct != null) {
            position = getActPagePosition(mVideoAct.key);
        } else if (mVideo.eventIndex != null) {
            // eventIndex is the live's current event, which is searched among the event pages'
            // objectIndex.
            position = getEventPagePosition(mVideo.eventIndex);
        }
        if (position < 0) {
            // -1 from every search falls back to the details page, which buildPages always adds.
            position = getPagePosition(VideoDetailPage.PAGE_TYPE_VIDEO_DETAILS, null);
        }
        // false jumps straight to the page, with no scroll animation on the fresh adapter.
        viewPager.setCurrentItem(position, false);
        // The page listener doesn't fire for this programmatic jump on a new adapter, so the
        // toolbar is redrawn here.
        updateToolBar();
    }

    /**
     * Shows the new state of the video in the pages that have a view.
     */
    private void updatePages() {
        VideoDetailsFragment detailsFragment = getPageFragment(VideoDetailsFragment.class);
        if (detailsFragment != null) {
            // Only the details page and the event pages are told of the new state; comments, chat
            // and act pages keep their views as they are.
            detailsFragment.initEvents();
            detailsFragment.initChallengers();
            detailsFragment.refreshLikes();
        }
        updateEventPages();
        updateToolBar();
    }

    private void updateEventPages() {
        // Before the first initPages there are no fragments to update.
        if (mPagerAdapter == null) return;
        for (int i = 0; i < mPagerAdapter.mFragments.size(); i++) {
            Fragment fragment = mPagerAdapter.mFragments.valueAt(i);
            // Fragments without a created view are skipped, since updateUi works on views.
            if (fragment == null || fragment.getView() == null) continue;
            if (fragment instanceof VideoEventQuizFragment) {
                ((VideoEventQuizFragment) fragment).updateUi();
            } else if (fragment instanceof VideoEventSurveyFragment) {
                ((VideoEventSurveyFragment) fragment).updateUi();
            } else if (fragment instanceof VideoEventChallengeFragment) {
                ((VideoEventChallengeFragment) fragment).updateUi();
            } else if (fragment instanceof VideoEventBattleFragment) {
                ((VideoEventBattleFragment) fragment).updateUi();
            } else if (fragment instanceof VideoEventBlindFragment) {
                ((VideoEventBlindFragment) fragment).updateUi();
            }
        }
    }

    private void refreshUserUi() {
        updateToolBar();
        updateEventPages();
        VideoCommentsFragment commentsFragment = getPageFragment(VideoCommentsFragment.class);
        if (commentsFragment != null) {
            // Only a comments fragment with a view is refreshed; getPageFragment returns null
            // otherwise.
            commentsFragment.refreshCommentConnectedUser();
        }
    }

    /**
     * The title is the page's name; the favourite action is shown on act pages only.
     */
    private void updateToolBar() {
        VideoDetailPage page = getCurrentPage();
        // Does nothing before the first initPages, when no page is current.
        if (page == null) return;

        // A page without a name falls back to the video's title.
        tvTitle.setText(page.name != null ? page.name : mVideo.title);

        if (page.type == VideoDetailPage.PAGE_TYPE_ACTIVITY && page.videoActivity != null) {
            ivToolBarAction.setVisibility(View.VISIBLE);
            // The favourite state comes from mUser, which favoriteActivity updates before its
            // backend call, so the icon changes at once.
            if (VideoHelper.isActivityFavorite(mUser, page.videoActivity.key)) {
                ivToolBarAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorites_enabled));
            } else {
                ivToolBarAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorites_disabled));
            }
        } else {
            ivToolBarAction.setVisibility(View.INVISIBLE);
        }
    }

    private VideoDetailPage getCurrentPage() {
        // null before the first initPages, or while the pager has no adapter.
        if (mPages.size() == 0 || viewPager.getAdapter() == null) return null;
        int position = viewPager.getCurrentItem();
        // The bound check covers a current item left over from a longer page list.
        return position < mPages.size() ? mPages.get(position) : null;
    }

    private boolean hasPage(int type) {
        // True if any page of the type exists, whatever its objectIndex.
        return getPagePosition(type, null) >= 0;
    }

    /**
     * The position of the first page of this type (and of this object index, when given), or -1.
     */
    private int getPagePosition(int type, Integer objectIndex) {
        for (int i = 0; i < mPages.size(); i++) {
            VideoDetailPage page = mPages.get(i);
            // Example: (PAGE_TYPE_ACTIVITY, 1) finds the page of act 1; (PAGE_TYPE_COMMENTS, null)
            // finds the first comments page.
            if (page.type == type && (objectIndex == null || objectIndex.equals(page.objectIndex))) {
                return i;
            }
        }
        return -1;
    }

    private int getActPagePosition(String actKey) {
        for (int i = 0; i < mPages.size(); i++) {
            VideoDetailPage page = mPages.get(i);
            // The act is matched by key, so this also finds the caller's extra act page, whose
            // objectIndex is null.
            if (page.type == VideoDetailPage.PAGE_TYPE_ACTIVITY && page.videoActivity != null
                    && page.videoActivity.key != null && page.videoActivity.key.equals(actKey)) {
                return i;
            }
        }
        return -1;
    }

    private int getEventPagePosition(int eventIndex) {
        for (int i = 0; i < mPages.size(); i++) {
            VideoDetailPage page = mPages.get(i);
            // Event pages are found by their type numbers being at or above
            // PAGE_TYPE_LIVE_EVENT_QUIZ, and eventIndex is matched against the page's index in
            // mVideo.events.
            if (page.type >= VideoDetailPage.PAGE_TYPE_LIVE_EVENT_QUIZ && Integer.valueOf(eventIndex).equals(page.objectIndex)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first page fragment of this class whose view exists, or null.
     */
    private <T extends Fragment> T getPageFragment(Class<T> fragmentClass) {
        if (mPagerAdapter == null) return null;
        // mFragments holds only the fragments the adapter has instantiated and not yet destroyed,
        // so a page far from the one shown gives null.
        for (int i = 0; i < mPagerAdapter.mFragments.size(); i++) {
            Fragment fragment = mPagerAdapter.mFragments.valueAt(i);
            if (fragmentClass.isInstance(fragment) && fragment.getView() != null) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    private void hideSelectedCreations() {
        if (mPagerAdapter != null) {
            for (int i = 0; i < mPagerAdapter.mFragments.size(); i++) {
                Fragment fragment = mPagerAdapter.mFragments.valueAt(i);
                // Every act fragment with a view closes its creation, not only the one shown.
                if (fragment instanceof VideoActFragment && fragment.getView() != null) {
                    ((VideoActFragment) fragment).hideSelectedCreation();
                }
            }
        }
        // Cleared even when no act fragment had a view, so the next back press leaves the screen.
        isCreationOpened = false;
    }

    // endregion

    // region UI

    private void showProgressBar() {
        progressBarLayout.setVisibility(View.VISIBLE);
        // The spinner is shown and the refresh icon is hidden, in case a failed load showed it.
        progressBar.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
    }

    private void showRefreshButton() {
        progressBarLayout.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.VISIBLE);
        // The same overlay, with the spinner hidden and a tinted refresh icon; a tap on it calls
        // loadVideo again.
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void hideProgressBar() {
        // Hiding the outer layout hides the spinner and the refresh icon with it.
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showSendProgressBar(boolean show) {
        sendProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the send icon's space in its frame while the spinner shows.
        ivSend.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Opens the write bar for a comment or a chat message. Both are posted on YouTube, so they
     * need a signed-in user with a linked YouTube account.
     */
    private void showWriteContainer(int writeMode) {
        // A signed-in user without YouTube gets the link dialog, and anyone else goes to sign-in;
        // either way the bar stays closed.
        if (!UserHelper.getYoutubeEnabled(this)) {
            if (isUserConnected()) {
                showDialogLinkYoutube();
            } else {
                goToSignIn();
            }
            return;
        }

        // The mode is set only when the bar really opens, so a refused open leaves the previous
        // mode.
        mWriteMode = writeMode;
        showSendProgressBar(false);
        writeCommentContainer.setVisibility(View.VISIBLE);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            // The avatar is the Firebase photo, cropped to a circle, and the placeholder is used
            // when there is no Firebase user.
            Glide.with(this).load(firebaseUser.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform()).into(ivUserThumbnail);
        } else {
            ivUserThumbnail.setImageDrawable(getResources().getDrawable(R.drawable.user_placeholder));
        }

        etComment.requestFocus();
        AppHelper.displayKeyboard(this, true);
    }

    private void hideWriteContainer() {
        if (writeCommentContainer.getVisibility() == View.VISIBLE) {
            // Acts only when the bar is open, so page changes and full screen don't touch the
            // keyboard for nothing.
            AppHelper.displayKeyboard(this, false);
            writeCommentContainer.setVisibility(View.GONE);
            showSendProgressBar(false);
        }
    }

    private void showDialogLinkYoutube() {
        // Kept in the dialog field, so onDestroy dismisses it.
        dialog = DialogHelper.showDialogYesNoIcons(this,
                R.string.dialog_link_youtube_account_title,
                R.string.dialog_link_youtube_account_message,
                R.color.red,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        // The link is made on the settings screen
                        goToSignIn();
                    }

                    @Override
                    public void onDecline() {
                    }

                    @Override
                    public void onAction() {
                    }
                });
    }

    private void showConnectionError() {
        AppHelper.showToastError(this, getString(R.string.toast_error_connection));
    }

    private void showToast(int messageId) {
        // The previous toast is cancelled, so quick taps don't queue messages
        if (mToast != null) {
            mToast.cancel();
        }
        // The new toast is kept, so the next call can cancel it.
        mToast = AppHelper.showToastError(this, getString(messageId));
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        RelativeLayout.LayoutParams keyboardParams = (RelativeLayout.LayoutParams) vKeyboardSpace.getLayoutParams();
        // The spacer takes the keyboard's height, so the write bar stays above it
        keyboardParams.height = height;
        vKeyboardSpace.setLayoutParams(keyboardParams);
    }

    // endregion

    // region User

    /**
     * A signed-in (not anonymous) Firebase user with a stored profile.
     */
    private boolean isUserConnected() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // A user kept by UserHelper but signed out of Firebase, or anonymous, counts as not
        // connected.
        return firebaseUser != null && !firebaseUser.isAnonymous() && UserHelper.getConnectedUser(this) != null;
    }

    private void goToSignIn() {
        // The result comes back under REQUEST_CODE_USER_PROFILE, where onActivityResult reads the
        // user again and refreshes the parts that depend on it.
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void goToUserProfile(String userKey) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("intent_object", userKey);
        // REQUEST_CODE_TRANSITION_RIGHT makes the return play the reverse slide and read the user
        // again.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private interface OnIdTokenInteraction {
        /**
         * authorization is "Bearer <ID token>", or null without a Firebase user or token.
         */
        void onIdToken(String authorization);
    }

    /**
     * Gets the Firebase ID token for the backend's Authorization header.
     */
    private void getIdToken(final OnIdTokenInteraction callback) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Without a Firebase user the callback runs at once with null, and callers make their
        // request anyway.
        if (firebaseUser == null) {
            callback.onIdToken(null);
            return;
        }
        // false reuses the cached token unless it has expired
        firebaseUser.getIdToken(false)
                .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                    @Override
                    public void onSuccess(GetTokenResult getTokenResult) {
                        // Constant.AUTHORIZATION_BEARER is the prefix written before the token.
                        callback.onIdToken(Constant.AUTHORIZATION_BEARER + getTokenResult.getToken());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        callback.onIdToken(null);
                    }
                });
    }

    // endregion

    // //////////////////////////////////////////
    //
    // BACKEND
    //
    // //////////////////////////////////////////

    private void apiGetVideo(final String videoKey) {
        // One video read at a time: a newer read cancels the older, whose onFailure then returns
        // on isCanceled.
        if (callGetVideo != null) callGetVideo.cancel();
        // A first load shows the loader; a live refresh runs unseen
        if (mPages.size() == 0) showProgressBar();

        getIdToken(new OnIdTokenInteraction() {
            @Override
            public void onIdToken(String authorization) {
                // The token can arrive after the activity started finishing; then no call is made.
                if (isFinishing()) return;
                callGetVideo = ApiHelper.getService(API_URL).getVideo(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization, videoKey);
                callGetVideo.enqueue(new Callback<Video>() {
                    @Override
                    public void onResponse(Call<Video> call, Response<Video> response) {
                        // Only a 200 with a body counts; any other code is logged.
                        if (response.code() == 200 && response.body() != null) {
                            onVideoLoaded(response.body());
                        } else {
                            Log.d(TAG, "apiGetVideo ERROR: " + response.code());
                            // With no page shown yet, the error ends the load with the refresh
                            // button. With pages shown, the failed read only keeps live polling
                            // going and the screen keeps its last state.
                            if (mPages.size() == 0) {
                                showRefreshButton();
                                AppHelper.showToastError(VideoActivity.this, getString(R.string.toast_error_generic));
                            } else {
                                scheduleLiveRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Video> call, Throwable t) {
                        // A cancelled read was replaced by a newer one or ended with onDestroy, so
                        // it changes nothing.
                        if (call.isCanceled()) return;
                        if (mPages.size() == 0) {
                            showRefreshButton();
                            showConnectionError();
                        } else {
                            scheduleLiveRefresh();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the quiz events the video names in eventsKey but doesn't hold, and puts them in the
     * order of eventsKey.
     */
    private void apiGetMissingEvents() {
        // Runs when eventsKey names more events than mVideo.events holds. Once a request is sent,
        // a second one is made only after a network failure, as any HTTP answer, even an error,
        // leaves the flag set.
        if (isEventsRequested || mVideo.eventsKey == null || mVideo.eventsKey.size() == 0) return;
        if (mVideo.events != null && mVideo.events.size() >= mVideo.eventsKey.size()) return;

        isEventsRequested = true;
        getIdToken(new OnIdTokenInteraction() {
            @Override
            public void onIdToken(String authorization) {
                // The backend returns a list of quiz events; only those whose keys are in
                // eventsKey are kept.
                ApiHelper.getService(API_URL).getEventQuiz(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization)
                        .enqueue(new Callback<List<Event>>() {
                            @Override
                            public void onResponse(Call<List<Event>> call, Response<List<Event>> response) {
                                if (isFinishing() || response.code() != 200 || response.body() == null) return;

                                List<Event> events = new ArrayList<>();
                                // Example: eventsKey [a, b, c], the video holds b, and the
                                // response has a and c: the result is [a, b, c] in that order,
                                // with b the object already held.
                                for (String eventKey : mVideo.eventsKey) {
                                    Event event = findEvent(mVideo.events, eventKey);
                                    if (event == null) event = findEvent(response.body(), eventKey);
                                    if (event != null) events.add(event);
                                }
                                // Applied only when more events were found than are held.
                                // onVideoLoaded then gets mVideo itself, skips the merge and
                                // rebuilds the pages for the new events.
                                if (mVideo.events == null || events.size() > mVideo.events.size()) {
                                    mVideo.events = events;
                                    onVideoLoaded(mVideo);
                                }
                            }

                            @Override
                            public void onFailure(Call<List<Event>> call, Throwable t) {
                                // Asked again on the next read of the video
                                isEventsRequested = false;
                            }
                        });
            }
        });
    }

    private Event findEvent(List<Event> events, String eventKey) {
        // A null list or key gives null; the first match by key wins, and null entries are
        // skipped.
        if (events != null && eventKey != null) {
            for (Event event : events) {
                if (event != null && eventKey.equals(event.key)) return event;
            }
        }
        return null;
    }

    /**
     * An ended event shows its scores; those it doesn't hold are read once.
     */
    private void apiGetEndedEventsScores() {
        if (mVideo.events == null) return;
        for (final Event event : mVideo.events) {
            // An event is skipped unless it is ended, has a key, holds no scores and wasn't asked
            // for yet.
            if (event == null || event.key == null || !"ended".equals(event.state)
                    || (event.scores != null && event.scores.size() > 0)
                    || mScoresRequested.contains(event.key)) {
                continue;
            }
            // The key is recorded before the call, so later reads of the video that arrive while
            // it runs don't ask twice.
            mScoresRequested.add(event.key);
            // One token request and one call per ended event; the loop doesn't wait for the
            // answers.
            getIdToken(new OnIdTokenInteraction() {
                @Override
                public void onIdToken(String authorization) {
                    ApiHelper.getService(API_URL).getEventScores(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization, event.key)
                            .enqueue(new Callback<List<EventScore>>() {
                                @Override
                                public void onResponse(Call<List<EventScore>> call, Response<List<EventScore>> response) {
                                    // A non-200 answer leaves the key recorded, so those scores
                                    // are not asked for again on this screen.
                                    if (isFinishing() || response.code() != 200 || response.body() == null) return;
                                    // The video may have been read again meanwhile
                                    Event currentEvent = findEvent(mVideo.events, event.key);
                                    if (currentEvent != null) {
                                        // The scores go on the event in the current mVideo, which
                                        // may be a different object from the one the loop read.
                                        currentEvent.scores = response.body();
                                        updateEventPages();
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<EventScore>> call, Throwable t) {
                                    // Asked again on the next read of the video
                                    mScoresRequested.remove(event.key);
                                }
                            });
                }
            });
        }
    }

    /**
     * Optimistic: the stored user changes at once and the backend is called; a refused call
     * reverts the change.
     */
    private void favoriteActivity(final VideoAct videoAct) {
        if (!isUserConnected()) {
            goToSignIn();
            return;
        }

        // The user is read fresh from UserHelper, and isUserConnected has just checked that one is
        // stored.
        User user = UserHelper.getConnectedUser(this);
        // A toggle: a key already in the favourites is removed, any other is added.
        final boolean isAdd = !user.isFavoriteActivity(videoAct.key);
        if (isAdd) {
            user.addFavoriteActivity(videoAct.key);
        } else {
            user.removeFavoriteActivity(videoAct.key);
        }
        // The local change is stored before the call, so the icon changes at once and
        // revertFavoriteActivity can undo it.
        UserHelper.setConnectedUser(this, user);
        mUser = user;
        updateToolBar();

        getIdToken(new OnIdTokenInteraction() {
            @Override
            public void onIdToken(String authorization) {
                Call<Void> call;
                if (isAdd) {
                    // The add and delete requests send the same body, a UserFavoriteActivity
                    // holding only the act key.
                    call = ApiHelper.getService(API_URL).addFavoriteActivity(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization, new UserFavoriteActivity(videoAct.key));
                } else {
                    call = ApiHelper.getService(API_URL).deleteFavoriteActivity(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization, new UserFavoriteActivity(videoAct.key));
                }
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // 409: already in that state on the server, which is what was asked
                        if (response.code() != 204 && response.code() != 409) {
                            Log.d(TAG, "favoriteActivity ERROR: " + response.code());
                            revertFavoriteActivity(videoAct, isAdd);
                            AppHelper.showToastError(VideoActivity.this, getString(R.string.toast_error_generic));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // A cancelled call leaves the local change in place.
                        if (!call.isCanceled()) {
                            revertFavoriteActivity(videoAct, isAdd);
                            AppHelper.showToastError(VideoActivity.this, getString(R.string.toast_error_generic));
                        }
                    }
                });
            }
        });
    }

    private void revertFavoriteActivity(VideoAct videoAct, boolean isAdd) {
        // Undoes the toggle on the stored user as read now, so changes made meanwhile are kept; if
        // the user has signed out, nothing is undone.
        User user = UserHelper.getConnectedUser(this);
        if (user == null) return;
        if (isAdd) {
            user.removeFavoriteActivity(videoAct.key);
        } else {
            user.addFavoriteActivity(videoAct.key);
        }
        UserHelper.setConnectedUser(this, user);
        mUser = user;
        // The toolbar is touched only while the activity is not finishing.
        if (!isFinishing()) updateToolBar();
    }

    // region Events

    /**
     * Starts counting the answer time when the current event shows a new question.
     */
    private void updateQuestionPlaying() {
        Event event = getCurrentEvent();
        // Only the current event in state "question" counts; other states leave the last timer as
        // it was.
        if (event == null || event.key == null || event.questionIndex == null || !"question".equals(event.state)) {
            return;
        }
        // Example: event e1 moves from question 2 to 3, so the key matches but the index doesn't
        // and the start time is reset to now. Later refreshes still on question 3 keep the first
        // start time.
        if (mQuestionPlaying == null
                || !event.key.equals(mQuestionPlaying.eventKey)
                || !event.questionIndex.equals(mQuestionPlaying.index)) {
            mQuestionPlaying = new EventQuestionPlaying();
            mQuestionPlaying.eventKey = event.key;
            mQuestionPlaying.index = event.questionIndex;
            mQuestionPlaying.startTime = System.currentTimeMillis();
        }
    }

    private Event getCurrentEvent() {
        // Video.getCurrentEvent is called only when eventIndex and events are both set.
        if (mVideo == null || mVideo.eventIndex == null || mVideo.events == null) return null;
        return mVideo.getCurrentEvent();
    }

    private boolean isQuestionPlaying(Event event) {
        // True only when the timer was started for this very event key and question index.
        return mQuestionPlaying != null && event != null
                && event.key != null && event.key.equals(mQuestionPlaying.eventKey)
                && event.questionIndex != null && event.questionIndex.equals(mQuestionPlaying.index);
    }

    /**
     * Milliseconds left to answer the current question of the current event; 0 or less when the
     * time is up or no question is open. The event's answerEndTime (server time) wins; without
     * it the answer time counts from when this screen first showed the question.
     */
    public int getAnswerTimesLeft() {
        Event event = getCurrentEvent();
        // Any state but "question", or a missing question index, gives 0, which
        // onAnswerQuizQuestion treats as time up.
        if (event == null || event.questionIndex == null || !"question".equals(event.state)) return 0;
        EventQuestion question = event.getCurrentQuestion();
        if (question == null || question.answerTime == null) return 0;

        if (event.answerEndTime != null) {
            // The offset turns the device clock into the server's. Example: end at server time 100
            // 000 ms, device at 95 000 with an offset of 2 000 gives 100 000 − 97 000 = 3 000 ms
            // left.
            long serverNow = System.currentTimeMillis() + AppHelper.getServerTimeOffset(this);
            // Kept in a long: a far end time would overflow an int
            long left = event.answerEndTime.getTime() - serverNow;
            // A past end time gives 0 rather than a negative value.
            return left <= 0 ? 0 : (int) Math.min(left, Integer.MAX_VALUE);
        }
        if (!isQuestionPlaying(event)) {
            // A question not yet timed here gets its full time: answerTime 20 gives 20 000 ms.
            return question.answerTime * 1000;
        }
        // Time since the first show here is taken off: a 20 s question seen 7.5 s ago gives 12
        // 500. The result goes negative once the time is up.
        return (int) (question.answerTime * 1000L - (System.currentTimeMillis() - mQuestionPlaying.startTime));
    }

    /**
     * The rules shared by every event page: a connected user, one answer per question, sent with
     * eventPostAnswer and, once the backend took it, kept where LiveVideoHelper.getUserAnswer
     * reads it. The answer time is sent when this screen saw the question start.
     */
    private void answerQuestion(final View view, final Event event, Integer answerIndex, String answer, String songTitle, String songArtist) {
        if (!isUserConnected()) {
            // Without a signed-in user the answer is dropped and sign-in opens.
            onConnectMe();
            return;
        }
        // A null event, key or question index, or an answer already in flight, drops the tap
        // silently.
        if (event == null || event.key == null || event.questionIndex == null || isSendingAnswer) {
            return;
        }
        // The local record stops a second answer before any network call.
        if (LiveVideoHelper.getUserAnswer(this, event.key, event.questionIndex) != null) {
            showToast(R.string.toast_error_already_answered);
            return;
        }

        final EventQuestionAnswerPost answerPost = new EventQuestionAnswerPost();
        answerPost.eventKey = event.key;
        answerPost.eventType = event.type;
        answerPost.questionIndex = event.questionIndex;
        answerPost.answerIndex = answerIndex;
        answerPost.answer = answer;
        answerPost.songTitle = songTitle;
        answerPost.songArtist = songArtist;
        // time stays null when the answered question isn't the one being timed here, e.g. another
        // event or question index.
        if (isQuestionPlaying(event)) {
            answerPost.time = (int) (System.currentTimeMillis() - mQuestionPlaying.startTime);
        }

        // Built now but stored only after the backend accepts the post, so a refused or failed
        // post allows another try.
        final EventQuestionAnswer userAnswer = new EventQuestionAnswer(answer, answerIndex);
        userAnswer.event = event.key;
        userAnswer.questionIndex = event.questionIndex;
        userAnswer.time = answerPost.time;
        userAnswer.songTitle = songTitle;
        userAnswer.songArtist = songArtist;

        isSendingAnswer = true;
        // The tapped view stays disabled until the call answers, and both callbacks enable it
        // again.
        if (view != null) view.setEnabled(false);

        getIdToken(new OnIdTokenInteraction() {
            @Override
            public void onIdToken(String authorization) {
                ApiHelper.getService(API_URL).postQuestionAnswer(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, authorization, answerPost)
                        .enqueue(new Callback<EventQuestionAnswer>() {
                            @Override
                            public void onResponse(Call<EventQuestionAnswer> call, Response<EventQuestionAnswer> response) {
                                isSendingAnswer = false;
                                if (view != null) view.setEnabled(true);
                                // Any 2xx answer counts as accepted, and the response body is not
                                // used.
                                if (response.isSuccessful()) {
                                    LiveVideoHelper.setUserAnswer(VideoActivity.this, userAnswer);
                                    updateEventPages();
                                } else if (response.code() == 409) {
                                    // The backend already has an answer of this user to this question
                                    showToast(R.string.toast_error_already_answered);
                                } else {
                                    Log.d(TAG, "answerQuestion ERROR: " + response.code());
                                    AppHelper.showToastError(VideoActivity.this, getString(R.string.toast_error_generic));
                                }
                            }

                            @Override
                            public void onFailure(Call<EventQuestionAnswer> call, Throwable t) {
                                isSendingAnswer = false;
                                if (view != null) view.setEnabled(true);
                                showConnectionError();
                            }
                        });
            }
        });
    }

    // endregion

    // //////////////////////////////////////////
    //
    // YOUTUBE
    //
    // //////////////////////////////////////////

    /**
     * Likes the video on YouTube, or takes the like back.
     */
    private void apiRateVideo(String accessToken) {
        // A toggle: a video already liked goes to none; any other rating, including none or a null
        // rating, goes to like.
        final String rating = VideoHelper.VIDEO_RATING_LIKE.equals(mVideo.rating) ? VideoHelper.VIDEO_RATING_NONE : VideoHelper.VIDEO_RATING_LIKE;
        // The call is sent with the user's YouTube access token and the video's key.
        ApiHelper.getService(Constant.API_URL_YOUTUBE).rateVideo(accessToken, KidiFunApplication.getInstance().getMakiBowser(), mVideo.key, rating)
                .enqueue(new Callback<VideoRatings>() {
                    @Override
                    public void onResponse(Call<VideoRatings> call, Response<VideoRatings> response) {
                        if (isFinishing()) return;
                        if (response.isSuccessful()) {
                            boolean wasLiked = VideoHelper.VIDEO_RATING_LIKE.equals(mVideo.rating);
                            mVideo.rating = rating;
                            if (mVideo.likeCount != null) {
                                // likeCount moves only when it is known: +1 when going to like
                                // from not liked, −1 when a like is taken back and the count is
                                // above 0. Example: 10 with a like, tapped, gives 9.
                                if (VideoHelper.VIDEO_RATING_LIKE.equals(rating) && !wasLiked) {
                                    mVideo.likeCount = mVideo.likeCount + 1;
                                } else if (wasLiked && mVideo.likeCount > 0) {
                                    mVideo.likeCount = mVideo.likeCount - 1;
                                }
                            }
                            // The rating is stored by key through DataHelper, as well as on
                            // mVideo, which is handed back to the caller on leaving.
                            DataHelper.updateVideoRating(mVideo.key, rating);
                            VideoDetailsFragment detailsFragment = getPageFragment(VideoDetailsFragment.class);
                            if (detailsFragment != null) {
                                detailsFragment.refreshLikes();
                            }
                        } else {
                            // YoutubeErrorHelper shows a toast with the message from YouTube's
                            // error body.
                            YoutubeErrorHelper.showToastErrorMessage(VideoActivity.this, response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoRatings> call, Throwable t) {
                        showConnectionError();
                    }
                });
    }

    private void apiPostComment(String accessToken, String text) {
        // Builds a top-level comment on the video, posted for the channel in
        // Constant.YOUTUBE_CHANNEL_ID; "snippet" is the part that YouTube writes and returns.
        VideoCommentThread commentThread = new VideoCommentThread();
        commentThread.snippet = new VideoCommentThreadSnippet();
        commentThread.snippet.channelId = Constant.YOUTUBE_CHANNEL_ID;
        commentThread.snippet.topLevelComment = new VideoComment();
        commentThread.snippet.topLevelComment.snippet = new VideoCommentSnippet();
        commentThread.snippet.topLevelComment.snippet.videoId = mVideo.key;
        commentThread.snippet.topLevelComment.snippet.textOriginal = text;

        ApiHelper.getService(Constant.API_URL_YOUTUBE).postVideosCommentThreads(accessToken, KidiFunApplication.getInstance().getMakiBowser(), commentThread, "snippet")
                .enqueue(new Callback<VideoCommentThread>() {
                    @Override
                    public void onResponse(Call<VideoCommentThread> call, Response<VideoCommentThread> response) {
                        // The spinner isn't reset when the activity is finishing.
                        if (isFinishing()) return;
                        showSendProgressBar(false);
                        if (response.isSuccessful() && response.body() != null) {
                            etComment.setText("");
                            hideWriteContainer();
                            // The new comment goes right below the header row
                            if (mVideoCommentThreads.size() == 0) mVideoCommentThreads.add(null);
                            VideoCommentsFragment commentsFragment = getPageFragment(VideoCommentsFragment.class);
                            if (commentsFragment != null) {
                                commentsFragment.addPostedComment(response.body());
                            } else {
                                // Without a comments fragment that has a view, the thread goes
                                // straight into the shared list at index 1, below the header, and
                                // shows when the page is made.
                                mVideoCommentThreads.add(1, response.body());
                            }
                        } else {
                            YoutubeErrorHelper.showToastErrorMessage(VideoActivity.this, response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoCommentThread> call, Throwable t) {
                        showSendProgressBar(false);
                        showConnectionError();
                    }
                });
    }

    private void apiPostLiveChat(String accessToken, String text) {
        LiveChatMessage message = new LiveChatMessage();
        message.snippet = new LiveChatMessageSnippet();
        message.snippet.liveChatId = mVideo.activeLiveChatId;
        // textMessageEvent is YouTube's type for a plain text chat message.
        message.snippet.type = "textMessageEvent";
        message.snippet.textMessageDetails = new LiveChatMessageDetails();
        message.snippet.textMessageDetails.messageText = text;

        ApiHelper.getService(Constant.API_URL_YOUTUBE).postLiveChatMessage(accessToken, KidiFunApplication.getInstance().getMakiBowser(), message, "snippet")
                .enqueue(new Callback<LiveChatMessage>() {
                    @Override
                    public void onResponse(Call<LiveChatMessage> call, Response<LiveChatMessage> response) {
                        if (isFinishing()) return;
                        showSendProgressBar(false);
                        if (response.isSuccessful() && response.body() != null) {
                            LiveChatMessage posted = response.body();
                            // YouTube answers with the snippet only; the author is the user
                            if (posted.authorDetails == null && mUser != null) {
                                posted.authorDetails = new LiveChatMessageAuthor();
                                posted.authorDetails.displayName = mUser.nickname;
                            }
                            etComment.setText("");
                            hideWriteContainer();
                            // Added at once; the next poll returns the same message, and
                            // hasLiveChat drops that copy by id.
                            mVideoLiveChats.add(posted);
                            VideoChatFragment chatFragment = getPageFragment(VideoChatFragment.class);
                            if (chatFragment != null) {
                                chatFragment.addPostedLiveChat(posted);
                            }
                        } else {
                            YoutubeErrorHelper.showToastErrorMessage(VideoActivity.this, response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveChatMessage> call, Throwable t) {
                        showSendProgressBar(false);
                        showConnectionError();
                    }
                });
    }

    private boolean hasLiveChat(String messageId) {
        if (messageId != null) {
            for (LiveChatMessage message : mVideoLiveChats) {
                // A linear search by id. A null id never matches, so messages without an id are
                // added on every read.
                if (message != null && messageId.equals(message.id)) return true;
            }
        }
        return false;
    }

    // //////////////////////////////////////////
    //
    // FRAGMENTS INTERACTION
    //
    // //////////////////////////////////////////

    // region Details

    @Override
    public void onRateVideo() {
        // The same gate as the write bar: a linked YouTube account, else the link dialog or
        // sign-in.
        if (!UserHelper.getYoutubeEnabled(this)) {
            if (isUserConnected()) {
                showDialogLinkYoutube();
            } else {
                goToSignIn();
            }
            return;
        }
        new TaskGetYouTubeToken(this, new TaskGetYouTubeToken.GetYouTubeTokenInteraction() {
            @Override
            public void onGetYouTubeToken(String accessToken) {
                apiRateVideo(accessToken);
            }
        }, true).execute();
    }

    @Override
    public void onGoToActivity(int position) {
        // position is the act's index in mVideo.activities, matched against the act pages'
        // objectIndex; no page means no move.
        int pagePosition = getPagePosition(VideoDetailPage.PAGE_TYPE_ACTIVITY, position);
        if (pagePosition >= 0) {
            viewPager.setCurrentItem(pagePosition, true);
        }
    }

    @Override
    public void onGoToEvent(int position) {
        // position is the event's index in mVideo.events; an event without a page gives −1, and
        // nothing happens.
        int pagePosition = getEventPagePosition(position);
        if (pagePosition >= 0) {
            viewPager.setCurrentItem(pagePosition, true);
        }
    }

    @Override
    public void onChallengerClicked(EventChallenger challenger) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // One dialog at a time: a tap while one shows is ignored
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            // A tagged fragment that is no longer added is removed in the same transaction, before
            // the new dialog is shown.
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        // The back stack entry lets back, or popBackStackImmediate in onBrandClicked, close the
        // dialog.
        fragmentTransaction.addToBackStack(null);
        ChallengerDialogFragment.newInstance(challenger).show(fragmentTransaction, "dialog");
    }

    // endregion

    // region Act

    @Override
    public void onAddCreation(VideoAct videoAct) {
        Intent intent = new Intent(this, CreationAddActivity.class);
        intent.putExtra("intent_object", videoAct);
        // It returns under REQUEST_CODE_TRANSITION_RIGHT, so the user is read again when the
        // creation screen closes.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onShowUserProfile(String key) {
        goToUserProfile(key);
    }

    /**
     * A creation without author can be claimed by e-mail, by a signed-in user.
     */
    @Override
    public void onClaimCreation(final Creation creation) {
        // Any creation shown full screen closes before the dialog opens.
        hideSelectedCreations();
        final User user = UserHelper.getConnectedUser(this);
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        int message;
        int action;
        // The message and button text differ for a signed-in user and for anyone else.
        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {
            message = R.string.dialog_revendication_message;
            action = R.string.dialog_revendication_action;
        } else {
            message = R.string.dialog_revendication_message_not_connected;
            action = R.string.dialog_revendication_action_not_connected;
        }

        dialog = DialogHelper.showDialogOkText(this, R.string.dialog_revendication_title,
                message, R.color.colorPrimary, action,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onDecline() {
                    }

                    @Override
                    public void onAccept() {
                        // The check uses the values read when the dialog opened, not those at tap
                        // time.
                        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {
                            // The body is a string resource filled with the user's e-mail and the
                            // creation's key.
                            String email = getResources().getString(R.string.dialog_revendication_email_body, firebaseUser.getEmail(), creation.key);

                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", "contact@support.example", null));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dialog_revendication_email_subject));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, email);

                            // ACTION_SENDTO with a mailto URI limits the chooser to apps that
                            // handle mail.
                            startActivity(Intent.createChooser(emailIntent, getString(R.string.about_email_send)));
                        } else {
                            goToSignIn();
                        }
                    }

                    @Override
                    public void onAction() {
                    }
                });
    }

    /**
     * Plays the video from the time code (in seconds).
     */
    @Override
    public void onPlayVideo(int timeCode) {
        // The player seeks and plays at once. Before it is ready, only the last time code asked is
        // kept, and cueVideo starts from it.
        if (mYouTubePlayer != null) {
            mYouTubePlayer.seekTo(timeCode);
            mYouTubePlayer.play();
        } else {
            mPendingTimeCode = timeCode;
        }
    }

    // endregion

    // region Live chat

    @Override
    public void onGetLiveChats() {
        // One chat read at a time, and only while the video has an active chat id.
        if (isLoadingLiveChats || mVideo == null || mVideo.activeLiveChatId == null) {
            return;
        }
        isLoadingLiveChats = true;
        // A pending timed read is dropped, so a manual refresh and the timer don't both run.
        mHandler.removeCallbacks(mLiveChatRunnable);

        // A null page token on the first read asks for the chat from its start.
        callGetLiveChats = ApiHelper.getService(Constant.API_URL_YOUTUBE).getLiveChatMessages(KidiFunApplication.getInstance().getMakiBowser(), mVideo.activeLiveChatId, "snippet,authorDetails", mLiveChatNextPageToken);
        callGetLiveChats.enqueue(new Callback<LiveChatMessagePool>() {
            @Override
            public void onResponse(Call<LiveChatMessagePool> call, Response<LiveChatMessagePool> response) {
                isLoadingLiveChats = false;
                VideoChatFragment chatFragment = getPageFragment(VideoChatFragment.class);
                if (response.isSuccessful() && response.body() != null) {
                    LiveChatMessagePool pool = response.body();
                    // Example: 12 messages held and 5 come back, one of them posted here:
                    // positionStart is 12 and itemCount is 4.
                    int positionStart = mVideoLiveChats.size();
                    int itemCount = 0;
                    if (pool.items != null) {
                        for (LiveChatMessage message : pool.items) {
                            // A message posted here comes back in the next read
                            if (!hasLiveChat(message.id)) {
                                mVideoLiveChats.add(message);
                                itemCount++;
                            }
                        }
                    }
                    // The new token is kept even when no new message came, so the next read starts
                    // after this one.
                    mLiveChatNextPageToken = pool.nextPageToken;
                    if (chatFragment != null) {
                        chatFragment.refreshLiveChatsList(true, positionStart, itemCount);
                    }

                    // The next read waits the interval YouTube asks for
                    if (isActivityResumed) {
                        long interval = pool.pollingIntervalMillis != null ? pool.pollingIntervalMillis : LIVE_CHAT_DEFAULT_INTERVAL;
                        mHandler.postDelayed(mLiveChatRunnable, interval);
                    }
                } else {
                    // The chat stops here (ended, disabled...); the refresh button reads it again
                    YoutubeErrorHelper.showToastErrorMessage(VideoActivity.this, response.errorBody());
                    if (chatFragment != null) {
                        // No next read is scheduled after an error answer, so polling stays
                        // stopped until onGetLiveChats is called again.
                        chatFragment.refreshLiveChatsList(false, 0, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<LiveChatMessagePool> call, Throwable t) {
                // The flag is reset even for a cancelled call. After a network failure no next
                // read is scheduled, the same as after an error answer.
                isLoadingLiveChats = false;
                if (call.isCanceled()) return;
                VideoChatFragment chatFragment = getPageFragment(VideoChatFragment.class);
                if (chatFragment != null) {
                    chatFragment.refreshLiveChatsList(false, 0, 0);
                }
            }
        });
    }

    @Override
    public void onWriteChatMessage() {
        showWriteContainer(WRITE_MODE_CHAT);
    }

    // endregion

    // region Comments

    /**
     * Reads the first page again (isRefresh) or the next page of comment threads.
     */
    @Override
    public void onApiGetComments(final boolean isRefresh) {
        if (mVideo == null) return;
        // A next-page read needs a token and no read in flight; a refresh always goes, cancelling
        // any read in flight.
        if (!isRefresh && (isLoadingComments || commentsNextPageToken == null)) return;
        if (callGetComments != null) callGetComments.cancel();

        isLoadingComments = true;
        final VideoCommentsFragment loadingFragment = getPageFragment(VideoCommentsFragment.class);
        if (isRefresh) {
            // The token is cleared at once, so no next-page read can use the old token while the
            // refresh runs or after it fails.
            commentsNextPageToken = null;
        } else {
            // Loader row at the end of the list
            mVideoCommentThreads.add(null);
            // The fragment is told of the loader row right after it is appended.
            if (loadingFragment != null) loadingFragment.showLoaderMore(true);
        }

        callGetComments = ApiHelper.getService(Constant.API_URL_YOUTUBE).getVideosCommentThreads(KidiFunApplication.getInstance().getMakiBowser(), mVideo.key, "snippet", VideoHelper.VIDEO_COMMENTS_MAX_RESULT_COUNT, isRefresh ? null : commentsNextPageToken);
        callGetComments.enqueue(new Callback<VideoCommentThreads>() {
            @Override
            public void onResponse(Call<VideoCommentThreads> call, Response<VideoCommentThreads> response) {
                isLoadingComments = false;
                VideoCommentsFragment commentsFragment = getPageFragment(VideoCommentsFragment.class);
                // The loader row is removed before new items are appended, so positionStart counts
                // only real rows.
                if (!isRefresh) removeCommentsLoader(commentsFragment);

                if (response.isSuccessful() && response.body() != null) {
                    int positionStart;
                    if (isRefresh) {
                        // Example: a refresh returning 20 threads leaves [header, 20 threads], and
                        // the fragment is told from 0 with 21 items; with 21 rows, a next page of
                        // 20 starts at 21 with 20 items.
                        mVideoCommentThreads.clear();
                        // Header row
                        mVideoCommentThreads.add(null);
                        positionStart = 0;
                    } else {
                        positionStart = mVideoCommentThreads.size();
                    }
                    if (response.body().items != null) {
                        mVideoCommentThreads.addAll(response.body().items);
                    }
                    // A null token from the last page stops further next-page reads.
                    commentsNextPageToken = response.body().nextPageToken;
                    if (commentsFragment != null) {
                        commentsFragment.onCommentsRefreshed(isRefresh, positionStart, mVideoCommentThreads.size() - positionStart);
                    }
                } else {
                    // The reason from YouTube's error body picks the fragment's state: comments
                    // disabled, or its refresh button for any other error.
                    String reason = YoutubeErrorHelper.showToastErrorMessage(VideoActivity.this, response.errorBody());
                    if (commentsFragment != null) {
                        if (YoutubeErrorHelper.REASON_COMMENTS_DISABLED.equals(reason)) {
                            commentsFragment.onCommentsDisabled();
                        } else {
                            commentsFragment.showRefreshButton();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoCommentThreads> call, Throwable t) {
                // A cancelled read leaves the flag and the loader row to the read that cancelled
                // it.
                if (call.isCanceled()) return;
                isLoadingComments = false;
                VideoCommentsFragment commentsFragment = getPageFragment(VideoCommentsFragment.class);
                if (!isRefresh) removeCommentsLoader(commentsFragment);
                if (commentsFragment != null) commentsFragment.showRefreshButton();
                showConnectionError();
            }
        });
    }

    private void removeCommentsLoader(VideoCommentsFragment commentsFragment) {
        // last > 0 keeps index 0, the header row, which is also null. Example: [header, t1, t2,
        // null] removes index 3, and [header] alone removes nothing.
        int last = mVideoCommentThreads.size() - 1;
        if (last > 0 && mVideoCommentThreads.get(last) == null) {
            // Notified while the row is still at the end, so the removed position is right
            if (commentsFragment != null) commentsFragment.showLoaderMore(false);
            mVideoCommentThreads.remove(last);
        }
    }

    @Override
    public void onCommentVideo() {
        showWriteContainer(WRITE_MODE_COMMENT);
    }

    // endregion

    // region Live events

    @Override
    public void onAnswerQuizQuestion(View view, Event currentEvent, Integer answerChoiceOrTrueFalse, String answerExact) {
        // A quiz answer counts only within the answer time
        if (getAnswerTimesLeft() <= 0) {
            showToast(R.string.toast_error_times_up);
            return;
        }
        answerQuestion(view, currentEvent, answerChoiceOrTrueFalse, answerExact, null, null);
    }

    @Override
    public void onAnswerSurveyQuestion(View view, Event event, Integer answerIndex) {
        // Surveys, challenges, battles and blind tests have no time check here; only the rules in
        // answerQuestion apply.
        answerQuestion(view, event, answerIndex, null, null, null);
    }

    @Override
    public void onAnswerChallengeQuestion(View v, Event currentEvent, String answer) {
        answerQuestion(v, currentEvent, null, answer, null, null);
    }

    @Override
    public void onAnswerBattleQuestion(View view, Event event, Integer answerIndex) {
        answerQuestion(view, event, answerIndex, null, null, null);
    }

    @Override
    public void onAnswerBlindQuestion(View view, Event event, String answerTitle, String answerArtist) {
        // A blind test answer is a song title and artist, sent with no index and no answer text.
        answerQuestion(view, event, null, null, answerTitle, answerArtist);
    }

    @Override
    public void onConnectMe() {
        goToSignIn();
    }

    @Override
    public void onUserSelected(String userKey) {
        goToUserProfile(userKey);
    }

    @Override
    public void onPrizeClicked(EventPrize prize) {
        // The same one-dialog rule as onChallengerClicked, under the shared "dialog" tag.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        fragmentTransaction.addToBackStack(null);
        PrizeDialogFragment.newInstance(prize).show(fragmentTransaction, "dialog");
    }

    @Override
    public void onBrandClicked(Brand brand) {
        // The prize dialog closes before the brand's opens
        getSupportFragmentManager().popBackStackImmediate();

        // After the pop, any "dialog" fragment still added blocks the brand dialog, as in the
        // other dialog openers.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (!prev.isAdded()) {
                fragmentTransaction.remove(prev);
            } else {
                return;
            }
        }
        fragmentTransaction.addToBackStack(null);
        BrandDialogFragment.newInstance(brand).show(fragmentTransaction, "dialog");
    }

    // endregion

    // //////////////////////////////////////////
    //
    // PAGER ADAPTER
    //
    // //////////////////////////////////////////

    /**
     * One fragment per page of mPages. The fragments alive are kept, so the activity can update
     * them.
     */
    private class VideoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by position: filled in instantiateItem and emptied in destroyItem, so it holds the
         * fragments the pager keeps right now.
         */
        final SparseArray<Fragment> mFragments = new SparseArray<>();

        VideoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The base class calls this only when it has no fragment kept for this position.
            VideoDetailPage page = mPages.get(position);
            switch (page.type) {
                case VideoDetailPage.PAGE_TYPE_COMMENTS:
                    return VideoCommentsFragment.newInstance();
                case VideoDetailPage.PAGE_TYPE_ACTIVITY:
                    // Act pages get the act object; event pages get their event's index in
                    // mVideo.events.
                    return VideoActFragment.newInstance(page.videoActivity);
                case VideoDetailPage.PAGE_TYPE_LIVE_CHAT:
                    return VideoChatFragment.newInstance();
                case VideoDetailPage.PAGE_TYPE_LIVE_EVENT_QUIZ:
                    return VideoEventQuizFragment.newInstance(page.objectIndex);
                case VideoDetailPage.PAGE_TYPE_LIVE_EVENT_SURVEY:
                    return VideoEventSurveyFragment.newInstance(page.objectIndex);
                case VideoDetailPage.PAGE_TYPE_LIVE_EVENT_CHALLENGE:
                    return VideoEventChallengeFragment.newInstance(page.objectIndex);
                case VideoDetailPage.PAGE_TYPE_LIVE_EVENT_BATTLE:
                    return VideoEventBattleFragment.newInstance(page.objectIndex);
                case VideoDetailPage.PAGE_TYPE_LIVE_EVENT_BLIND:
                    return VideoEventBlindFragment.newInstance(page.objectIndex);
                case VideoDetailPage.PAGE_TYPE_VIDEO_DETAILS:
                default:
                    // The details page and any type not listed share this default.
                    return VideoDetailsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Read from mPages, which initPages replaces only together with a new adapter.
            return mPages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super returns either a new fragment from getItem or one it already holds, and both
            // are recorded.
            mFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removed before super releases the fragment, so the map never holds a fragment the
            // pager has let go.
            mFragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
