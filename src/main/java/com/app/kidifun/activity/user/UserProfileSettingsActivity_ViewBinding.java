/*
 * Connects UserProfileSettingsActivity to its layout with Butter Knife. The constructor finds each
 * view by id, casts it to its widget class and stores it in the activity, and forwards clicks on
 * six views to activity methods through debounced listeners. The layout's signed-out container,
 * signed-in container and loading container are each bound as a field. Every lookup is required,
 * so a missing id or a mismatched type throws while binding. unbind() may run once; it clears the
 * fields and detaches the six listeners.
 */
package com.app.kidifun.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.appbar.AppBarLayout;

public class UserProfileSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks bindings that were
     * already released.
     */
    private UserProfileSettingsActivity target;

    /**
     * Handles to the six clickable views, kept only so unbind() can remove their listeners.
     */
    private View ivBackView;
    private View ivActionView;
    private View signInButtonView;
    private View ivEditNicknameView;
    private View tvSignOutView;
    private View tvDeleteAccountView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs.
     */
    public UserProfileSettingsActivity_ViewBinding(UserProfileSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserProfileSettingsActivity_ViewBinding(final UserProfileSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once as a plain View, cast into the typed field, and given
        // a debounced listener that calls the named activity method, so a double tap runs the
        // handler once.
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
        
        // Here the action icon calls eventsPressed, not settingsClicked as on the profile screen,
        // so the field name alone does not show what a tap does.
        view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'eventsPressed'");
        target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
        ivActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eventsPressed();
            }
        });

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolBarLayout, "field 'toolBarLayout'", AppBarLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);

        target.whySubscribeLayout = Utils.findRequiredViewAsType(source, R.id.whySubscribeLayout, "field 'whySubscribeLayout'", LinearLayout.class);

        // The listener calls the activity's method by its exact name, signInCliked, so renaming
        // that method requires changing this call as well.
        view = Utils.findRequiredView(source, R.id.signInButton, "field 'signInButton' and method 'signInCliked'");
        target.signInButton = Utils.castView(view, R.id.signInButton, "field 'signInButton'", SignInButton.class);
        signInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signInCliked();
            }
        });

        // Sign-in layout, terms text and the signed-out container are display-only fields with no
        // handlers.
        target.signInLayout = Utils.findRequiredViewAsType(source, R.id.signInLayout, "field 'signInLayout'", LinearLayout.class);
        target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tvTermsOfUse, "field 'tvTermsOfUse'", CustomFontTextView.class);

        target.notConnectedContainer = Utils.findRequiredViewAsType(source, R.id.notConnectedContainer, "field 'notConnectedContainer'", RelativeLayout.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", CustomFontTextView.class);

        // The edit icon next to the nickname is the only clickable view inside the signed-in
        // details.
        view = Utils.findRequiredView(source, R.id.ivEditNickname, "field 'ivEditNickname' and method 'editNicknameClicked'");
        target.ivEditNickname = Utils.castView(view, R.id.ivEditNickname, "field 'ivEditNickname'", ImageView.class);
        ivEditNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editNicknameClicked();
            }
        });

        // Account details, the YouTube link switch and the global notification switch are bound as
        // fields only; this class attaches no toggle listener to either switch.
        target.ivGoogle = Utils.findRequiredViewAsType(source, R.id.ivGoogle, "field 'ivGoogle'", ImageView.class);
        target.tvGoogleName = Utils.findRequiredViewAsType(source, R.id.tvGoogleName, "field 'tvGoogleName'", CustomFontTextView.class);
        target.tvYoutubeLink = Utils.findRequiredViewAsType(source, R.id.tvYoutubeLink, "field 'tvYoutubeLink'", CustomFontTextView.class);
        target.scYoutubeLink = Utils.findRequiredViewAsType(source, R.id.scYoutubeLink, "field 'scYoutubeLink'", SwitchCompat.class);
        target.youtubeLayout = Utils.findRequiredViewAsType(source, R.id.youtubeLayout, "field 'youtubeLayout'", FrameLayout.class);
        target.scNotificationGlobal = Utils.findRequiredViewAsType(source, R.id.scNotificationGlobal, "field 'scNotificationGlobal'", SwitchCompat.class);

        // Sign-out and delete-account texts are clickable. Their card container is bound
        // separately and has no handler.
        view = Utils.findRequiredView(source, R.id.tvSignOut, "field 'tvSignOut' and method 'signOutClicked'");
        target.tvSignOut = Utils.castView(view, R.id.tvSignOut, "field 'tvSignOut'", CustomFontTextView.class);
        tvSignOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOutClicked();
            }
        });

        target.cvSignOut = Utils.findRequiredViewAsType(source, R.id.cvSignOut, "field 'cvSignOut'", CardView.class);
        
        view = Utils.findRequiredView(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount' and method 'deleteAccountClicked'");
        target.tvDeleteAccount = Utils.castView(view, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", CustomFontTextView.class);
        tvDeleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAccountClicked();
            }
        });

        // The signed-in container and the loading views are the last bindings, so any earlier
        // failed lookup leaves them unset.
        target.connectedContainer = Utils.findRequiredViewAsType(source, R.id.connectedContainer, "field 'connectedContainer'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingContainer, "field 'loadingContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UserProfileSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-five view fields set in the constructor are nulled, so the activity stops
        // holding its views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.toolbar = null;
        target.toolBarLayout = null;
        target.ivTitle = null;
        target.whySubscribeLayout = null;
        target.signInButton = null;
        target.signInLayout = null;
        target.tvTermsOfUse = null;
        target.notConnectedContainer = null;
        target.tvNickname = null;
        target.ivEditNickname = null;
        target.ivGoogle = null;
        target.tvGoogleName = null;
        target.tvYoutubeLink = null;
        target.scYoutubeLink = null;
        target.youtubeLayout = null;
        target.scNotificationGlobal = null;
        target.tvSignOut = null;
        target.cvSignOut = null;
        target.tvDeleteAccount = null;
        target.connectedContainer = null;
        target.progressBar = null;
        target.loadingContainer = null;

        // Each listener captured target, so removing them releases the last references this
        // binding holds; every handle was set, because the constructor either completes or throws.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        ivActionView.setOnClickListener(null);
        ivActionView = null;

        signInButtonView.setOnClickListener(null);
        signInButtonView = null;

        ivEditNicknameView.setOnClickListener(null);
        ivEditNicknameView = null;

        tvSignOutView.setOnClickListener(null);
        tvSignOutView = null;

        tvDeleteAccountView.setOnClickListener(null);
        tvDeleteAccountView = null;
    }
}
