/*
 * Connects DuoActivity's view fields to the views in its layout by id, and routes taps on seven of
 * those views to the activity's handler methods. The constructor finds each required view under
 * the source root, checks it against the field's type and stores it on the target. For each
 * clickable view it also keeps a private reference, so that unbind can later detach that view's
 * listener. unbind clears the target's fields and listeners, and it may run only once per binding.
 */
package com.app.kidifun.activity.games.games.duo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.GridRecyclerView;

public class DuoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, and that null is how a second unbind
     * call is detected.
     */
    private DuoActivity target;

    /**
     * Only views that received a click listener are kept here, because unbind must remove those
     * listeners; views bound without a handler need no reference.
     */
    private View ivBackInGameClickView;
    private View ivBackClickView;
    private View ivSoundClickView;
    private View cvStartClickView;
    private View ivRankingClickView;
    private View menuContainerClickView;
    private View cvSecondChanceClickView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window. The activity's layout must already be set, or the required lookups below fail.
     */
    public DuoActivity_ViewBinding(DuoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DuoActivity_ViewBinding(final DuoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws at once, quoting the description, if the id is absent. A layout
        // that lacks any of these ids therefore fails here rather than leaving a null field.
        // castView then fails in the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
        target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
        ivBackInGameClickView = view;
        // ButterKnife's debouncing listener ignores further clicks on debounced views until the
        // main thread has processed the first one, so a quick double tap reaches backInGameClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backInGameClicked();
            }
        });
        // Views without a click handler are found and type-checked in a single call, and no
        // reference to them is kept here.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", CustomFontTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
        target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
        target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", FrameLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
        target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
        ivSoundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soundClicked();
            }
        });
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.cvStart, "field 'cvStart' and method 'startClicked'");
        target.cvStart = Utils.castView(view, R.id.cvStart, "field 'cvStart'", CardView.class);
        cvStartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
        target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
        ivRankingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rankingClicked();
            }
        });
        target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
        target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
        // The container itself is clickable, so taps on the menu background that no clickable
        // child consumes go to menuBackgroundClicked.
        view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
        target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
        menuContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuBackgroundClicked();
            }
        });
        target.tvSecondChance = Utils.findRequiredViewAsType(source, R.id.tvSecondChance, "field 'tvSecondChance'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.cvSecondChance, "field 'cvSecondChance' and method 'secondChanceClicked'");
        target.cvSecondChance = Utils.castView(view, R.id.cvSecondChance, "field 'cvSecondChance'", CardView.class);
        cvSecondChanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secondChanceClicked();
            }
        });
    }

    /**
     * Clears the target's view fields first and then detaches the listeners. Calling it again
     * throws instead of failing on the already-nulled click views.
     */
    @Override
    public void unbind() {
        DuoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        // Nulling these drops the activity's references to views that are no longer in use.
        target.ivBackInGame = null;
        target.tvLevel = null;
        target.tvScore = null;
        target.pbCountDown = null;
        target.topContainer = null;
        target.recyclerView = null;
        target.listContainer = null;
        target.adContainer = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSound = null;
        target.tvStart = null;
        target.cvStart = null;
        target.ivRanking = null;
        target.cvRanking = null;
        target.tvHighScore = null;
        target.scoreLayout = null;
        target.menuContainer = null;
        target.tvSecondChance = null;
        target.cvSecondChance = null;

        // Each anonymous listener holds the target activity. Removing the listeners breaks the
        // link from the view back to the activity as well as from this binding.
        ivBackInGameClickView.setOnClickListener(null);
        ivBackInGameClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivSoundClickView.setOnClickListener(null);
        ivSoundClickView = null;
        cvStartClickView.setOnClickListener(null);
        cvStartClickView = null;
        ivRankingClickView.setOnClickListener(null);
        ivRankingClickView = null;
        menuContainerClickView.setOnClickListener(null);
        menuContainerClickView = null;
        cvSecondChanceClickView.setOnClickListener(null);
        cvSecondChanceClickView = null;
    }
}
