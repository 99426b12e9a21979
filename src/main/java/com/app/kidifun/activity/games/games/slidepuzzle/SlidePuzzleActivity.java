/*
 * Runs a sliding-tile puzzle game on one screen that shows either a menu of puzzle pictures or the
 * game board. Pictures come from three places: a Firestore list of active puzzles loaded through
 * Glide, the gallery picker, or the camera. Each picture goes through setBitmap and then
 * startGame, which set the tile grid and scramble the board. The flags mIsGameStarted and
 * portrait, and the dialog fields, are shared by the menu, pause, back-key and game-over paths.
 * Portrait pictures make the activity switch orientation, and the saved image URI lets initGame
 * reload the picture after that switch.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.slidepuzzle.model.Puzzle;
import com.app.kidifun.activity.games.games.slidepuzzle.model.SlidePuzzle;
import com.app.kidifun.activity.games.games.slidepuzzle.model.SlidePuzzleView;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the callback target for picture-item clicks, the pause dialog, the game-over
 * dialog and the tiling and number option dialogs, so those helpers call back into this activity's
 * game state.
 */
public class SlidePuzzleActivity extends AppCompatActivity implements SlidePuzzleImagesAdapter.OnSlidePuzzleImageItemClick, GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction, SlidePuzzleHelper.SlidePuzzleInteraction {

    @BindView(R.id.ivTakePhoto) ImageView ivTakePhoto;
    @BindView(R.id.ivSelectPhoto) ImageView ivSelectPhoto;
    @BindView(R.id.ivSound) ImageView ivSound;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.ivRefresh) ImageView ivRefresh;
    @BindView(R.id.gameContainer) LinearLayout gameContainer;
    @BindView(R.id.menuContainer) FrameLayout menuContainer;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.tvPuzzleSize) CustomFontTextView tvPuzzleSize;
    @BindView(R.id.tvNumbers) CustomFontTextView tvNumbers;
    @BindView(R.id.rvImages) RecyclerView rvImages;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.progressBarPuzzle) ProgressBar progressBarPuzzle;
    @BindView(R.id.progressBarLayout) FrameLayout progressBarLayout;
    @BindView(R.id.loadingPuzzleLayout) FrameLayout loadingPuzzleLayout;
    @BindView(R.id.optionsContainer) LinearLayout optionsContainer;

    public static final String TAG = SlidePuzzleActivity.class.getSimpleName();

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * resume taking a photo.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 112;

    private InterstitialAd mInterstitialAd;
    private SlidePuzzle slidePuzzle;
    private SlidePuzzleView slidePuzzleView;
    /**
     * Tile counts in columns and rows, set only by setPuzzleSize; starting at 1 means the first
     * real size differs and triggers a scramble.
     */
    private int puzzleWidth = 1;
    private int puzzleHeight = 1;

    /**
     * URI of the picture being played when it came from the gallery or camera; set to null for
     * pictures loaded from the online list, so those are never saved for reloading.
     */
    private Uri imageUri;
    private boolean mIsGameStarted;
    private boolean mIsSoundActivated;
    /**
     * True when the current picture is taller than wide; setPuzzleSize uses it to pick which side
     * gets the chosen tile count, and displayMenu uses it to turn the screen back to landscape.
     */
    private boolean portrait;

    private SoundPool mSoundPool;
    /**
     * Pool ids in the same order as SlidePuzzleHelper.getSoundIds(), so playSound takes an index
     * into that list, not a raw pool id.
     */
    private int[] soundId;

    private Handler mHandler = new Handler();

    private SlidePuzzleImagesAdapter mAdapter;
    private List<Puzzle> mPuzzles = new ArrayList<>();

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference puzzlesRef = firestore.collection("puzzles");
    /**
     * Built when the activity object is constructed; fetches only puzzles whose active field is
     * true, newest created first.
     */
    Query firstQuery = puzzlesRef.whereEqualTo("active", true).orderBy("created", Query.Direction.DESCENDING);
    private DialogFragment dialogFragmentGameOver;
    /**
     * Holds whichever plain dialog is showing (pause or option dialog), so the back key and quit
     * can dismiss it.
     */
    private Dialog dialog;

    @OnClick(R.id.ivTakePhoto)
    public void takePhotoClicked() {
        // When permission is missing this call starts a permission request, and
        // onRequestPermissionsResult calls takePicture once it is granted.
        if (hasPermissionWriteStorage()) {
            takePicture();
        }
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivSelectPhoto)
    public void selectPhotoClicked() {
        selectImage();
    }

    @OnClick(R.id.numbersContainer)
    public void numbersClicked() {
        // The int argument picks which option dialog the helper builds: 1 for showing numbers
        // here, 0 for tiling in sizeClicked.
        dialog = SlidePuzzleHelper.showOptionDialog(this, slidePuzzleView, portrait, 1, R.string.title_show_numbers, this);
    }

    @OnClick(R.id.sizeContainer)
    public void sizeClicked() {
        dialog = SlidePuzzleHelper.showOptionDialog(this, slidePuzzleView, portrait, 0, R.string.title_select_tiling, this);
    }

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        mIsSoundActivated = !mIsSoundActivated;
        // The choice is saved before initSounds so it still holds the next time the activity is
        // created.
        SlidePuzzleHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_slide_puzzle);
        ButterKnife.bind(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initInterstitialAd();
        // Sound state is read from saved preferences here, before initViews, so ivSound already
        // shows the matching icon.
        initSounds(SlidePuzzleHelper.getSoundEnabled(this));
        initViews();
        displayMenu();
        // The board is built 200 ms later, once the layout has settled, instead of inside
        // onCreate; onDestroy clears this post if the activity goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        }, 200);

        // Cached puzzles shown by initViews stay visible while this fetch runs and are replaced
        // when it succeeds.
        getPuzzles();
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.slide_puzzle_title));

        // Two rows laid out horizontally, so the picture list scrolls sideways.
        GridLayoutManager layoutManager=new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mPuzzles.clear();
        mPuzzles.addAll(SlidePuzzleHelper.getPuzzles(this));
        mAdapter = new SlidePuzzleImagesAdapter(this, mPuzzles, this);
        rvImages.setLayoutManager(layoutManager);
        rvImages.setAdapter(mAdapter);
        // Starts the list at a position near the middle of the int range that is a multiple of the
        // puzzle count; with 7 puzzles, 2147483647/7 = 306783378, halved is 153391689, times 7 is
        // 1073741823.
        if (mPuzzles.size() >0) rvImages.getLayoutManager().scrollToPosition((Integer.MAX_VALUE/mPuzzles.size()/2) * mPuzzles.size());
        hideProgressBarPuzzle();
        hideProgressBar();
    }

    private void displayMenu() {
        // The menu is laid out for landscape, so a screen turned to portrait for a tall picture is
        // turned back here.
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);
        // Clearing the flag makes the next back press leave the activity instead of pausing.
        mIsGameStarted = false;
        displayInterstitialAd();
    }

    /**
     * Creates the model and the view that draws it, then applies the saved tile size and number
     * mode; setPuzzleSize here runs without force, so it scrambles only when the grid differs from
     * the 1 by 1 start.
     */
    private void initGame() {
        slidePuzzle = new SlidePuzzle();
        slidePuzzleView = new SlidePuzzleView(this, slidePuzzle);

        // The board view is wrapped in a button view, and the wrapper is what goes into
        // gameContainer.
        SlidePuzzleButtonView slidePuzzleButtonView = new SlidePuzzleButtonView(this, slidePuzzleView);

        gameContainer.addView(slidePuzzleButtonView);
        setPuzzleSize(SlidePuzzleHelper.getSlidePuzzleSize(this), false);
        tvNumbers.setText(getString(SlidePuzzleHelper.LABELS_SHOW_NUMBERS_ITEMS[SlidePuzzleHelper.getDisplayNumbers(this)]));
        slidePuzzleView.setShowNumbers(SlidePuzzleHelper.getDisplayNumbers(this));

        // A saved URI exists only after setBitmap stored a portrait picture and requested portrait
        // orientation, which restarts the activity; the picture is loaded again here.
        if (SlidePuzzleHelper.getCurrentImageUri(this) != null) {
            loadBitmap(Uri.parse(SlidePuzzleHelper.getCurrentImageUri(this)));
            // Must come after loadBitmap, because loadBitmap goes through setBitmap, which saves
            // the URI again; clearing it first would leave it saved.
            SlidePuzzleHelper.setCurrentImageUri(this, null);
            // Set after loading so the menu can still turn the screen back to landscape when it
            // next shows.
            portrait = true;
        }
    }

    @Override
    public void onBackPressed() {

        // Back while the game-over dialog shows returns to the menu; the dismissal is posted so it
        // runs after this back-key handling has finished.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialogFragmentGameOver.dismiss();
                    dialogFragmentGameOver = null;
                }
            });
        } else {
            // Same for a pause or option dialog: show the menu, then dismiss and forget the dialog
            // on a later turn of the handler.
            if (dialog != null && dialog.isShowing()) {
                displayMenu();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        dialog = null;
                    }
                });

            } else {
                // During play, back opens the pause dialog instead of leaving; only from the menu
                // with nothing showing does it fall through to the default back handling.
                if (mIsGameStarted) {
                    pauseGame();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void pauseGame() {
        if (mIsGameStarted) {
            mIsGameStarted = false;
            // Stored in dialog so a later back press or quit can dismiss it; the game flag is
            // cleared before it shows, so resume must set it again.
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("puzzle"));
        }
    }

    private void resumeGame() {
        if (!mIsGameStarted) {
            mIsGameStarted = true;
        }
    }

    /**
     * Resets the model to the current grid before shuffling, so a changed width or height takes
     * effect, then redraws the view.
     */
    private void scramble() {
        slidePuzzle.init(puzzleWidth, puzzleHeight);
        slidePuzzle.scramble();
        slidePuzzleView.invalidate();
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 19));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        // After each close a new ad is requested, so the next displayInterstitialAd has one ready.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdOpened(){
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(SlidePuzzleActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(SlidePuzzleActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // Shows an ad only when AdHelper says it is due and one has finished loading; otherwise
        // nothing happens.
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Turns one tile count into a grid that follows the picture's shape: the short side gets size
     * tiles and the long side gets size times the aspect ratio, cut down to a whole number.
     * Example: ratio 1.5, size 4, portrait gives 4 by 6, landscape gives 6 by 4.
     */
    public void setPuzzleSize(int size, boolean force) {
        float aspectRatio = SlidePuzzleHelper.getImageAspectRatio(slidePuzzleView);
        // The ratio is flipped to be at least 1, so it works for tall and wide pictures alike and
        // the result depends only on the portrait flag.
        aspectRatio = aspectRatio < 1 ? 1 / aspectRatio : aspectRatio;

        int tmpPuzzleWidth;
        int tmpPuzzleHeight;

        if (portrait) {
            tmpPuzzleWidth = size;
            tmpPuzzleHeight = (int) (size * aspectRatio);
        } else {
            tmpPuzzleWidth = (int) (size * aspectRatio);
            tmpPuzzleHeight = size;
        }

        // Rescrambling discards the player's progress, so it happens only when the grid really
        // changes or when the caller forces a fresh board.
        if (force || tmpPuzzleWidth != puzzleWidth || tmpPuzzleHeight != puzzleHeight) {
            puzzleWidth = tmpPuzzleWidth;
            puzzleHeight = tmpPuzzleHeight;
            scramble();
        }

        tvPuzzleSize.setText(SlidePuzzleHelper.sizeToString(this, puzzleWidth, puzzleHeight));
        // The chosen count is saved, not the computed grid, so the next picture sizes itself from
        // it again.
        SlidePuzzleHelper.setSlidePuzzleSize(this, size);
    }

    /**
     * Decodes in two passes over two separate streams: first only the size is read, then the
     * pixels are decoded with a sample size chosen from the screen size.
     */
    protected void loadBitmap(Uri uri) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            closeQuietly(boundsStream);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // For a wide picture on a tall screen the screen sides are swapped, so both sides are
            // compared with a screen turned the same way as the picture.
            if (options.outWidth > options.outHeight && width < height) {
                int tmp = width;
                width = height;
                height = tmp;
            }
            // downsample by a power of two when the image is larger than the screen
            if (width < options.outWidth || height < options.outHeight) {
                double widthRatio = width / (double) options.outWidth;
                double heightRatio = height / (double) options.outHeight;
                // The exponent is log base one half of the larger ratio, rounded. Example: screen
                // 1920 by 1080 after the swap, picture 4000 by 3000: ratios 0.48 and 0.36, the
                // larger is 0.48, log(0.48)/log(0.5) is about 1.06, rounded to 1, sample size 2,
                // so it decodes at 2000 by 1500.
                options.inSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(Math.max(widthRatio, heightRatio)) / Math.log(0.5)));
            } else {
                options.inSampleSize = 1;
            }

            // Keeps BitmapFactory from scaling for screen density, so only inSampleSize sets the
            // decoded size.
            options.inScaled = false;
            options.inJustDecodeBounds = false;
            InputStream bitmapStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
            closeQuietly(bitmapStream);
            if (bitmap == null) {
                AppHelper.showToastError(this, getString(R.string.error_could_not_load_image));
                return;
            }

            int cameraRotation = 0;
            //first check ContentResolver if this is an image from the system camera
            if (uri != null) {
                // Asks the content provider for the stored rotation; a null cursor or an empty
                // result leaves the rotation at 0.
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int orientation = cursor.getInt(0);
                        // A value of -1 is treated as having no rotation.
                        if (orientation != -1)
                            cameraRotation = orientation;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (cameraRotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(cameraRotation);
                // The bitmap is rebuilt turned upright, so the width and height that setBitmap
                // reads reflect the turned picture.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            // Set only after a successful decode, so a failed load leaves the previous picture's
            // URI in place.
            imageUri = uri;

            if (imageUri != null) {
                setBitmap(bitmap);
                startGame();
            } else {
                AppHelper.showToastError(this, getString(R.string.error_could_not_load_image_error));
            }
        } catch (FileNotFoundException e) {
            AppHelper.showToastError(this, getString(R.string.error_could_not_load_image_error));
        }
    }

    private void closeQuietly(InputStream stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Does nothing until initGame has built the model, which runs 200 ms after onCreate. Otherwise
     * it counts an ad action, shows the board, resets the move count and forces a fresh scrambled
     * grid from the saved size.
     */
    private void startGame() {
        if (this.slidePuzzle != null) {
            AdHelper.incrementInterstitialGameActionCount(this);
            menuContainer.setVisibility(View.INVISIBLE);
            gameContainer.setVisibility(View.VISIBLE);
            mIsGameStarted = true;
            this.slidePuzzle.setMoveCount(0);
            setPuzzleSize(SlidePuzzleHelper.getSlidePuzzleSize(this), true);
            tvPuzzleSize.setText(SlidePuzzleHelper.sizeToString(this, puzzleWidth, puzzleHeight));
            scramble();
        }
    }

    private void setBitmap(Bitmap bitmap) {
        // Tall pictures set portrait, and the tile count and screen orientation below follow that.
        this.portrait = bitmap.getWidth() < bitmap.getHeight();

        if (this.slidePuzzleView != null) {
            this.slidePuzzleView.setBitmap(bitmap);
            // Passes the grid's shorter side, so the new picture keeps the current tile count on
            // its short side while the long side is recomputed for its shape.
            setPuzzleSize(Math.min(puzzleWidth, puzzleHeight), true);
            tvPuzzleSize.setText(SlidePuzzleHelper.sizeToString(this, puzzleWidth, puzzleHeight));

            // Only portrait pictures with a URI are saved, because only they make the activity
            // restart on the orientation change below.
            if (this.portrait && this.imageUri != null) {
                SlidePuzzleHelper.setCurrentImageUri(this, this.imageUri.toString());
            }

            // Requesting an orientation different from the current one makes the system recreate
            // the activity, and initGame then restores the saved picture.
            this.setRequestedOrientation(this.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void selectImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Request code 0 is handled as a gallery result in onActivityResult.
        startActivityForResult(photoPickerIntent, 0);
    }

    private void takePicture() {
        File saveDir = AppHelper.getSaveDirectory();
        if (saveDir == null) {
            AppHelper.showToastError(this, getString(R.string.error_could_not_create_directory_to_store_photo));
            return;
        }
        // A fixed file name, so each new photo replaces the last one, and onActivityResult finds
        // it under the same name.
        File image = new File(saveDir, "photo.jpg");

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI from the app's FileProvider, whose authority is the
        // package name plus ".provider", instead of a raw file path.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", image);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(takePictureIntent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code that comes back with higher bits
        // set still matches 0 or 1.
        switch (requestCode & 0xffff) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no picture in data; the photo is read back from
                    // the file named in takePicture, and only if the file exists.
                    File image = new File(AppHelper.getSaveDirectory(), "photo.jpg");
                    if (image.exists()) {
                        Uri selectedImage = Uri.fromFile(image);
                        if (selectedImage != null) {
                            loadBitmap(selectedImage);
                        }
                    }
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    loadBitmap(selectedImage);
                }
                break;
        }
    }

    public void playSound(int sound) {
        if (mIsSoundActivated) {
            // Plays with full volume on both channels, priority 1, no repeat and normal speed, and
            // only while sound is on.
            mSoundPool.play(this.soundId[sound], 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    /**
     * Turning sound on loads every game sound into the shared pool and keeps the returned ids.
     * Turning it off releases the pool and drops the ids, so playSound must see sound off before
     * it can reach a missing array.
     */
    public void initSounds(boolean isSoundActivated) {
        mIsSoundActivated = isSoundActivated;

        if (isSoundActivated) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] ids = SlidePuzzleHelper.getSoundIds();
            soundId = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                soundId[i] = mSoundPool.load(this, ids[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
        }
    }

    /**
     * Stops the game, plays sound 0, then waits 1.5 s before showing an ad and the result dialog,
     * so the finishing move can be seen.
     */
    public void gameOver() {
        mIsGameStarted = false;
        playSound(0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayInterstitialAd();
                showGameOverDialog();
            }
        }, 1500);
    }

    private void showGameOverDialog() {
        GameScore gameScore = new GameScore();
        gameScore.game = "puzzle";
        // The score is the number of moves the model counted since startGame or the last scramble.
        gameScore.score = slidePuzzle.getMoveCount();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            // If a dialog with the same tag is still attached, no second one is opened; a detached
            // leftover is removed in the same transaction before the new one is added.
            if (prev.isAdded()) return;
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Loads the chosen online picture as a bitmap; on success it runs the same setBitmap and
     * startGame path as a local picture.
     */
    @Override
    public void onSlidePuzzleImageItemClick(int position) {
        Glide.with(this)
                .asBitmap()
                .load(mPuzzles.get(position).image.url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // submit() calls back on a Glide thread: the views are changed on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressBarPuzzle();
                                AppHelper.showToastError(SlidePuzzleActivity.this, getString(R.string.toast_error_connection));
                            }
                        });
                        // Returning false lets Glide go on with its own failure handling after the
                        // toast.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressBarPuzzle();
                                // Cleared before setBitmap so an online picture is never saved as
                                // the current URI, even if it is portrait.
                                imageUri = null;
                                setBitmap(resource);
                                startGame();
                            }
                        });
                        // Returning true marks the bitmap as handled here, so Glide does not pass
                        // it on to the target.
                        return true;
                    }
                })
                .submit();

    }

    public boolean hasPermissionWriteStorage(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted, request it
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    takePicture();

                }
                return;
            }
        }
    }

    @Override
    public void onResumeGameClicked() {
        // Only sets the flag back; the board stays as it was, so the same game goes on.
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // Returns to the menu first and dismisses the pause dialog on a later turn of the handler,
        // as onBackPressed does.
        displayMenu();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    @Override
    public void onRetryClicked() {
        // Posted so the new board is shuffled after the game-over dialog's click handling has
        // finished; the grid size stays the same.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIsGameStarted = true;
                scramble();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        onBackPressed();
    }

    private void getPuzzles() {
        // The spinner shows only when there is no cached list to display meanwhile.
        if (mPuzzles.size() == 0) showProgressBar();

        firstQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    hideProgressBar();
                    processQueryResult(task.getResult());
                } else if (mPuzzles.size() == 0) {
                    showRefreshButton();
                }
            }
        });
    }

    /**
     * Replaces the whole list with the fetched documents, storing each document id as the puzzle
     * key, then saves the list for the next start.
     */
    private void processQueryResult(QuerySnapshot result) {
        mPuzzles.clear();
        for (DocumentSnapshot document : result) {
            // Each document is mapped onto the Puzzle model by Firestore's field mapping.
            Puzzle puzzle = document.toObject(Puzzle.class);
            puzzle.key = document.getId();
            mPuzzles.add(puzzle);
        }

        SlidePuzzleHelper.setPuzzles(SlidePuzzleActivity.this, mPuzzles);
        mAdapter.notifyDataSetChanged();
        // Jumps back to the middle of the list with the same formula initViews uses, because the
        // puzzle count may have changed.
        if (mPuzzles.size() >0) rvImages.getLayoutManager().scrollToPosition((Integer.MAX_VALUE/mPuzzles.size()/2) * mPuzzles.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed initGame and game-over posts, and any posted dismissals, so none runs
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showProgressBarPuzzle() {
        loadingPuzzleLayout.setVisibility(View.VISIBLE);
        progressBarPuzzle.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }


    public void hideProgressBarPuzzle() {
        loadingPuzzleLayout.setVisibility(View.GONE);
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
    }

    @Override
    public void onChangeTiling(int size) {
        // Not forced, so picking the current size keeps the game in progress.
        setPuzzleSize(size, false);
    }

    @Override
    public void onChangeNumbers(int numbers) {
        // Applied only when the mode changes: it redraws the board, saves the choice, and relabels
        // the menu from the saved value.
        if (numbers != slidePuzzleView.getShowNumbers()){
            slidePuzzleView.setShowNumbers(numbers);
            slidePuzzleView.invalidate();
            SlidePuzzleHelper.setDisplayNumbers(this, numbers);
            tvNumbers.setText(getString(SlidePuzzleHelper.LABELS_SHOW_NUMBERS_ITEMS[SlidePuzzleHelper.getDisplayNumbers(this)]));
        }
    }

    @Override
    public void onCreateAccountClicked() {

    }

    @Override
    public void onSecondChanceClicked() {

    }
}
