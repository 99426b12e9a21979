/*
 * Connects a VideoActFragment to its layout. The constructor looks up each view by id and stores
 * it in the fragment's field, and for ten of those views it also sets a click listener that calls
 * a fragment method. The same ten views are kept in this binding's own fields so unbind can take
 * the listeners off again. Lookups throw when a view is missing or of the wrong type. Unbind,
 * called once when the views are no longer used, nulls every field the constructor set, and a
 * second call throws.
 */
package com.app.kidifun.activity.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoActFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private VideoActFragment target;

  /**
   * Each of the ten view fields below holds a view that got a click listener in the constructor.
   * Unbind needs these references to remove the listeners, because by then it has already nulled
   * the fragment's matching fields.
   */
  private View view7f0901a5;

  private View view7f0901b5;

  private View view7f0901e1;

  private View view7f090414;

  private View view7f0902ff;

  private View view7f090136;

  private View view7f0901eb;

  private View view7f090127;

  private View view7f09012f;

  private View view7f0900dd;

  /**
   * UiThread marks the constructor for the main thread, where view lookups and listener setup
   * belong. The target parameter is final because the anonymous listeners capture it.
   */
  @UiThread
  public VideoActFragment_ViewBinding(final VideoActFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result so the same reference can
    // be cast into the fragment field, saved in the matching binding field and given its listener.
    View view;
    // Plain lookups: the view is cast straight to the field's type and gets no listener.
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivDifficulty = Utils.findRequiredViewAsType(source, R.id.ivDifficulty, "field 'ivDifficulty'", ImageView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tvDifficulty, "field 'tvDifficulty'", TextView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.templateLinksContainer = Utils.findRequiredViewAsType(source, R.id.templateLinksContainer, "field 'templateLinksContainer'", LinearLayout.class);
    target.equipmentItemsContainer = Utils.findRequiredViewAsType(source, R.id.equipmentItemsContainer, "field 'equipmentItemsContainer'", LinearLayout.class);
    target.equipmentContainer = Utils.findRequiredViewAsType(source, R.id.equipmentContainer, "field 'equipmentContainer'", LinearLayout.class);
    target.videoEquipmentContainer = Utils.findRequiredViewAsType(source, R.id.videoEquipmentContainer, "field 'videoEquipmentContainer'", LinearLayout.class);
    target.scInfo = Utils.findRequiredViewAsType(source, R.id.scInfo, "field 'scInfo'", NestedScrollView.class);
    target.tvEquipmentTitle = Utils.findRequiredViewAsType(source, R.id.tvEquipmentTitle, "field 'tvEquipmentTitle'", TextView.class);
    // The description names both the field and its click method, so the error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.ivDecreasePeopleCount, "field 'ivDecreasePeopleCount' and method 'decreasePeopleClicked'");
    // castView checks the type with its own description and throws if this id is bound to
    // something other than an ImageView.
    target.ivDecreasePeopleCount = Utils.castView(view, R.id.ivDecreasePeopleCount, "field 'ivDecreasePeopleCount'", ImageView.class);
    view7f0901a5 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable it
    // posts to the main thread runs, so a quick double tap calls decreasePeopleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the fragment captured at construction, not this.target, so the listener would keep
        // working and keep the fragment referenced after unbind; that is why unbind removes it.
        target.decreasePeopleClicked();
      }
    });
    // Same pattern as the decrease button, calling increasePeopleClicked.
    view = Utils.findRequiredView(source, R.id.ivIncreasePeopleCount, "field 'ivIncreasePeopleCount' and method 'increasePeopleClicked'");
    target.ivIncreasePeopleCount = Utils.castView(view, R.id.ivIncreasePeopleCount, "field 'ivIncreasePeopleCount'", ImageView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.increasePeopleClicked();
      }
    });
    // Two RecyclerViews and the creations container are plain lookups; their adapters and content
    // are set elsewhere.
    target.rvTemplateLinks = Utils.findRequiredViewAsType(source, R.id.rvTemplateLinks, "field 'rvTemplateLinks'", RecyclerView.class);
    target.rvCreations = Utils.findRequiredViewAsType(source, R.id.rvCreations, "field 'rvCreations'", RecyclerView.class);
    target.creationsContainer = Utils.findRequiredViewAsType(source, R.id.creationsContainer, "field 'creationsContainer'", LinearLayout.class);
    // The selected picture's image, user name text and container each get their own listener,
    // calling separate fragment methods.
    view = Utils.findRequiredView(source, R.id.ivSelectedPicture, "field 'ivSelectedPicture' and method 'selectedPictureClicked'");
    target.ivSelectedPicture = Utils.castView(view, R.id.ivSelectedPicture, "field 'ivSelectedPicture'", ImageView.class);
    view7f0901e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectedPictureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectedPictureUserName, "field 'tvSelectedPictureUserName' and method 'tvSelectedPictureUserNameClicked'");
    target.tvSelectedPictureUserName = Utils.castView(view, R.id.tvSelectedPictureUserName, "field 'tvSelectedPictureUserName'", TextView.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvSelectedPictureUserNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectedPictureContainer, "field 'selectedPictureContainer' and method 'selectedPictureContainerClicked'");
    target.selectedPictureContainer = Utils.castView(view, R.id.selectedPictureContainer, "field 'selectedPictureContainer'", RelativeLayout.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectedPictureContainerClicked();
      }
    });
    // The difficulty, cost and duration containers are only looked up here, with no listeners.
    target.difficultyContainer = Utils.findRequiredViewAsType(source, R.id.difficultyContainer, "field 'difficultyContainer'", LinearLayout.class);
    target.costContainer = Utils.findRequiredViewAsType(source, R.id.costContainer, "field 'costContainer'", LinearLayout.class);
    target.durationContainer = Utils.findRequiredViewAsType(source, R.id.durationContainer, "field 'durationContainer'", LinearLayout.class);
    // The play button calls playClicked, guarded by the same debouncing as the other listeners.
    view = Utils.findRequiredView(source, R.id.fabPlay, "field 'fabPlay' and method 'playClicked'");
    target.fabPlay = Utils.castView(view, R.id.fabPlay, "field 'fabPlay'", FloatingActionButton.class);
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.playClicked();
      }
    });
    // Taps on ivThumbnail go to activityImageClicked; the field and method names differ, so trace
    // thumbnail taps through that method.
    view = Utils.findRequiredView(source, R.id.ivThumbnail, "field 'ivThumbnail' and method 'activityImageClicked'");
    target.ivThumbnail = Utils.castView(view, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.activityImageClicked();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvSelectedPictureLikes = Utils.findRequiredViewAsType(source, R.id.tvSelectedPictureLikes, "field 'tvSelectedPictureLikes'", TextView.class);
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.categoryContainer, "field 'categoryContainer'", LinearLayout.class);
    target.cvCreation = Utils.findRequiredViewAsType(source, R.id.cvCreation, "field 'cvCreation'", CardView.class);
    // The two creation buttons call actionCreationClicked and favoriteClicked.
    view = Utils.findRequiredView(source, R.id.fabActionCreation, "field 'fabActionCreation' and method 'actionCreationClicked'");
    target.fabActionCreation = Utils.castView(view, R.id.fabActionCreation, "field 'fabActionCreation'", FloatingActionButton.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.actionCreationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFavoriteCreation, "field 'fabFavoriteCreation' and method 'favoriteClicked'");
    target.fabFavoriteCreation = Utils.castView(view, R.id.fabFavoriteCreation, "field 'fabFavoriteCreation'", FloatingActionButton.class);
    view7f09012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.favoriteClicked();
      }
    });
    target.selectedPictureBottomLayout = Utils.findRequiredViewAsType(source, R.id.selectedPictureBottomLayout, "field 'selectedPictureBottomLayout'", RelativeLayout.class);
    target.progressBarCreations = Utils.findRequiredViewAsType(source, R.id.progressBarCreations, "field 'progressBarCreations'", ProgressBar.class);
    // Typed as CustomFontTextView, so the layout must use that class at this id; a plain TextView
    // there makes the lookup throw.
    target.tvBeTheFirstCreator = Utils.findRequiredViewAsType(source, R.id.tvBeTheFirstCreator, "field 'tvBeTheFirstCreator'", CustomFontTextView.class);
    target.progressBarCreation = Utils.findRequiredViewAsType(source, R.id.progressBarCreation, "field 'progressBarCreation'", ProgressBar.class);
    target.tvLoadMoreCreations = Utils.findRequiredViewAsType(source, R.id.tvLoadMoreCreations, "field 'tvLoadMoreCreations'", CustomFontTextView.class);
    // The card is stored as cvLoadMoreCreations, and taps on it call loadMoreCreationsClicked.
    view = Utils.findRequiredView(source, R.id.cvLoadMoreCreations, "field 'cvLoadMoreCreations' and method 'loadMoreCreationsClicked'");
    target.cvLoadMoreCreations = Utils.castView(view, R.id.cvLoadMoreCreations, "field 'cvLoadMoreCreations'", CardView.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadMoreCreationsClicked();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fragment
   * fields and click listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoActFragment target = this.target;
    // Target is read into a local and the field is nulled first, so a second call throws here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each fragment field the constructor set, so the fragment no longer holds views from
    // the released layout; code that reads these fields after unbind gets null.
    target.ivDuration = null;
    target.tvDuration = null;
    target.ivDifficulty = null;
    target.tvDifficulty = null;
    target.ivCost = null;
    target.tvCost = null;
    target.templateLinksContainer = null;
    target.equipmentItemsContainer = null;
    target.equipmentContainer = null;
    target.videoEquipmentContainer = null;
    target.scInfo = null;
    target.tvEquipmentTitle = null;
    target.ivDecreasePeopleCount = null;
    target.ivIncreasePeopleCount = null;
    target.rvTemplateLinks = null;
    target.rvCreations = null;
    target.creationsContainer = null;
    target.ivSelectedPicture = null;
    target.tvSelectedPictureUserName = null;
    target.selectedPictureContainer = null;
    target.difficultyContainer = null;
    target.costContainer = null;
    target.durationContainer = null;
    target.fabPlay = null;
    target.ivThumbnail = null;
    target.tvDescription = null;
    target.ivCategory = null;
    target.tvCategory = null;
    target.tvSelectedPictureLikes = null;
    target.categoryContainer = null;
    target.cvCreation = null;
    target.fabActionCreation = null;
    target.fabFavoriteCreation = null;
    target.selectedPictureBottomLayout = null;
    target.progressBarCreations = null;
    target.tvBeTheFirstCreator = null;
    target.progressBarCreation = null;
    target.tvLoadMoreCreations = null;
    target.cvLoadMoreCreations = null;

    // Each listener is removed before its saved view is nulled, because that field is this
    // binding's only reference to the view. Removing the listener drops its hold on the captured
    // fragment.
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f09012f.setOnClickListener(null);
    view7f09012f = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
