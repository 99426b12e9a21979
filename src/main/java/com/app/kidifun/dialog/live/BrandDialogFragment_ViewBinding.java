/*
 * Connects a BrandDialogFragment to its inflated layout. The constructor finds each required view
 * by id and assigns it to the matching fragment field. It gives seven clickable views debounced
 * listeners that call the fragment's handlers: the four social icons, both containers and the
 * refresh icon. Those seven views are also held here so unbind can remove their listeners. A
 * missing id or a wrong view type fails when binding, not on first use. unbind nulls every field
 * the constructor set and may run only once.
 */
package com.app.kidifun.dialog.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class BrandDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind also uses it as the marker that the
   * bindings were already cleared.
   */
  private BrandDialogFragment target;

  private View youtubeView;

  private View instagramView;

  private View facebookView;

  private View websiteView;

  private View dialogContainerView;

  private View backgroundContainerView;

  private View refreshView;

  public BrandDialogFragment_ViewBinding(BrandDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has a different type.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.ivBrand, "field 'ivBrand'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", CustomFontTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomFontTextView.class);
    // Clickable views are looked up untyped first. The same reference is then cast into the
    // fragment field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ivYoutube, "field 'ivYoutube' and method 'youtubeClicked'");
    target.ivYoutube = Utils.castView(view, R.id.ivYoutube, "field 'ivYoutube'", ImageView.class);
    youtubeView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // runs, so a quick double tap does not launch two intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtubeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstagram, "field 'ivInstagram' and method 'instagramClicked'");
    target.ivInstagram = Utils.castView(view, R.id.ivInstagram, "field 'ivInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFacebook, "field 'ivFacebook' and method 'facebookClicked'");
    target.ivFacebook = Utils.castView(view, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWebsite, "field 'ivWebsite' and method 'websiteClicked'");
    target.ivWebsite = Utils.castView(view, R.id.ivWebsite, "field 'ivWebsite'", ImageView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.websiteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogContainer, "field 'dialogContainer' and method 'dialogContainerClicked'");
    target.dialogContainer = Utils.castView(view, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'backgroundClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", FrameLayout.class);
    backgroundContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // This listener is the only path to refreshClicked, which re-runs the Firestore fetch.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BrandDialogFragment target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the old view hierarchy while the fragment instance
    // itself may live on.
    target.ivBrand = null;
    target.tvName = null;
    target.tvSummary = null;
    target.tvDescription = null;
    target.ivYoutube = null;
    target.ivInstagram = null;
    target.ivFacebook = null;
    target.ivWebsite = null;
    target.dialogContainer = null;
    target.backgroundContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;

    // Listener removal must go through the saved views, because the fragment fields that pointed
    // to them were nulled just above.
    youtubeView.setOnClickListener(null);
    youtubeView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
    backgroundContainerView.setOnClickListener(null);
    backgroundContainerView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
