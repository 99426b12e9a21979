/*
 * Lets the player toggle three Tetris options (sound, phantom and points messages) and saves each
 * change through TetrisHelper. onCreate binds the views and reads the stored values into three
 * flag fields, then initViews copies the flags onto the switches before attaching listeners. Each
 * switch pairs a touch listener that raises its own touched flag with a change listener that
 * persists the new state only when that flag is set. As a result, state changes that do not follow
 * a touch are not written back.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tetris.TetrisHelper;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisSettingsActivity extends AppCompatActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tvSound)
    CustomFontTextView tvSound;
    @BindView(R.id.scSound)
    SwitchCompat scSound;
    @BindView(R.id.soundLayout)
    FrameLayout soundLayout;
    @BindView(R.id.tvPhantom)
    CustomFontTextView tvPhantom;
    @BindView(R.id.scPhantom)
    SwitchCompat scPhantom;
    @BindView(R.id.phantomLayout)
    FrameLayout phantomLayout;
    @BindView(R.id.tvPointsMessages)
    CustomFontTextView tvPointsMessages;
    @BindView(R.id.scPointsMessages)
    SwitchCompat scPointsMessages;
    @BindView(R.id.pointsMessagesLayout)
    FrameLayout pointsMessagesLayout;

    /**
     * Cached option values, loaded in onCreate and updated each time a touch-driven switch change
     * is saved.
     */
    private boolean mIsSoundActivated, mIsPhantom, mIsPointsMessages;
    /**
     * One flag per switch, set by its touch listener and reset by its change listener once a
     * change is persisted.
     */
    private boolean isScSoundTouched = false;
    private boolean isScPhantomTouched = false;
    private boolean isScPointsMessagesTouched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tetris_settings);

        ButterKnife.bind(this);

        // These reads must precede initViews, which copies the flags onto the switches.
        mIsSoundActivated = TetrisHelper.getSoundEnabled(this);
        mIsPointsMessages = TetrisHelper.getPointsMessagesEnabled(this);
        mIsPhantom = TetrisHelper.getPhantomEnable(this);

        initViews();
    }

    @OnClick(R.id.ivBack)
    public void backPressed(){
        onBackPressed();
    }

    private void initViews(){
        // Initial states are applied before any listener is attached, so setting them here
        // triggers no save.
        scPhantom.setChecked(mIsPhantom);
        scPointsMessages.setChecked(mIsPointsMessages);
        scSound.setChecked(mIsSoundActivated);

        scPointsMessages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScPointsMessagesTouched = true;
                // Returning false leaves the touch unconsumed, so the switch still handles it and
                // toggles as usual.
                return false;
            }
        });

        scPointsMessages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change preceded by a touch is saved; clearing the flag here means the
                // next saved change needs a fresh touch.
                if (isScPointsMessagesTouched) {
                    isScPointsMessagesTouched = false;
                    mIsPointsMessages = scPointsMessages.isChecked();
                    TetrisHelper.setPointsMessagesEnabled(TetrisSettingsActivity.this, mIsPointsMessages);
                }
            }
        });

        scPhantom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScPhantomTouched = true;
                return false;
            }
        });

        scPhantom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same touch-then-change rule as the points-messages switch, persisted through
                // setPhantomEnable.
                if (isScPhantomTouched) {
                    isScPhantomTouched = false;
                    mIsPhantom = scPhantom.isChecked();
                    TetrisHelper.setPhantomEnable(TetrisSettingsActivity.this, mIsPhantom);
                }
            }
        });

        scSound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScSoundTouched = true;
                return false;
            }
        });

        scSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule again for sound, persisted through setSoundEnabled.
                if (isScSoundTouched) {
                    isScSoundTouched = false;
                    mIsSoundActivated = scSound.isChecked();
                    TetrisHelper.setSoundEnabled(TetrisSettingsActivity.this, mIsSoundActivated);
                }
            }
        });
    }
}
