/*
 * Fills TetrisSettingsActivity's annotated fields, including the three SwitchCompat toggles, from
 * its layout and wires ivBack's click to backPressed. Each lookup searches the root view by id and
 * casts to the field's type, throwing during construction if either step fails. The switch
 * listeners are not set here; the activity attaches them itself in initViews. So unbind only needs
 * to detach the one listener it added, on ivBack, after clearing every field.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisSettingsActivity_ViewBinding implements Unbinder {
    private TetrisSettingsActivity target;

    private View ivBackView;

    public TetrisSettingsActivity_ViewBinding(TetrisSettingsActivity target) {
        // Decor-view root: the layout must already be set as content, or the first required lookup
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    public TetrisSettingsActivity_ViewBinding(final TetrisSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method only for the exception message raised on a
        // missing or mistyped view.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backPressed'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a second tap arriving before clicks are re-enabled on the main thread does
        // not call backPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.tvSound = Utils.findRequiredViewAsType(source, R.id.tvSound, "field 'tvSound'", CustomFontTextView.class);
        target.scSound = Utils.findRequiredViewAsType(source, R.id.scSound, "field 'scSound'", SwitchCompat.class);
        target.soundLayout = Utils.findRequiredViewAsType(source, R.id.soundLayout, "field 'soundLayout'", FrameLayout.class);
        target.tvPhantom = Utils.findRequiredViewAsType(source, R.id.tvPhantom, "field 'tvPhantom'", CustomFontTextView.class);
        target.scPhantom = Utils.findRequiredViewAsType(source, R.id.scPhantom, "field 'scPhantom'", SwitchCompat.class);
        target.phantomLayout = Utils.findRequiredViewAsType(source, R.id.phantomLayout, "field 'phantomLayout'", FrameLayout.class);
        target.tvPointsMessages = Utils.findRequiredViewAsType(source, R.id.tvPointsMessages, "field 'tvPointsMessages'", CustomFontTextView.class);
        target.scPointsMessages = Utils.findRequiredViewAsType(source, R.id.scPointsMessages, "field 'scPointsMessages'", SwitchCompat.class);
        target.pointsMessagesLayout = Utils.findRequiredViewAsType(source, R.id.pointsMessagesLayout, "field 'pointsMessagesLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TetrisSettingsActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvSound = null;
        target.scSound = null;
        target.soundLayout = null;
        target.tvPhantom = null;
        target.scPhantom = null;
        target.phantomLayout = null;
        target.tvPointsMessages = null;
        target.scPointsMessages = null;
        target.pointsMessagesLayout = null;

        // Detaching the listener drops its captured reference to the activity, so the view no
        // longer keeps it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
