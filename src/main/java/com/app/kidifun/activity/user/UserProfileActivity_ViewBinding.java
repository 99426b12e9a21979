/*
 * Connects UserProfileActivity to its layout with Butter Knife. The constructor looks up each view
 * by id, casts it to its widget type and stores it in a field of the activity. It also adds
 * debounced click listeners that forward taps on five views to activity methods. Every lookup is
 * required, so a missing id or a wrong widget type throws while binding, and the message names the
 * field. unbind() reverses this once: it clears the activity's view fields and removes the
 * listeners, and the five clickable views are kept in fields of this class so that step can reach
 * them.
 */
package com.app.kidifun.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value here means the bindings were
     * already released.
     */
    private UserProfileActivity target;

    /**
     * Handles to the clickable views only, kept so unbind() can detach their listeners; views
     * without a click handler need no handle.
     */
    private View ivRefreshView;
    private View ivBackView;
    private View ivActionView;
    private View fabSupportView;
    private View fabRankingView;

    /**
     * Searches the window's decor view, which holds the content view, so the activity's layout
     * must already be set when this runs or the first required lookup throws.
     */
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup stands alone. The order matters only in that the first missing or mistyped view
     * throws and stops every binding after it.
     */
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

        View view;
        // The lookup is split into findRequiredView and castView so the raw View can both fill the
        // typed field and receive the listener. The description also names the handler, so an
        // error points at both.
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        ivRefreshView = view;
        // The debouncing listener drops a rapid repeat tap, so a double tap runs refreshClicked
        // once. The anonymous class captures target, which is why unbind() must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshClicked();
            }
        });
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
        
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
        
        // On this screen the action icon calls settingsClicked; the settings screen binds the same
        // id to a different method.
        view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'settingsClicked'");
        target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
        ivActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingsClicked();
            }
        });

        // Toolbar and app bar are plain fields with no handler, so unbind() only nulls them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);

        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", CustomFontTextView.class);
        target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", CustomFontTextView.class);

        // Each content section (creations, recipes, tutorials and events) binds four views: an
        // icon, a title, an empty-state text and a list.
        target.ivCreations = Utils.findRequiredViewAsType(source, R.id.ivCreations, "field 'ivCreations'", ImageView.class);
        target.tvCreations = Utils.findRequiredViewAsType(source, R.id.tvCreations, "field 'tvCreations'", CustomFontTextView.class);
        target.tvCreationsEmpty = Utils.findRequiredViewAsType(source, R.id.tvCreationsEmpty, "field 'tvCreationsEmpty'", CustomFontTextView.class);
        target.rvCreations = Utils.findRequiredViewAsType(source, R.id.rvCreations, "field 'rvCreations'", RecyclerView.class);

        target.ivRecipes = Utils.findRequiredViewAsType(source, R.id.ivRecipes, "field 'ivRecipes'", ImageView.class);
        target.tvRecipes = Utils.findRequiredViewAsType(source, R.id.tvRecipes, "field 'tvRecipes'", CustomFontTextView.class);
        target.tvRecipesEmpty = Utils.findRequiredViewAsType(source, R.id.tvRecipesEmpty, "field 'tvRecipesEmpty'", CustomFontTextView.class);
        target.rvRecipes = Utils.findRequiredViewAsType(source, R.id.rvRecipes, "field 'rvRecipes'", RecyclerView.class);

        target.ivTutorials = Utils.findRequiredViewAsType(source, R.id.ivTutorials, "field 'ivTutorials'", ImageView.class);
        target.tvTutorials = Utils.findRequiredViewAsType(source, R.id.tvTutorials, "field 'tvTutorials'", CustomFontTextView.class);
        target.tvTutorialsEmpty = Utils.findRequiredViewAsType(source, R.id.tvTutorialsEmpty, "field 'tvTutorialsEmpty'", CustomFontTextView.class);
        target.rvTutorialsFavorites = Utils.findRequiredViewAsType(source, R.id.rvTutorialsFavorites, "field 'rvTutorialsFavorites'", RecyclerView.class);

        target.ivEvents = Utils.findRequiredViewAsType(source, R.id.ivEvents, "field 'ivEvents'", ImageView.class);
        target.tvEvents = Utils.findRequiredViewAsType(source, R.id.tvEvents, "field 'tvEvents'", CustomFontTextView.class);
        target.tvEventsEmpty = Utils.findRequiredViewAsType(source, R.id.tvEventsEmpty, "field 'tvEventsEmpty'", CustomFontTextView.class);
        target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);

        // The games section binds only an icon, a title and a list, with no empty-state text,
        // unlike the four sections above.
        target.ivGames = Utils.findRequiredViewAsType(source, R.id.ivGames, "field 'ivGames'", ImageView.class);
        target.tvGameScores = Utils.findRequiredViewAsType(source, R.id.tvGameScores, "field 'tvGameScores'", CustomFontTextView.class);
        target.rvGameScores = Utils.findRequiredViewAsType(source, R.id.rvGameScores, "field 'rvGameScores'", RecyclerView.class);

        // Info and support views are plain fields; clicks in this area reach the activity only
        // through fabSupport below.
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
        target.ivSupport = Utils.findRequiredViewAsType(source, R.id.ivSupport, "field 'ivSupport'", ImageView.class);
        target.tvSupportMessage = Utils.findRequiredViewAsType(source, R.id.tvSupportMessage, "field 'tvSupportMessage'", CustomFontTextView.class);
        target.supportLayout = Utils.findRequiredViewAsType(source, R.id.supportLayout, "field 'supportLayout'", RelativeLayout.class);
        
        // The support and ranking buttons are the only floating buttons bound, and each forwards
        // its clicks the same way as the toolbar icons.
        view = Utils.findRequiredView(source, R.id.fabSupport, "field 'fabSupport' and method 'supportPressed'");
        target.fabSupport = Utils.castView(view, R.id.fabSupport, "field 'fabSupport'", FloatingActionButton.class);
        fabSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.supportPressed();
            }
        });

        // Membership and global-ranking texts are display-only fields set by the activity.
        target.tvMemberKidiFun = Utils.findRequiredViewAsType(source, R.id.tvMemberKidiFun, "field 'tvMemberKidiFun'", CustomFontTextView.class);
        target.tvGlobalRanking = Utils.findRequiredViewAsType(source, R.id.tvGlobalRanking, "field 'tvGlobalRanking'", CustomFontTextView.class);
        target.tvGlobalRankingPost = Utils.findRequiredViewAsType(source, R.id.tvGlobalRankingPost, "field 'tvGlobalRankingPost'", CustomFontTextView.class);

        view = Utils.findRequiredView(source, R.id.fabRanking, "field 'fabRanking' and method 'rankingPressed'");
        target.fabRanking = Utils.castView(view, R.id.fabRanking, "field 'fabRanking'", FloatingActionButton.class);
        fabRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rankingPressed();
            }
        });

        // The recipes and tutorials sections also get their outer layouts bound. These are the
        // only section containers held as fields.
        target.recipesLayout = Utils.findRequiredViewAsType(source, R.id.recipesLayout, "field 'recipesLayout'", LinearLayout.class);
        target.tutorialsLayout = Utils.findRequiredViewAsType(source, R.id.tutorialsLayout, "field 'tutorialsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means the activity object no longer holds these views once
        // the binding is released.
        target.progressBar = null;
        target.ivRefresh = null;
        target.progressBarLayout = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.toolbar = null;
        target.appBarLayout = null;

        target.tvNickname = null;
        target.tvSupport = null;

        target.ivCreations = null;
        target.tvCreations = null;
        target.tvCreationsEmpty = null;
        target.rvCreations = null;

        target.ivRecipes = null;
        target.tvRecipes = null;
        target.tvRecipesEmpty = null;
        target.rvRecipes = null;

        target.ivTutorials = null;
        target.tvTutorials = null;
        target.tvTutorialsEmpty = null;
        target.rvTutorialsFavorites = null;

        target.ivEvents = null;
        target.tvEvents = null;
        target.tvEventsEmpty = null;
        target.rvEvents = null;

        target.ivGames = null;
        target.tvGameScores = null;
        target.rvGameScores = null;

        target.infoLayout = null;
        target.ivSupport = null;
        target.tvSupportMessage = null;
        target.supportLayout = null;

        target.fabSupport = null;
        target.tvMemberKidiFun = null;
        target.tvGlobalRanking = null;
        target.tvGlobalRankingPost = null;
        target.fabRanking = null;

        target.recipesLayout = null;
        target.tutorialsLayout = null;

        // Removing each listener drops the anonymous class that captured target. These handles are
        // not null here, because the constructor either set all five or threw.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        ivActionView.setOnClickListener(null);
        ivActionView = null;

        fabSupportView.setOnClickListener(null);
        fabSupportView = null;

        fabRankingView.setOnClickListener(null);
        fabRankingView = null;
    }
}
