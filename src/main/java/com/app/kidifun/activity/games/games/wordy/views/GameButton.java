package com.app.kidifun.activity.games.games.wordy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.app.kidifun.view.CustomFontTextView;

/**
 * A text button of the word search screen (pause, skip). Disabled, it is dimmed.
 */
public class GameButton extends CustomFontTextView {

    public GameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
