/*
 * Wires MainActivity's layout views into its fields and sends clicks on fourteen of them to the
 * activity's handler methods, then undoes all of that on unbind. The constructor finds each view
 * under the given root and stores it in the activity. For each clickable view it also keeps a
 * private reference and installs a debouncing listener that calls the matching handler. unbind
 * clears the activity fields, and uses those saved references to remove the listeners. It may run
 * only once per binding, and the lookups succeed only after the activity's layout is set.
 */
package com.app.kidifun.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null first, and that null is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener from the events card. Each of the other
   * ...ViewRef fields below does the same for one clickable view.
   */
  private View eventsViewRef;

  private View tutorialsViewRef;

  private View creationsViewRef;

  private View songsViewRef;

  private View videosViewRef;

  private View recipesViewRef;

  private View gamesViewRef;

  private View userProfileViewRef;

  private View supportViewRef;

  private View refreshViewRef;

  private View subtitleViewRef;

  private View titleViewRef;

  private View cancelLoadingViewRef;

  private View loadingLayoutViewRef;

  /**
   * Searches from the window's decor view, so it finds views only once the activity's content view
   * is set. Calling it earlier makes the first required lookup throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field (and handler, where there
   * is one) if its id is absent under source. castView throws if the view has another type. A
   * layout missing any of these ids therefore fails here, at the first missing one, rather than
   * later with a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The same raw view goes both into the typed activity field
    // and into the matching ...ViewRef field.
    View view;
    target.tvLiveEvents = Utils.findRequiredViewAsType(source, R.id.tvLiveEvents, "field 'tvLiveEvents'", CustomFontTextView.class);
    target.tvVideos = Utils.findRequiredViewAsType(source, R.id.tvVideos, "field 'tvVideos'", CustomFontTextView.class);
    target.tvSongs = Utils.findRequiredViewAsType(source, R.id.tvSongs, "field 'tvSongs'", CustomFontTextView.class);
    target.tvTutorials = Utils.findRequiredViewAsType(source, R.id.tvTutorials, "field 'tvTutorials'", CustomFontTextView.class);
    target.tvRecipes = Utils.findRequiredViewAsType(source, R.id.tvRecipes, "field 'tvRecipes'", CustomFontTextView.class);
    target.tvGames = Utils.findRequiredViewAsType(source, R.id.tvGames, "field 'tvGames'", CustomFontTextView.class);
    target.tvCreations = Utils.findRequiredViewAsType(source, R.id.tvCreations, "field 'tvCreations'", CustomFontTextView.class);
    target.tvUserProfile = Utils.findRequiredViewAsType(source, R.id.tvUserProfile, "field 'tvUserProfile'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvEvents, "field 'cvEvents' and method 'eventsPressed'");
    target.cvEvents = Utils.castView(view, R.id.cvEvents, "field 'cvEvents'", CardView.class);
    eventsViewRef = view;
    // The anonymous listener captures target and reaches eventsPressed only through doClick. The
    // debouncing base skips doClick when an earlier debounced click has fired and its re-enable
    // post to the main thread has not yet run. That gate is shared by every such listener, so two
    // very quick taps, even on different cards, trigger only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvTutorials, "field 'cvTutorials' and method 'tutorialsPressed'");
    target.cvTutorials = Utils.castView(view, R.id.cvTutorials, "field 'cvTutorials'", CardView.class);
    tutorialsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tutorialsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvCreations, "field 'cvCreations' and method 'creationsPressed'");
    target.cvCreations = Utils.castView(view, R.id.cvCreations, "field 'cvCreations'", CardView.class);
    creationsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creationsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSongs, "field 'cvSongs' and method 'songsPressed'");
    target.cvSongs = Utils.castView(view, R.id.cvSongs, "field 'cvSongs'", CardView.class);
    songsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvVideos, "field 'cvVideos' and method 'videosPressed'");
    target.cvVideos = Utils.castView(view, R.id.cvVideos, "field 'cvVideos'", CardView.class);
    videosViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videosPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRecipes, "field 'cvRecipes' and method 'recipesPressed'");
    target.cvRecipes = Utils.castView(view, R.id.cvRecipes, "field 'cvRecipes'", CardView.class);
    recipesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recipesPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvGames, "field 'cvGames' and method 'gamesPressed'");
    target.cvGames = Utils.castView(view, R.id.cvGames, "field 'cvGames'", CardView.class);
    gamesViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gamesPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvUserProfile, "field 'cvUserProfile' and method 'userProfilePressed'");
    target.cvUserProfile = Utils.castView(view, R.id.cvUserProfile, "field 'cvUserProfile'", CardView.class);
    userProfileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProfilePressed();
      }
    });
    // The two floating buttons, the subtitle text and the title image below follow the same
    // pattern as the cards. Only the cast type and the handler differ.
    view = Utils.findRequiredView(source, R.id.fabSupport, "field 'fabSupport' and method 'supportPressed'");
    target.fabSupport = Utils.castView(view, R.id.fabSupport, "field 'fabSupport'", FloatingActionButton.class);
    supportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabRefresh, "field 'fabRefresh' and method 'refreshDataClicked'");
    target.fabRefresh = Utils.castView(view, R.id.fabRefresh, "field 'fabRefresh'", FloatingActionButton.class);
    refreshViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshDataClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubTitle, "field 'tvSubTitle' and method 'subtitleClicked'");
    target.tvSubTitle = Utils.castView(view, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    subtitleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtitleClicked();
      }
    });
    // Found without a listener. Like the button layouts and progressBarRefreshFirstTime further
    // down, this field is only assigned.
    target.progressBarRefresh = Utils.findRequiredViewAsType(source, R.id.progressBarRefresh, "field 'progressBarRefresh'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivTitle, "field 'ivTitle' and method 'ivTitlePressed'");
    target.ivTitle = Utils.castView(view, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    titleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivTitlePressed();
      }
    });
    target.leftButtonsLayout = Utils.findRequiredViewAsType(source, R.id.leftButtonsLayout, "field 'leftButtonsLayout'", LinearLayout.class);
    target.rightButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rightButtonsLayout, "field 'rightButtonsLayout'", LinearLayout.class);
    target.progressBarRefreshFirstTime = Utils.findRequiredViewAsType(source, R.id.progressBarRefreshFirstTime, "field 'progressBarRefreshFirstTime'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvCancelLoading, "field 'tvCancelLoading' and method 'cancelLoadingPressed'");
    target.tvCancelLoading = Utils.castView(view, R.id.tvCancelLoading, "field 'tvCancelLoading'", CustomFontTextView.class);
    cancelLoadingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLoadingPressed();
      }
    });
    // setOnClickListener also makes the loading overlay clickable. Taps on it are therefore
    // consumed and sent to loadingBackgroundPressed instead of reaching views beneath it.
    view = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout' and method 'loadingBackgroundPressed'");
    target.loadingLayout = Utils.castView(view, R.id.loadingLayout, "field 'loadingLayout'", FrameLayout.class);
    loadingLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingBackgroundPressed();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls target before
   * doing anything else. After that, all 26 bound activity fields are set to null.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the activity's fields are still
    // reachable for nulling.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveEvents = null;
    target.tvVideos = null;
    target.tvSongs = null;
    target.tvTutorials = null;
    target.tvRecipes = null;
    target.tvGames = null;
    target.tvCreations = null;
    target.tvUserProfile = null;
    target.cvEvents = null;
    target.cvTutorials = null;
    target.cvCreations = null;
    target.cvSongs = null;
    target.cvVideos = null;
    target.cvRecipes = null;
    target.cvGames = null;
    target.cvUserProfile = null;
    target.fabSupport = null;
    target.fabRefresh = null;
    target.tvSubTitle = null;
    target.progressBarRefresh = null;
    target.ivTitle = null;
    target.leftButtonsLayout = null;
    target.rightButtonsLayout = null;
    target.progressBarRefreshFirstTime = null;
    target.tvCancelLoading = null;
    target.loadingLayout = null;

    // Removing each listener drops the anonymous object that holds the activity, so a view that
    // outlives the activity no longer keeps it reachable. Each saved reference is then cleared
    // too.
    eventsViewRef.setOnClickListener(null);
    eventsViewRef = null;
    tutorialsViewRef.setOnClickListener(null);
    tutorialsViewRef = null;
    creationsViewRef.setOnClickListener(null);
    creationsViewRef = null;
    songsViewRef.setOnClickListener(null);
    songsViewRef = null;
    videosViewRef.setOnClickListener(null);
    videosViewRef = null;
    recipesViewRef.setOnClickListener(null);
    recipesViewRef = null;
    gamesViewRef.setOnClickListener(null);
    gamesViewRef = null;
    userProfileViewRef.setOnClickListener(null);
    userProfileViewRef = null;
    supportViewRef.setOnClickListener(null);
    supportViewRef = null;
    refreshViewRef.setOnClickListener(null);
    refreshViewRef = null;
    subtitleViewRef.setOnClickListener(null);
    subtitleViewRef = null;
    titleViewRef.setOnClickListener(null);
    titleViewRef = null;
    cancelLoadingViewRef.setOnClickListener(null);
    cancelLoadingViewRef = null;
    loadingLayoutViewRef.setOnClickListener(null);
    loadingLayoutViewRef = null;
  }
}
