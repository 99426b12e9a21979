package com.app.kidifun.activity.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

/**
 * Binds AboutActivity's fields and its three clicks (back, e-mail, terms); unbind() reverses
 * both. All ids are required, so a missing or mistyped view fails construction.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivBackView;

  private View tvEmailView;

  private View tvTermsView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.tvMembersTitle = Utils.findRequiredViewAsType(source, R.id.tvMembersTitle, "field 'tvMembersTitle'", CustomFontTextView.class);
    target.membersContainer = Utils.findRequiredViewAsType(source, R.id.membersContainer, "field 'membersContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'emailClicked'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", CustomFontTextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'termsClicked'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", CustomFontTextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.tvMembersTitle = null;
    target.membersContainer = null;
    target.tvEmail = null;
    target.tvTerms = null;

    // Detaching the listeners breaks the views' link back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
  }
}
