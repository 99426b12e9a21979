/*
 * Shows a profile screen for either the signed-in user (no "intent_object" extra) or another user
 * (the extra holds that user's key), with sections for creations, favorite tutorials and recipes,
 * video events, game scores and a support count. onCreate reads the key and, for the own profile,
 * checks sign-in; then initUi builds the five horizontal lists, and apiUserProfile fetches the
 * profile with a Firebase ID token and hands it to updateUi, which fills each section. The list
 * fields are shared with the adapters and are refilled in place, so initUi must run before any
 * updateUi call. Creation dialogs report likes and deletions back here, where the like requests
 * are sent and rolled back locally on failure. A rewarded video ad behind the support button
 * raises the user's support count when the reward is granted.
 */
package com.app.kidifun.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.ranking.PlayersRankingActivity;
import com.app.kidifun.activity.user.adapter.UserActivityAdapter;
import com.app.kidifun.activity.user.adapter.UserCreationAdapter;
import com.app.kidifun.activity.user.adapter.UserGameScoreAdapter;
import com.app.kidifun.activity.user.adapter.UserVideoEventAdapter;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.task.GetActAsyncTask;
import com.app.kidifun.database.task.GetActsFavoritesAsyncTask;
import com.app.kidifun.dialog.CreationDeleteDialogFragment;
import com.app.kidifun.dialog.CreationDialogFragment;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFavoriteCreation;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every list adapter is built with this activity as its listener, and the creation and delete
 * dialogs report through the interfaces declared here, so all clicks from the lists and dialogs
 * land in the methods below.
 */
public class UserProfileActivity extends AppCompatActivity implements CreationDialogFragment.OnCreationDialogInteraction,
		UserGameScoreAdapter.OnUserGameScoreInteraction, UserCreationAdapter.OnUserCreationInteraction,
		UserActivityAdapter.OnUserActivityInteraction,
		UserVideoEventAdapter.OnUserVideoEventInteraction,
		CreationDeleteDialogFragment.OnCreationDeleteDialogInteraction {
	
	public static final String TAG = UserProfileActivity.class.getSimpleName();
	
	@BindView(R.id.appBarLayout)
	AppBarLayout              appBarLayout;
	/**
	 * The three Retrofit calls are kept in fields only so onDestroy can cancel them; a cancelled
	 * call reaches onFailure, where the isCanceled check skips all UI work.
	 */
	private Call<User>        callUserProfile;
	private Call<Void>        callAddFavoriteCreation;
	private Call<Void>        callRemoveFavoriteCreation;
	@BindView(R.id.fabRanking)
	FloatingActionButton      fabRanking;
	@BindView(R.id.fabSupport)
	FloatingActionButton      fabSupport;
	/**
	 * Created in initRewardAd, which onCreate runs on every path, because onDestroy, onResume and
	 * onPause call into this object without a null check.
	 */
	private RewardedVideoAd   mRewardedVideoAd;
	@BindView(R.id.infoLayout)
	LinearLayout              infoLayout;
	@BindView(R.id.ivAction)
	ImageView                 ivAction;
	@BindView(R.id.ivBack)
	ImageView                 ivBack;
	@BindView(R.id.ivCreations)
	ImageView                 ivCreations;
	@BindView(R.id.ivEvents)
	ImageView                 ivEvents;
	@BindView(R.id.ivGames)
	ImageView                 ivGames;
	@BindView(R.id.ivRecipes)
	ImageView                 ivRecipes;
	@BindView(R.id.ivRefresh)
	ImageView                 ivRefresh;
	@BindView(R.id.ivSupport)
	ImageView                 ivSupport;
	@BindView(R.id.ivTutorials)
	ImageView                 ivTutorials;
	//Data
	private User              mUserToDisplay;
	@BindView(R.id.progressBar)
	ProgressBar               progressBar;
	@BindView(R.id.progressBarLayout)
	FrameLayout               progressBarLayout;
	@BindView(R.id.recipesLayout)
	LinearLayout              recipesLayout;
	@BindView(R.id.rvCreations)
	RecyclerView              rvCreations;
	@BindView(R.id.rvEvents)
	RecyclerView              rvEvents;
	@BindView(R.id.rvGameScores)
	RecyclerView              rvGameScores;
	@BindView(R.id.rvRecipes)
	RecyclerView              rvRecipes;
	@BindView(R.id.rvTutorialsFavorites)
	RecyclerView              rvTutorialsFavorites;
	@BindView(R.id.supportLayout)
	RelativeLayout            supportLayout;
	@BindView(R.id.toolbar)
	FrameLayout               toolbar;
	@BindView(R.id.tutorialsLayout)
	LinearLayout              tutorialsLayout;
	@BindView(R.id.tvCreations)
	CustomFontTextView        tvCreations;
	@BindView(R.id.tvCreationsEmpty)
	CustomFontTextView        tvCreationsEmpty;
	@BindView(R.id.tvEvents)
	CustomFontTextView        tvEvents;
	@BindView(R.id.tvEventsEmpty)
	CustomFontTextView        tvEventsEmpty;
	@BindView(R.id.tvGameScores)
	CustomFontTextView        tvGameScores;
	@BindView(R.id.tvGlobalRanking)
	CustomFontTextView        tvGlobalRanking;
	@BindView(R.id.tvGlobalRankingPost)
	CustomFontTextView        tvGlobalRankingPost;
	@BindView(R.id.tvMemberKidiFun)
	CustomFontTextView        tvMemberKidiFun;
	@BindView(R.id.tvNickname)
	CustomFontTextView        tvNickname;
	@BindView(R.id.tvRecipes)
	CustomFontTextView        tvRecipes;
	@BindView(R.id.tvRecipesEmpty)
	CustomFontTextView        tvRecipesEmpty;
	@BindView(R.id.tvSupport)
	CustomFontTextView        tvSupport;
	@BindView(R.id.tvSupportMessage)
	CustomFontTextView        tvSupportMessage;
	@BindView(R.id.tvTitle)
	CustomFontTextView        tvTitle;
	@BindView(R.id.tvTutorials)
	CustomFontTextView        tvTutorials;
	@BindView(R.id.tvTutorialsEmpty)
	CustomFontTextView        tvTutorialsEmpty;
	//UI
	private Dialog            dialog;
	/**
	 * Null means the screen shows the signed-in user's own profile; otherwise it is the key of the
	 * user being viewed. Many branches below switch wording, visibility and request handling on
	 * this value.
	 */
	private String            userKey;
	/**
	 * Each adapter is created in initUi over one of the list fields, and those lists are cleared
	 * and refilled in place so a notify call is enough to show new data.
	 */
	private UserCreationAdapter    creationAdapter;
	private CreationDialogFragment creationDialogFragment;
	private UserGameScoreAdapter   gameScoreAdapter;
	private UserVideoEventAdapter  videoEventAdapter;
	/**
	 * Tutorials and recipes use two instances of the same adapter class, each bound to its own
	 * list.
	 */
	private UserActivityAdapter    tutorialsAdapter;
	private UserActivityAdapter    recipesAdapter;
	
	/**
	 * Views must be bound before initUi touches them. When no key is given and the user is not
	 * signed in, initUi is skipped here; it runs later from onActivityResult once sign-in
	 * succeeds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_profile);
		ButterKnife.bind(this);
		
		userKey = getIntent().getStringExtra("intent_object");
		
		// The || short-circuits: checkUserConnected, which may launch the sign-in screen, is only
		// evaluated when no user key was passed, so viewing another user needs no sign-in at this
		// point.
		if (userKey != null || checkUserConnected()) {
			initUi();
			apiUserProfile(userKey);
		}
		
		// Runs even when sign-in was launched, keeping mRewardedVideoAd non-null for the lifecycle
		// methods.
		initRewardAd();
	}
	
	@OnClick(R.id.fabSupport)
	public void supportPressed() {
		// The dialog this opens is stored in the dialog field, so the back button closes it before
		// leaving the screen.
		showSupportDialog();
	}
	
	@OnClick(R.id.fabRanking)
	public void rankingPressed() {
		// Uses the transition request code, so on return onActivityResult plays the reverse slide
		// and may redraw from the cached user.
		startActivityForResult(new Intent(this, PlayersRankingActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	@OnClick(R.id.ivBack)
	public void backClicked() {
		onBackPressed();
	}
	
	@OnClick(R.id.ivRefresh)
	public void refreshClicked() {
		// Reloads with the same key, so a null key refreshes the signed-in user's own profile.
		apiUserProfile(userKey);
	}
	
	@OnClick(R.id.ivAction)
	public void settingsClicked() {
		// Returns through the REQUEST_CODE_USER_PROFILE branch of onActivityResult, which finishes
		// this screen if the user is no longer signed in and rebuilds it otherwise.
		startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/**
	 * All three must hold: a Firebase user exists, it is not anonymous, and UserHelper has a
	 * cached User. For example an anonymous Firebase session with a cached User still fails, opens
	 * the sign-in screen and returns false.
	 */
	private boolean checkUserConnected() {
		User         user         = UserHelper.getConnectedUser(this);
		FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		
		if (firebaseUser == null || firebaseUser.isAnonymous() || user == null) {
			goToSignIn();
			return false;
		} else {
			return true;
		}
	}
	
	private void goToSignIn() {
		// Same request code as settingsClicked, so both returns are handled in one branch of
		// onActivityResult.
		startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/**
	 * Can run twice, once from onCreate and again after returning from the settings screen; each
	 * run recreates the adapters over the same list fields and resets titles and visibility for
	 * the current userKey.
	 */
	private void initUi() {
		// Starts with no spinner and no info block; updateUi shows the info block only once a
		// non-null user is available.
		hideProgressBar();
		infoLayout.setVisibility(View.GONE);
		// CREATIONS
		creationAdapter = new UserCreationAdapter(this, creations, this);
		LinearLayoutManager creationsLayoutManager = new LinearLayoutManager(this);
		// All five sections use horizontal scrolling with their own layout manager, since a layout
		// manager cannot be shared between RecyclerViews.
		creationsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvCreations.setLayoutManager(creationsLayoutManager);
		rvCreations.setAdapter(creationAdapter);
		// USER ACTIVITIES RECIPES
		recipesAdapter = new UserActivityAdapter(this, favoriteRecipies, this);
		LinearLayoutManager recipesLayoutManager = new LinearLayoutManager(this);
		recipesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvRecipes.setLayoutManager(recipesLayoutManager);
		rvRecipes.setAdapter(recipesAdapter);
		// USER ACTIVITIES TUTORIALS
		tutorialsAdapter = new UserActivityAdapter(this, favoriteTutorials, this);
		LinearLayoutManager tutorialsLayoutManager = new LinearLayoutManager(this);
		tutorialsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvTutorialsFavorites.setLayoutManager(tutorialsLayoutManager);
		rvTutorialsFavorites.setAdapter(tutorialsAdapter);
		// USER GAME SCORES
		gameScoreAdapter = new UserGameScoreAdapter(this, gameScores, this);
		LinearLayoutManager gamesLayoutManager = new LinearLayoutManager(this);
		gamesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvGameScores.setLayoutManager(gamesLayoutManager);
		rvGameScores.setAdapter(gameScoreAdapter);
		// USER VIDEO EVENTS
		videoEventAdapter = new UserVideoEventAdapter(this, videoEvents, this);
		LinearLayoutManager eventsLayoutManager = new LinearLayoutManager(this);
		eventsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvEvents.setLayoutManager(eventsLayoutManager);
		rvEvents.setAdapter(videoEventAdapter);
		// IF CONNECTED OR DISPLAYED USER
		if (userKey == null) {
			// Own profile: the settings action is shown, and the sections are filled right away
			// from the cached user so the screen is not empty while apiUserProfile refreshes it.
			ivAction.setVisibility(View.VISIBLE);
			ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
			mUserToDisplay = UserHelper.getConnectedUser(this);
			tvTitle.setText(getString(R.string.profile_my_account));
			tvCreations.setText(getString(R.string.profile_my_creations));
			tvTutorials.setText(getString(R.string.profile_favorites_tutorials));
			tvRecipes.setText(getString(R.string.profile_favorites_recipes));
			tvGameScores.setText(getString(R.string.profile_game_scores));
			tvEvents.setText(getString(R.string.profile_events));
			recipesLayout.setVisibility(View.VISIBLE);
			tutorialsLayout.setVisibility(View.VISIBLE);
			updateUi(mUserToDisplay);
		} else {
			// Another user's profile: nothing is filled here; content appears only when
			// apiUserProfile gets a 200 response.
			tvTitle.setText(getString(R.string.profile_user));
			tvCreations.setText(getString(R.string.profile_his_creations));
			tvTutorials.setText(getString(R.string.profile_his_favorites_tutorials));
			tvRecipes.setText(getString(R.string.profile_his_favorites_recipes));
			tvGameScores.setText(getString(R.string.profile_his_game_scores));
			tvEvents.setText(getString(R.string.profile_his_events));
			// Favorite tutorials and recipes are hidden entirely on another user's profile.
			recipesLayout.setVisibility(View.GONE);
			tutorialsLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * A null user is a no-op, so the error paths that call updateUi(null) leave whatever was
	 * already on screen.
	 */
	private void updateUi(User users) {
		if (users != null) {
			infoLayout.setVisibility(View.VISIBLE);
			tvNickname.setText(users.nickname);
			// kidifun is a nullable Boolean; the null check comes first so a missing value counts
			// as false instead of failing on unboxing.
			tvMemberKidiFun.setVisibility(users.kidifun != null && users.kidifun ? View.VISIBLE : View.GONE);
			initCreations(users);
			initRecipesFavorite(users);
			initTutorialFavorite(users);
			initVideoEvents(users);
			initGameScores(users);
			initSupportCount(users);
		}
	}
	
	/* ############################################################################################################# */
	/* #################################################### UI INIT #################################################### */
	/* ############################################################################################################# */
	
	public void hideProgressBar() {
		// Hides the whole overlay, including the refresh icon inside it.
		progressBarLayout.setVisibility(View.GONE);
	}
	
	private void showProgressBar() {
		// The spinner and the refresh icon share the overlay; showing one hides the other, so a
		// reload replaces a visible refresh icon with the spinner.
		ivRefresh.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBarLayout.setVisibility(View.VISIBLE);
		// The white tint is reapplied on every show to the spinner's indeterminate drawable.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
	}
	
	public void showRefreshButton() {
		// The overlay stays visible while the spinner is set INVISIBLE, keeping its space, and the
		// refresh icon takes its place; it also shows a connection error toast of its own.
		ivRefresh.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
	}
	
	
	private void initCreations(User users) {
		// Each section header icon gets the same layered background, with the layer whose id is
		// colorableShape tinted in that section's color: orange here, then blue, purple, yellow,
		// pink and green in the other sections.
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.orange));
		ivCreations.setBackground(levelBackgroundLayerDrawable);
		
		if (users.creations.size() == 0) {
			// With no creations, the empty text is shown only on the own profile; on another
			// user's profile the section simply shows nothing.
			tvCreationsEmpty.setVisibility(userKey != null ? View.GONE : View.VISIBLE);
			rvCreations.setVisibility(View.GONE);
		} else {
			tvCreationsEmpty.setVisibility(View.GONE);
			rvCreations.setVisibility(View.VISIBLE);
			// Cleared and refilled rather than replaced, because creationAdapter holds a reference
			// to this exact list.
			creations.clear();
			creations.addAll(users.creations);
		}
		// Notified on both branches so the adapter redraws whatever the list now holds.
		creationAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Backs videoEventAdapter and is read by position in onUserVideoEventClick, so it must stay
	 * the same instance.
	 */
	private List<Video> videoEvents = new ArrayList<>();
	
	private void initVideoEvents(User user) {
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.blue));
		ivEvents.setBackground(levelBackgroundLayerDrawable);
		
		// The events heading shows on another user's profile too, so the empty text does as well.
		if (user.videos.size() == 0) {
			tvEventsEmpty.setVisibility(View.VISIBLE);
			rvEvents.setVisibility(View.GONE);
		} else {
			tvEventsEmpty.setVisibility(View.GONE);
			rvEvents.setVisibility(View.VISIBLE);
			// Refilled in place for the same reason as creations.
			videoEvents.clear();
			videoEvents.addAll(user.videos);
		}
		videoEventAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Visibility is decided from the whole favoriteActivities list before it is filtered down to
	 * this section, and the rows themselves arrive later from getFavoriteActivities.
	 */
	private void initTutorialFavorite(User users) {
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.purple));
		ivTutorials.setBackground(levelBackgroundLayerDrawable);
		
		if (users.favoriteActivities.size() == 0) {
			tvTutorialsEmpty.setVisibility(userKey != null ? View.GONE : View.VISIBLE);
			rvTutorialsFavorites.setVisibility(View.GONE);
		} else {
			tvTutorialsEmpty.setVisibility(View.GONE);
			rvTutorialsFavorites.setVisibility(View.VISIBLE);
			// Emptied now; tutorialsAdapter is only notified when the asynchronous result lands in
			// getFavoriteActivities.
			favoriteTutorials.clear();
			// The section string must match the "diy" check inside the callback, or the result is
			// dropped.
			getFavoriteActivities("diy", users.favoriteActivities);
		}
	}
	
	/**
	 * Same flow as initTutorialFavorite, with the "recipe" section and the recipes list and
	 * adapter.
	 */
	private void initRecipesFavorite(User users) {
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.yellow));
		ivRecipes.setBackground(levelBackgroundLayerDrawable);
		
		if (users.favoriteActivities.size() == 0) {
			tvRecipesEmpty.setVisibility(userKey != null ? View.GONE : View.VISIBLE);
			rvRecipes.setVisibility(View.GONE);
		} else {
			tvRecipesEmpty.setVisibility(View.GONE);
			rvRecipes.setVisibility(View.VISIBLE);
			favoriteRecipies.clear();
			getFavoriteActivities("recipe", users.favoriteActivities);
		}
	}
	
	/**
	 * Backs tutorialsAdapter and is replaced in place by the "diy" branch of the
	 * getFavoriteActivities callback.
	 */
	private List<VideoAct> favoriteTutorials = new ArrayList<>();
	
	/**
	 * Backs recipesAdapter and is replaced in place by the "recipe" branch of the same callback.
	 */
	private List<VideoAct> favoriteRecipies = new ArrayList<>();
	
	
	/**
	 * Loads the acts of this section's video categories whose keys are in favoriteActivities. The
	 * result arrives later and replaces the contents of the target list.
	 */
	private void getFavoriteActivities(final String section, final List<String> favoriteActivities) {
		// The section is turned into its list of video categories, and both that list and the
		// favorite keys are passed to the task as arrays.
		List<String> videoCategories     = VideoHelper.getVideoCategories(section);
		String[]   videoCategoriesArray = videoCategories.toArray(new String[videoCategories.size()]);
		
		String[] favoriteActivitiesArray = favoriteActivities.toArray(new String[favoriteActivities.size()]);
		new GetActsFavoritesAsyncTask(this, videoCategoriesArray, favoriteActivitiesArray, new GetActsFavoritesAsyncTask.VideosActsDataInteraction() {
			
			@Override
			public void onGetVideoActs(List<VideoAct> videoActs) {
				// Keep the order of the user's favorites
				List<VideoAct> videos = new ArrayList<>();
				// Output order follows the favorites, not the task result. For example favorites
				// [b, a] with acts returned as [a, b] give [b, a]; a null key matches nothing, and
				// a key listed twice adds its act twice.
				for (String key : favoriteActivities) {
					for (VideoAct act : videoActs) {
						if (key != null && key.equals(act.key)) {
							videos.add(act);
						}
					}
				}
				
				// Only "diy" and "recipe" are handled; a result for any other section string is
				// discarded.
				if ("diy".equals(section)) {
					favoriteTutorials.clear();
					favoriteTutorials.addAll(videos);
					tutorialsAdapter.notifyDataSetChanged();
				} else if ("recipe".equals(section)) {
					favoriteRecipies.clear();
					favoriteRecipies.addAll(videos);
					recipesAdapter.notifyDataSetChanged();
				}
			}
		}).execute();
	}
	
	
	/**
	 * Backs gameScoreAdapter and is read by position in onGameScoreClick.
	 */
	private List<GameScore> gameScores = new ArrayList<>();
	
	/**
	 * Builds one row per online game, whether or not the user has played it, then copies score and
	 * rank from the first of the user's scores with the same game id. For example online games
	 * [g1, g2] with user scores [g2: 50, rank 3] give g1 with the GameScore defaults and g2 with
	 * 50 and rank 3.
	 */
	private void initGameScores(User users) {
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.pink));
		ivGames.setBackground(levelBackgroundLayerDrawable);
		
		List<Game> gamesOnline = GamesHelper.getGamesOnline();
		
		gameScores.clear();
		for (Game game : gamesOnline) {
			GameScore gameScore = new GameScore();
			gameScore.gameFull = game;
			// gameScore.game holds the id used for matching, while gameFull keeps the whole Game
			// so a click can open its activity class.
			gameScore.game = game.id;
			
			for (GameScore score : users.gamesScore) {
				if (score.game.equals(gameScore.game)) {
					gameScore.score = score.score;
					gameScore.rank = score.rank;
					// Stops at the first match, so duplicate entries for a game in the user's
					// scores are ignored after the first.
					break;
				}
			}
			gameScores.add(gameScore);
		}
		
		gameScoreAdapter.notifyDataSetChanged();
		
		// A null, zero or negative player rank hides both ranking labels.
		if (users.playerRank != null && users.playerRank > 0) {
			tvGlobalRanking.setVisibility(View.VISIBLE);
			tvGlobalRankingPost.setVisibility(View.VISIBLE);
			tvGlobalRanking.setText(getString(R.string.game_user_global_rank) + " " + users.playerRank);
			// Rank 1 uses the first-place suffix and any other rank the generic one; for rank 7
			// the label reads the global rank text, a space and 7.
			if (users.playerRank == 1) {
				tvGlobalRankingPost.setText(getString(R.string.game_first_post));
			} else {
				tvGlobalRankingPost.setText(getString(R.string.game_x_post));
			}
		} else {
			tvGlobalRanking.setVisibility(View.GONE);
			tvGlobalRankingPost.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A null support value counts as zero. Zero uses the dedicated zero string; any other count
	 * goes through getQuantityString, which picks the plural form for the count and also inserts
	 * it as the format argument, so 3 selects the plural form for 3 and shows 3.
	 */
	private void initSupportCount(User users) {
		LayerDrawable levelBackgroundLayerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.background_shadow_half_rounded_left);
		GradientDrawable levelBackgroundGradient          = (GradientDrawable) levelBackgroundLayerDrawable.findDrawableByLayerId(R.id.colorableShape);
		levelBackgroundGradient.setColor(getResources().getColor(R.color.green));
		ivSupport.setBackground(levelBackgroundLayerDrawable);
		
		int    supportCount   = users.support != null ? users.support : 0;
		String supportMessage = "";
		if (userKey == null) {
			supportMessage = supportCount == 0 ? getString(R.string.profile_support_count_message_zero) :
				getResources().getQuantityString(R.plurals.profile_support_count_message, supportCount, supportCount);
		} else {
			// The support button is hidden on another user's profile, and the message uses the
			// third-person strings.
			fabSupport.hide();
			supportMessage = supportCount == 0 ? getString(R.string.profile_his_support_count_message_zero) :
				getResources().getQuantityString(R.plurals.profile_his_support_count_message, supportCount, supportCount);
		}
		
		tvSupportMessage.setText(supportMessage);
	}

	/* ############################################################################################################# */
	/* ################################################# CREATIONS ################################################# */
	/* ############################################################################################################# */
	
	private List<Creation> creations = new ArrayList<>();
	
	@Override
	public void onCreationClick(final Integer position) {
		// Guards against a position beyond the current list before reading it.
		if (position < creations.size()) {
			final Creation creation = creations.get(position);
			// The creation's linked act is loaded from the local database first and attached to
			// the creation, and only then is the dialog opened, so the dialog receives a creation
			// with its activity set.
			new GetActAsyncTask(this, creation.activityKey, new GetActAsyncTask.VideoActDataInteraction() {
				
				@Override
				public void onGetVideoAct(VideoAct videoAct) {
					creation.activity = videoAct;
					showCreationDialog(creation);
				}
			}).execute();
		}
	}
	
	/**
	 * Shares the "dialog" tag with the delete dialog: if a fragment with that tag is already
	 * added, no second dialog is opened; a tagged fragment that is no longer added is removed in
	 * the same transaction.
	 */
	private void showCreationDialog(Creation creation) {
		FragmentTransaction ft     = getSupportFragmentManager().beginTransaction();
		Fragment            prev   = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			if (prev.isAdded()) {
				return;
			}
			ft.remove(prev);
		}
		// The back-stack entry lets the back button dismiss the dialog by popping the transaction.
		ft.addToBackStack(null);
		
		// The second argument is true only on the own profile.
		creationDialogFragment = CreationDialogFragment.newInstance(creation, userKey == null);
		creationDialogFragment.show(ft, "dialog");
	}
	
	/* ############################################################################################################# */
	/* ################################################## ACTIVITIES ################################################ */
	/* ############################################################################################################# */
	
	@Override
	public void onUserActivityClick(VideoAct act) {
		// OPEN VIDEO WITH ACTIVITY INFO
		Intent intent = new Intent(this, VideoActivity.class);
		// Both the video and its act are passed, under the same extra names that onOpenVideo uses.
		intent.putExtra("intent_object", act.video);
		intent.putExtra("intent_activity", act);
		// The transition request code makes the return redraw the own profile from the cached
		// user.
		startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/* ############################################################################################################# */
	/* ################################################### GAMES #################################################### */
	/* ############################################################################################################# */
	
	@Override
	public void onGameScoreClick(Integer position) {
		// OPEN GAME ACTIVTY
		Intent intent = new Intent(this, gameScores.get(position).gameFull.activityClass);
		// The game's own activity class is started, with the game id as the extra; position is
		// trusted as given by the adapter.
		intent.putExtra("intent_object", gameScores.get(position).gameFull.id);
		startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/* ############################################################################################################# */
	/* ################################################### VIDEOS ################################################### */
	/* ############################################################################################################# */
	
	@Override
	public void onUserVideoEventClick(Integer position) {
		// OPEN VIDEO
		Intent intent = new Intent(this, VideoActivity.class);
		// Unlike the activity rows, only the Video itself is passed, with no act extra.
		intent.putExtra("intent_object", videoEvents.get(position));
		startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	/* ############################################################################################################# */
	/* ################################################### DIALOG ################################################### */
	/* ############################################################################################################# */
	
	@Override
	public void onClaimCreation(Creation creation) {
	
	}
	
	@Override
	public void onShowUser(User user) {
	
	}
	
	/**
	 * Also called from onFavoriteClicked when there is no signed-in, non-anonymous user with a
	 * cached profile.
	 */
	@Override
	public void onUserNotConnected() {
		// 642, not 650: coming back without signing in must not close another user's profile.
		startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/**
	 * Sends the creation key with the Firebase token as a Bearer header. Both 204 and 409 leave
	 * the local state as it is; any other status, or a failure that is not a cancellation, rolls
	 * the local like back through revertCreationLikeFailed with true and shows a toast.
	 */
	private void apiAddFavoriteCreation(final User user, String authToken, final String key) {
		callAddFavoriteCreation = ApiHelper.getService("https://api.example/").
				addFavoriteCreation(
						KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + authToken,
						new UserFavoriteCreation(key));
		callAddFavoriteCreation.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				switch (response.code()) {
					case 204:
					// 409 falls through to the same break as 204, so it is handled as success.
					case 409:
						break;
					default:
						Log.d(TAG, "apiUserProfile ERROR: " + response.code());
						Log.i(TAG, "onResponse message: " + response.message());
						revertCreationLikeFailed(user, key, true);
						AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
				}
			}
			
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				// onDestroy cancels this call, and the check keeps a cancelled request from
				// touching the dialog or showing a toast after the screen is gone.
				if (!call.isCanceled()) {
					revertCreationLikeFailed(user, key, true);
					AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
				}
			}
		});
	}
	
	/**
	 * Mirror of apiAddFavoriteCreation for the delete request; a rollback passes false, so the key
	 * is added back.
	 */
	private void apiRemoveFavoriteCreation(final User user, String authToken, final String key) {
		callRemoveFavoriteCreation = ApiHelper.getService("https://api.example/").
				deleteFavoriteCreation(
						KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + authToken,
						new UserFavoriteCreation(key));
		callRemoveFavoriteCreation.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				switch (response.code()) {
					case 204:
					case 409:
						break;
					default:
						Log.d(TAG, "apiUserProfile ERROR: " + response.code());
						Log.i(TAG, "onResponse message: " + response.message());
						revertCreationLikeFailed(user, key, false);
						AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
				}
			}
			
			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				if (!call.isCanceled()) {
					revertCreationLikeFailed(user, key, false);
					AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
				}
			}
		});
	}
	
	/**
	 * addOrRemove is true when the failed request was an add. For example a failed add of key k
	 * removes k from the user's favorites, lowers the open dialog's count by one with
	 * updateLikeCount(false), and saves the user so the cached copy matches the server.
	 */
	private void revertCreationLikeFailed(User user, String key, boolean addOrRemove) {
		if (addOrRemove) {
			user.removeFavoriteCreation(key);
			updateCreationDialogLikeStatus(user);
			updateCreationDialogLikeCount(false);
		} else {
			user.addFavoriteCreation(key);
			updateCreationDialogLikeStatus(user);
			updateCreationDialogLikeCount(true);
		}
		// Saved after both branches, so the cached connected user reflects the rollback even when
		// no dialog is open.
		UserHelper.setConnectedUser(UserProfileActivity.this, user);
	}
	
	/**
	 * The response can arrive after the dialog was closed, so the dialog is updated only while it
	 * exists, is showing and is not being removed.
	 */
	private void updateCreationDialogLikeStatus(User user) {
		if (creationDialogFragment != null &&
		    creationDialogFragment.getDialog() != null &&
		    creationDialogFragment.getDialog().isShowing() &&
		    !creationDialogFragment.isRemoving()) {
			creationDialogFragment.updateLikeStatus(user);
		}
	}
	
	/**
	 * Same guard as updateCreationDialogLikeStatus, applied to the like counter.
	 */
	private void updateCreationDialogLikeCount(boolean addOrRemove) {
		if (creationDialogFragment != null &&
		    creationDialogFragment.getDialog() != null &&
		    creationDialogFragment.getDialog().isShowing() &&
		    !creationDialogFragment.isRemoving()) {
			creationDialogFragment.updateLikeCount(addOrRemove);
		}
	}
	
	private void apiUserProfile(final String userKey) {
		// A null key loads the connected user's own profile
		if (userKey != null) {
			// The spinner is shown only for another user's profile; the own profile is already
			// drawn from the cached user.
			showProgressBar();
		}
		FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		if (firebaseUser != null) {
			// getIdToken(false) reuses the current token unless it has expired, so a token request
			// is not forced on every load.
			firebaseUser.getIdToken(false)
			            .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
				            @Override
				            public void onSuccess(GetTokenResult result) {
					            String authToken = result.getToken();
					            // The Retrofit call is created inside the token callback, so
					            // callUserProfile stays null until a token is obtained and
					            // onDestroy cancels only a call that exists.
					            callUserProfile = ApiHelper.getService("https://api.example/").
							            getUserProfile(
									            KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + authToken,
									            userKey);
					            callUserProfile.enqueue(new Callback<User>() {
						            @Override
						            public void onResponse(Call<User> call, Response<User> response) {
							            switch (response.code()) {
								            case 200:
									            // The fetched user replaces the one being displayed,
									            // and for the own profile it also replaces the
									            // cached connected user.
									            mUserToDisplay = response.body();
									            if (userKey == null) {
										            UserHelper.setConnectedUser(UserProfileActivity.this, response.body());
									            }
									            updateUi(response.body());
									            hideProgressBar();
									            break;
								            // A 400 is reported as user not found and closes the
								            // screen.
								            case 400:
									            AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_user_not_found));
									            finish();
									            break;
								            default:
									            Log.d(TAG, "apiUserProfile ERROR: " + response.code());
									            Log.i(TAG, "onResponse message: " + response.message());
									            AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
									            // updateUi(null) changes nothing, so the last shown
									            // data stays on screen beside the refresh button.
									            updateUi(null);
									            showRefreshButton();
							            }
						            }
						            
						            @Override
						            public void onFailure(Call<User> call, Throwable t) {
							            // Cancellation comes only from onDestroy, so a cancelled
							            // call leaves the closing screen alone.
							            if (!call.isCanceled()) {
								            t.printStackTrace();
								            AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
								            updateUi(null);
								            showRefreshButton();
							            }
						            }
					            });
				            }
			            })
			            .addOnFailureListener(new OnFailureListener() {
				            @Override
				            public void onFailure(Exception e) {
					            // A token failure ends the same way as a failed request: error
					            // toast, content kept, refresh button shown.
					            AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_connection));
					            updateUi(null);
					            showRefreshButton();
				            }
			            });
		} else {
			// With no Firebase user at all, no request is sent and the refresh button is offered
			// straight away.
			AppHelper.showToastError(this, getString(R.string.toast_error_generic));
			showRefreshButton();
			updateUi(null);
		}
	}
	
	@Override
	public void onFavoriteClicked(final String key, final boolean isActionLike) {
		final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		final User         user         = UserHelper.getConnectedUser(this);
		
		if (firebaseUser == null || firebaseUser.isAnonymous() || user == null) {
			onUserNotConnected();
		} else {
			firebaseUser.getIdToken(false)
			            .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
				            @Override
				            public void onSuccess(GetTokenResult result) {
					            String authToken = result.getToken();
					            // isActionLike chooses between the add and the delete request;
					            // both receive the same key and the same captured user.
					            if (isActionLike) {
						            apiAddFavoriteCreation(user, authToken, key);
					            } else {
						            apiRemoveFavoriteCreation(user, authToken, key);
					            }
				            }
			            })
			            .addOnFailureListener(new OnFailureListener() {
				            @Override
				            public void onFailure(Exception e) {
					            AppHelper.showToastError(UserProfileActivity.this, getString(R.string.toast_error_generic));
				            }
			            });
		}
	}
	
	/**
	 * onBackPressed runs first to pop the creation dialog's back-stack entry, so the "dialog" tag
	 * is free for the delete dialog; if a fragment with that tag is still added, the delete dialog
	 * is not shown.
	 */
	@Override
	public void onDeleteCreation(Creation creation) {
		// DELETE
		onBackPressed();
		
		FragmentTransaction ft     = getSupportFragmentManager().beginTransaction();
		Fragment            prev   = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			if (prev.isAdded()) {
				return;
			}
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		CreationDeleteDialogFragment.newInstance(creation).show(ft, "dialog");
	}
	
	/**
	 * Finds the deleted creation by key in the cached user and removes the same index from the
	 * adapter's list, which works because creations was filled by addAll from the user's creations
	 * in the same order. For example keys [a, b, c] with b deleted remove index 1 from both,
	 * animate that row out, and save the user.
	 */
	@Override
	public void onCreationDeleted(String creationKey) {
		// DELETION DONE, UPDATE EVERYTHING
		User user = UserHelper.getConnectedUser(this);
		for (int i = 0; i < user.creations.size(); i ++ ) {
			if (user.creations.get(i).key.equals(creationKey)) {
				user.creations.remove(i);
				creations.remove(i);
				creationAdapter.notifyItemRemoved(i);
				break;
			}
		}
		UserHelper.setConnectedUser(this, user);
	}
	
	@Override
	protected void onDestroy() {
		// The ad object is released and all pending requests are cancelled; their onFailure
		// handlers then see isCanceled and do nothing.
		super.onDestroy();
		
		mRewardedVideoAd.destroy(this);
		
		if (callUserProfile != null) {
			callUserProfile.cancel();
		}
		if (callAddFavoriteCreation != null) {
			callAddFavoriteCreation.cancel();
		}
		if (callRemoveFavoriteCreation != null) {
			callRemoveFavoriteCreation.cancel();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The support or thanks dialog is closed first and the field cleared; only when none is
		// showing does back reach the fragment back stack or finish the screen.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog = null;
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles returns from the video, game, ranking, settings and sign-in screens.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the low 16 bits are compared, so a request code with upper bits set still matches;
		// for example 0x10000 | code reduces to code.
		int   request = requestCode & 0xffff;
		User user    = UserHelper.getConnectedUser(UserProfileActivity.this);

		switch (request) {
			case Constant.REQUEST_CODE_TRANSITION_RIGHT:
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				// Redraws from the cached user only on the own profile, or when the key being
				// viewed belongs to the signed-in user, so another user's profile is not
				// overwritten with the signed-in user's data.
				if (userKey == null || (user != null && user.key.equals(userKey)))
					updateUi(user);
				break;
			case Constant.REQUEST_CODE_USER_PROFILE:
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
				// Same three checks as checkUserConnected; returning from sign-in or settings
				// without a usable account closes the screen, otherwise initUi rebuilds it for the
				// current state.
				if (firebaseUser == null || firebaseUser.isAnonymous() || user == null) {
					finish();
				} else {
					initUi();
				}
				break;
		}
	}
	
	@Override
	public void onOpenVideo(VideoAct act) {
		// OPEN VIDEO WITH ACTIVITY INFO
		Intent intent = new Intent(this, VideoActivity.class);
		// Same extras as onUserActivityClick; this path is reached from the creation dialog rather
		// than from the lists.
		intent.putExtra("intent_object", act.video);
		intent.putExtra("intent_activity", act);
		startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/* ############################################################################################################# */
	/* ################################################### REWARD ADS ############################################### */
	/* ############################################################################################################# */
	
	private void showSupportDialog() {
		// Kept in the dialog field so onBackPressed can cancel it.
		dialog = DialogHelper.showDialogOkText(this,
				R.string.main_support_dialog_title, R.string.main_support_dialog_message,
				R.color.yellow,
				R.string.main_support_dialog_action, new DialogHelper.OnDialogAcceptDeclineInteraction() {
			
			@Override
			public void onAccept() {
				// The ad can be shown only once it has finished loading; until then only a toast
				// appears.
				if (mRewardedVideoAd.isLoaded()) {
					mRewardedVideoAd.show();
				} else {
					AppHelper.showToastError(UserProfileActivity.this, getResources().getString(R.string.video_unlock_ad_not_loaded));
				}
			}
			
			@Override
			public void onAction() {
			
			}
			
			@Override
			public void onDecline() {
			
			}
		});
	}
	
	private void showSupportThanksDialog() {
		// Replaces the dialog field, so back closes this dialog as well.
		dialog = DialogHelper.showDialogOkText(this,
				R.string.main_support_thanks_dialog_title, R.string.main_support_thanks_dialog_message,
				R.color.yellow,
				R.string.music_close, new DialogHelper.OnDialogAcceptDeclineInteraction() {
			
			@Override
			public void onAccept() {
				dialog.dismiss();
				// Re-reads the connected user from UserHelper and redraws the support message from
				// it.
				initSupportCount(UserHelper.getConnectedUser(UserProfileActivity.this));
			}
			
			@Override
			public void onAction() {
			
			}
			
			@Override
			public void onDecline() {
			
			}
		});
	}
	
	/**
	 * Sets up one rewarded ad for this screen: a granted reward raises the support count through
	 * AppHelper, a completed video opens the thanks dialog, and closing the ad starts loading the
	 * next one.
	 */
	private void initRewardAd() {
		// Use an activity context to get the rewarded video instance.
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
			
			}
			
			@Override
			public void onRewardedVideoAdOpened() {
			
			}
			
			@Override
			public void onRewardedVideoStarted() {
			
			}
			
			@Override
			public void onRewardedVideoAdClosed() {
				// Loads the next ad as soon as one closes, so the support button can show another
				// without waiting.
				loadRewardedVideoAd();
			}
			
			@Override
			public void onRewarded(RewardItem rewardItem) {
				// The support count is raised when the reward is granted, not when the support
				// dialog is accepted.
				AppHelper.increaseSupportUser(UserProfileActivity.this);
			}
			
			@Override
			public void onRewardedVideoAdLeftApplication() {
				
			}
			
			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
			
			}
			
			@Override
			public void onRewardedVideoCompleted() {
				showSupportThanksDialog();
			}
		});
		// The first load starts here, so the ad may still be loading when the support dialog is
		// first accepted.
		loadRewardedVideoAd();
	}
	
	private void loadRewardedVideoAd() {
		// The ad unit and the request both come from AdHelper.
		mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 3), AdHelper.getAdRequest(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle calls are forwarded to the ad object so it follows the activity's resumed and
		// paused state.
		mRewardedVideoAd.resume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mRewardedVideoAd.pause(this);
	}
	
}
