/*
 * Connects MemomindActivity's view fields to views found by id under a source view, and sends
 * clicks on ivBackInGame, ivBack, ivSound, tvStart and ivRanking to the activity's handler
 * methods. The constructor does every lookup and wires every listener at once. The five clicked
 * views are also kept in private fields so that unbind can detach their listeners. unbind is the
 * only teardown path and may run once per binding.
 */
package com.app.kidifun.activity.games.games.memomind;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.GridRecyclerView;

public class MemomindActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private MemomindActivity target;

    /**
     * Clicked views are held here only so unbind can remove their listeners; views without click
     * handlers need no such reference.
     */
    private View view7f090193;

    private View view7f090192;

    private View view7f0901e6;

    private View view7f09041b;

    private View view7f0901d7;

    /**
     * Searches from the activity's window decor view, so the content view must already be set or
     * every required lookup fails.
     */
    public MemomindActivity_ViewBinding(MemomindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils.findRequiredView throws IllegalStateException when the id is
     * not found under source, using the quoted description in the message, and castView throws
     * when the view has another type. A layout change that drops or retypes one of these views
     * therefore fails here when binding, not later during play.
     */
    public MemomindActivity_ViewBinding(final MemomindActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same instance is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
        target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
        view7f090193 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick calls the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backInGameClicked();
            }
        });
        // Views without click handlers go straight into typed fields with one call each.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
        target.tvMemorize = Utils.findRequiredViewAsType(source, R.id.tvMemorize, "field 'tvMemorize'", CustomFontTextView.class);
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
        target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
        target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", FrameLayout.class);
        target.tvCenterMessage = Utils.findRequiredViewAsType(source, R.id.tvCenterMessage, "field 'tvCenterMessage'", CustomFontTextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
        target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
        target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.soundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        view7f09041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startClicked();
            }
        });
        target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
        view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
        target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rankingClicked();
            }
        });
        target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
        target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MemomindActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackInGame = null;
        target.tvScore = null;
        target.tvMemorize = null;
        target.ivItem = null;
        target.cvItem = null;
        target.topContainer = null;
        target.pbCountDown = null;
        target.recyclerView = null;
        target.itemsContainer = null;
        target.tvCenterMessage = null;
        target.adContainer = null;
        target.gameContainer = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSound = null;
        target.tvStart = null;
        target.cvStart = null;
        target.ivRanking = null;
        target.cvRanking = null;
        target.tvHighScore = null;
        target.menuContainer = null;

        // The listeners come off the held view references, which still point at the views even
        // though the activity fields were set to null above.
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f09041b.setOnClickListener(null);
        view7f09041b = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
    }
}
