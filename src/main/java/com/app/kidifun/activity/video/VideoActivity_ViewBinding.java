/*
 * Wires VideoActivity to its layout. The constructor finds each required view by id and stores it
 * in the matching activity field. For six of them it also installs a click listener that calls an
 * activity method: back, toolbar action, send, write comment, refresh, or dismiss the connection
 * warning. The views that carry listeners are also kept in this object so that unbind can detach
 * those listeners later. unbind may run only once; it clears both the activity fields and the
 * listeners.
 */
package com.app.kidifun.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.viewpagerindicator.CirclePageIndicator;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Views holding click listeners. They are kept only so unbind can remove the listeners, since
   * the activity fields are nulled separately.
   */
  private View backClickView;
  private View toolBarActionClickView;
  private View sendClickView;
  private View writeCommentClickView;
  private View refreshClickView;
  private View connectionWarningOkClickView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View so it can both receive a listener and be cast. The
    // quoted text names the field and the method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    // castView checks that the found view really is an ImageView before assigning it, and the same
    // reference is reused for the listener below.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so rapid
    // repeated taps do not call backClicked several times over. The other five listeners behave
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivToolBarAction, "field 'ivToolBarAction' and method 'actionClicked'");
    target.ivToolBarAction = Utils.castView(view, R.id.ivToolBarAction, "field 'ivToolBarAction'", ImageView.class);
    toolBarActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionClicked();
      }
    });
    // Plain field bindings: findRequiredViewAsType finds and casts in one step, because these
    // views need no listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
    target.ivUserThumbnail = Utils.findRequiredViewAsType(source, R.id.ivUserThumbnail, "field 'ivUserThumbnail'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'sendCommentContainerClicked'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCommentContainerClicked();
      }
    });
    // sendContainer is only stored; tapping ivSend, not this container, triggers
    // sendCommentContainerClicked.
    target.sendContainer = Utils.findRequiredViewAsType(source, R.id.sendContainer, "field 'sendContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.writeCommentContainer, "field 'writeCommentContainer' and method 'writeCommentContainerClicked'");
    target.writeCommentContainer = Utils.castView(view, R.id.writeCommentContainer, "field 'writeCommentContainer'", RelativeLayout.class);
    writeCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.writeCommentContainerClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refreshClicked();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    target.indicatorPages = Utils.findRequiredViewAsType(source, R.id.indicatorPages, "field 'indicatorPages'", CirclePageIndicator.class);
    target.sendProgressBar = Utils.findRequiredViewAsType(source, R.id.sendProgressBar, "field 'sendProgressBar'", ProgressBar.class);
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youtubePlayerView'", YouTubePlayerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so this field accepts whatever view type the layout uses
    // for that id.
    target.vKeyboardSpace = Utils.findRequiredView(source, R.id.vKeyboardSpace, "field 'vKeyboardSpace'");
    target.tvConnectionWarning = Utils.findRequiredViewAsType(source, R.id.tvConnectionWarning, "field 'tvConnectionWarning'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivConnectionWarningOk, "field 'ivConnectionWarningOk' and method 'hideConnectionWarning'");
    target.ivConnectionWarningOk = Utils.castView(view, R.id.ivConnectionWarningOk, "field 'ivConnectionWarningOk'", ImageView.class);
    connectionWarningOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideConnectionWarning();
      }
    });
    target.connectionWarningLayout = Utils.findRequiredViewAsType(source, R.id.connectionWarningLayout, "field 'connectionWarningLayout'", RelativeLayout.class);
    target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolBarLayout, "field 'toolBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is nulled so the rest of the method can still
    // reach the activity; a second call sees null and throws.
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivToolBarAction = null;
    target.viewPager = null;
    target.videoContainer = null;
    target.ivUserThumbnail = null;
    target.etComment = null;
    target.ivSend = null;
    target.sendContainer = null;
    target.writeCommentContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.indicatorPages = null;
    target.sendProgressBar = null;
    target.youtubePlayerView = null;
    target.parentLayout = null;
    target.vKeyboardSpace = null;
    target.tvConnectionWarning = null;
    target.ivConnectionWarningOk = null;
    target.connectionWarningLayout = null;
    target.toolBarLayout = null;

    // Listeners are removed through the stored views, because the activity fields are already null
    // at this point; each stored reference is then dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
    toolBarActionClickView.setOnClickListener(null);
    toolBarActionClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    writeCommentClickView.setOnClickListener(null);
    writeCommentClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    connectionWarningOkClickView.setOnClickListener(null);
    connectionWarningOkClickView = null;
  }
}
