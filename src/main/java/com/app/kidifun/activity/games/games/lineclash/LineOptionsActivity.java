/*
 * Options screen for the line game, showing a difficulty slider and a sound-volume slider. Each
 * slider starts from the value LineHelper has stored and writes back to LineHelper when the user
 * lifts their finger. onCreate sets the layout, lets ButterKnife fill the annotated fields and
 * attach the close handler, then calls initViews. That order is needed because initViews reads the
 * bound fields.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.helper.LineHelper;
import com.app.kidifun.view.CustomFontTextView;

public class LineOptionsActivity extends AppCompatActivity {

  public static final String TAG = LineOptionsActivity.class.getSimpleName();

  /**
   * Fields filled by ButterKnife.bind from the matching layout IDs; they are null before bind
   * runs.
   */
  @BindView(R.id.ivBackground)
  ImageView ivBackground;
  @BindView(R.id.tvTitle)
  CustomFontTextView tvTitle;
  @BindView(R.id.cvTitle)
  CardView cvTitle;
  @BindView(R.id.sbAiLevel)
  SeekBar sbAiLevel;
  @BindView(R.id.cvOptions)
  CardView cvOptions;
  @BindView(R.id.tvClose)
  CustomFontTextView tvClose;
  @BindView(R.id.cvClose)
  CardView cvClose;
  @BindView(R.id.tvDifficulty)
  CustomFontTextView tvDifficulty;
  @BindView(R.id.tvSound)
  CustomFontTextView tvSound;
  @BindView(R.id.sbSoundVolume)
  SeekBar sbSoundVolume;

  /**
   * Highest difficulty level. Levels run from 1 to this value and map to slider progress 0 to 4.
   */
  public static final int DIFFICULTY_LEVEL_MAX = 5;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_line_options);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    // The label joins a fixed prefix with the text resource LineHelper picks for the stored level.
    tvDifficulty.setText(getString(R.string.line_difficulty) + " " + getString(LineHelper.getDifficultyStringId(LineHelper.getAiDifficulty(this))));
    // Seek bar progress starts at 0 while difficulty levels start at 1
    sbAiLevel.setMax(DIFFICULTY_LEVEL_MAX - 1);
    // For example, a stored difficulty of 3 puts the thumb at progress 2 of 4.
    sbAiLevel.setProgress(LineHelper.getAiDifficulty(this) - 1);
    sbAiLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Refreshes the label on each change, including while dragging, but saves nothing; the
        // stored level changes only in onStopTrackingTouch.
        tvDifficulty.setText(getString(R.string.line_difficulty) + " " + getString(LineHelper.getDifficultyStringId(seekBar.getProgress() + 1)));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Adds 1 to turn progress back into a level, so progress 4 is saved as level 5.
        LineHelper.setAiDifficulty(LineOptionsActivity.this, seekBar.getProgress() + 1);
        tvDifficulty.setText(getString(R.string.line_difficulty) + " " + getString(LineHelper.getDifficultyStringId(seekBar.getProgress() + 1)));
      }
    });

    sbSoundVolume.setMax(100);
    // Scales the stored volume to the 0 to 100 bar, so 0.5 shows as 50; the int cast drops any
    // fraction.
    sbSoundVolume.setProgress((int) (LineHelper.getSoundVolume(this) * 100));
    Log.i(TAG, "initViews: " + LineHelper.getSoundVolume(this));
    sbSoundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts progress back to a fraction, so 75 becomes 0.75. The value is saved only when
        // the touch ends.
        float soundVolume = ((float) seekBar.getProgress()) / (float) 100;
        LineHelper.setSoundVolume(LineOptionsActivity.this, soundVolume);
      }
    });
  }

  /**
   * Bound to tvClose by ButterKnife. It acts like the system back press, leaving the options
   * screen.
   */
  @OnClick(R.id.tvClose)
  public void closeClicked() {
    onBackPressed();
  }
}
