/*
 * Connects SongsActivity to its layout with Butterknife: the constructor looks up each required
 * view by resource id and stores it in the activity's fields. For the seven clickable views it
 * also attaches click listeners that forward taps to the activity's handler methods, such as
 * refreshClicked and playPauseClicked. Those clickable views are kept in this object's own fields
 * as well, so unbind can later detach their listeners. unbind is meant to run once, after
 * construction: it clears every activity field and listener, and a second call throws.
 */
package com.app.kidifun.activity.songs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class SongsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that null is also how a
   * repeated unbind call is detected.
   */
  private SongsActivity target;

  /**
   * Each of these view fields holds one clickable view bound below. They are kept only so unbind
   * can remove that view's listener, and they match the seven views given a
   * DebouncingOnClickListener.
   */
  private View view7f0901d9;

  private View view7f0901c4;

  private View view7f0901d4;

  private View view7f0901d2;

  private View view7f0901cc;

  private View view7f0901da;

  private View view7f090192;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public SongsActivity_ViewBinding(SongsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butterknife's Utils throws for any id not found under source, and the quoted field and method
   * text appears in that error message. target is final because the anonymous listeners capture
   * it.
   */
  public SongsActivity_ViewBinding(final SongsActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A clickable view is looked up once as a plain View and then cast for the field. That way the
    // same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view7f0901d9 = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly after one it has just
    // handled, so a fast double tap does not call refreshClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    target.rvTracks = Utils.findRequiredViewAsType(source, R.id.rvTracks, "field 'rvTracks'", RecyclerView.class);
    target.tvCurrentTrackTitle = Utils.findRequiredViewAsType(source, R.id.tvCurrentTrackTitle, "field 'tvCurrentTrackTitle'", CustomFontTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", CustomFontTextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", CustomFontTextView.class);
    target.seekBarContainer = Utils.findRequiredViewAsType(source, R.id.seekBarContainer, "field 'seekBarContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLyrics, "field 'ivLyrics' and method 'lyricsClicked'");
    target.ivLyrics = Utils.castView(view, R.id.ivLyrics, "field 'ivLyrics'", ImageView.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyricsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'previousClicked'");
    target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'playPauseClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseClicked();
      }
    });
    target.progressBarTrackLoading = Utils.findRequiredViewAsType(source, R.id.progressBarTrackLoading, "field 'progressBarTrackLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'nextClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
    target.controlsContainer = Utils.findRequiredViewAsType(source, R.id.controlsContainer, "field 'controlsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRepeat, "field 'ivRepeat' and method 'repeatClicked'");
    target.ivRepeat = Utils.castView(view, R.id.ivRepeat, "field 'ivRepeat'", ImageView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatClicked();
      }
    });
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field. The clearing below can then still reach
    // the activity, while a repeat call sees null and throws.
    SongsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.rvTracks = null;
    target.tvCurrentTrackTitle = null;
    target.tvStartTime = null;
    target.seekBar = null;
    target.tvEndTime = null;
    target.seekBarContainer = null;
    target.ivLyrics = null;
    target.ivPrevious = null;
    target.ivPlayPause = null;
    target.progressBarTrackLoading = null;
    target.ivNext = null;
    target.controlsContainer = null;
    target.ivRepeat = null;
    target.playerLayout = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous listener and the activity reference it captured,
    // so these views no longer keep the activity reachable.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
