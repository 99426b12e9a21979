/*
 * Edits the flood game's settings: board size (12, 18 or 24), color count (4, 6 or 8), sound and
 * color-blind mode. Each value is read from FloodHelper in onCreate and written back through
 * FloodHelper as soon as it changes. A size or color-count change also clears the saved game and
 * sets a flag that onBackPressed returns with RESULT_OK, which tells FloodActivity to start a new
 * game. The two switches persist a change only when it follows a touch on that switch.
 */
package com.app.kidifun.activity.games.games.flood.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.flood.FloodHelper;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

public class FloodSettingsActivity extends AppCompatActivity {
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.tvSound)
    CustomFontTextView tvSound;
    @BindView(R.id.soundLayout)
    FrameLayout soundLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.scSound)
    SwitchCompat scSound;

    @BindView(R.id.rbSize12)
    CustomFontRadioButton rbSize12;
    @BindView(R.id.rbSize18)
    CustomFontRadioButton rbSize18;
    @BindView(R.id.rbSize24)
    CustomFontRadioButton rbSize24;
    @BindView(R.id.rgSize)
    RadioGroup rgSize;


    @BindView(R.id.rbColor4)
    CustomFontRadioButton rbColor4;
    @BindView(R.id.rbColor6)
    CustomFontRadioButton rbColor6;
    @BindView(R.id.rbColor8)
    CustomFontRadioButton rbColor8;
    @BindView(R.id.rgColors)
    RadioGroup rgColors;


    @BindView(R.id.scColorBlind)
    SwitchCompat scColorBlind;
    @BindView(R.id.tvColorBlind)
    CustomFontTextView tvColorBlind;
    @BindView(R.id.colorBlindLayout)
    FrameLayout colorBlindLayout;

    /**
     * Set by a touch on the switch and cleared by its next checked change, so only a change that
     * follows a touch is saved.
     */
    private boolean isScSoundTouched;
    /**
     * Any size or color-count click sets this, even a click on the value already selected, and
     * FloodActivity then starts a new game.
     */
    private boolean isSettingsChanged;
    private boolean isScColorBlindTouched;
    private boolean mIsColorBlind;
    private boolean mIsSoundActivated;
    // Flood-specific fields
    private int selectedBoardSize;
    private int selectedNumColors;


    @OnClick(R.id.ivBack)
    public void backPressed() {
        onBackPressed();
    }


    @OnClick(R.id.rbSize12)
    public void size12Clicked() {
        setSelectedBoardSize(12);
    }


    @OnClick(R.id.rbSize18)
    public void size18Clicked() {
        setSelectedBoardSize(18);
    }


    @OnClick(R.id.rbSize24)
    public void size24Clicked() {
        setSelectedBoardSize(24);
    }


    @OnClick(R.id.rbColor4)
    public void color4Clicked() {
        setSelectedNumColors(4);
    }


    @OnClick(R.id.rbColor6)
    public void color6Clicked() {
        setSelectedNumColors(6);
    }


    @OnClick(R.id.rbColor8)
    public void color8Clicked() {
        setSelectedNumColors(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_flood_settings);
        ButterKnife.bind(this);

        selectedBoardSize = FloodHelper.getBoardSize(this);
        selectedNumColors = FloodHelper.getColorCount(this);
        mIsSoundActivated = FloodHelper.getSoundEnabled(this);
        mIsColorBlind = FloodHelper.getColorBlindMode(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.game_settings));
        ivSound.setVisibility(View.INVISIBLE);

        // A stored size other than 12, 18 or 24 checks the 12 button but leaves the stored value
        // alone; for example, 15 stays 15 until a size is clicked.
        switch (selectedBoardSize) {
            case 12:
                rbSize12.setChecked(true);
                break;
            case 18:
                rbSize18.setChecked(true);
                break;
            case 24:
                rbSize24.setChecked(true);
                break;
            default:
                rbSize12.setChecked(true);
                break;
        }
        // Same fallback for colors: an unexpected count checks the 4 button without changing the
        // stored count.
        switch (selectedNumColors) {
            case 4:
                rbColor4.setChecked(true);
                break;
            case 6:
                rbColor6.setChecked(true);
                break;
            case 8:
                rbColor8.setChecked(true);
                break;
            default:
                rbColor4.setChecked(true);
                break;
        }

        // Initial states are set before the listeners below are attached, so they do not trigger a
        // save.
        scColorBlind.setChecked(mIsColorBlind);
        scSound.setChecked(mIsSoundActivated);

        // Returning false lets the switch still receive the touch and toggle itself.
        scColorBlind.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScColorBlindTouched = true;
                return false;
            }
        });
        scColorBlind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isScColorBlindTouched) {
                    isScColorBlindTouched = false;
                    mIsColorBlind = scColorBlind.isChecked();
                    // Saved at once, so the mode holds even if this screen is left in a way that
                    // skips onBackPressed.
                    FloodHelper.setColorBlindMode(FloodSettingsActivity.this, mIsColorBlind);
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
                if (isScSoundTouched) {
                    isScSoundTouched = false;
                    mIsSoundActivated = scSound.isChecked();
                    // FloodActivity reloads this value and rebuilds its sounds when the result
                    // arrives, whether or not the board changed.
                    FloodHelper.setSoundEnabled(FloodSettingsActivity.this, mIsSoundActivated);
                }
            }
        });
    }

    /***
     * Board size listener
     * @param selectedBoardSize - selected board size
     */
    private void setSelectedBoardSize(int selectedBoardSize) {
        isSettingsChanged = true;
        this.selectedBoardSize = selectedBoardSize;
        FloodHelper.setBoardSize(this, selectedBoardSize);
        // FloodActivity saved its game in onStop before this screen took over, so clearing it here
        // keeps the game for the old size from being restored.
        FloodHelper.setSaveGame(this, null);
    }

    /***
     * Number of colors listener
     * @param selectedNumColors - selected number of colors
     */
    private void setSelectedNumColors(int selectedNumColors) {
        isSettingsChanged = true;
        this.selectedNumColors = selectedNumColors;
        FloodHelper.setColorCount(this, selectedNumColors);
        // A saved board built for the old color count is cleared for the same reason.
        FloodHelper.setSaveGame(this, null);
    }

    @Override
    public void onBackPressed() {
        // The toolbar back and the system back both end here; the flag is added to this screen's
        // launching intent, which is returned as the result data.
        setResult(RESULT_OK, getIntent().putExtra("isSettingsChanged", isSettingsChanged));
        finish();
    }
}
