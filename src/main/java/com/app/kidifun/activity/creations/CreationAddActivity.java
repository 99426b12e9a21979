/*
 * Lets a signed-in user pick or shoot a photo for a video activity, crop it square, tint it with
 * preset filters and with brightness, contrast and saturation sliders, then upload it to Firebase
 * Storage and record an inactive creation on the local user. Control passes through activity
 * results: the gallery or camera result goes to UCrop, and the crop result decodes three bitmaps
 * and opens the editor. Preview renders start from a BITMAP_EDIT_SIZE base copy, while the upload
 * reapplies the chosen Filter to the full cropped bitmap. Three sibling layouts (select, edit,
 * sent) are toggled so one is visible at each step, and a shared dialog field lets back dismiss
 * whichever confirmation is open.
 */
package com.app.kidifun.activity.creations;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.Image;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.user.User;
import com.app.kidifun.util.ImageUtils;
import com.app.kidifun.util.image.FilterThumbnail;
import com.app.kidifun.util.image.FilterThumbnailAdapter;
import com.app.kidifun.util.image.FilterThumbnailManager;
import com.app.kidifun.util.image.ImageFilterHelper;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.StartPointSeekBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Receives preset thumbnail taps through FilterThumbnailCallback; initHorizontalList builds the
 * adapter with this activity as its callback, so onFilterThumbnailClick is the only way a preset
 * other than the first becomes currentFilter.
 */
public class CreationAddActivity extends AppCompatActivity implements FilterThumbnailAdapter.FilterThumbnailCallback {

    private static final String TAG = CreationAddActivity.class.getSimpleName();

    // size to which the photo is resized for the image editor
    public static final int BITMAP_EDIT_SIZE = 512;

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches it to
     * resume takePicture once the user grants access, so the user does not have to tap again.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 112;

    @BindView(R.id.cvTutorial)
    CardView cvTutorial;

    @BindView(R.id.rvFilterThumbnail)
    RecyclerView rvFilterThumbnail;

    /**
     * selectPhotoLayout, editPhotoLayout and photoSentLayout are the three screens of the flow;
     * each transition in this class shows one and hides the other two.
     */
    @BindView(R.id.selectPhotoLayout)
    RelativeLayout selectPhotoLayout;

    @BindView(R.id.editPhotoLayout)
    RelativeLayout editPhotoLayout;

    // Photo edition UI component
    @BindView(R.id.actionButtonsLayout)
    LinearLayout actionButtonsLayout;

    @BindView(R.id.imgCreationLayout)
    FrameLayout imgCreationLayout;

    /**
     * ivCreation shows the filtered preview; every render method replaces its bitmap with a new
     * object rather than drawing into the old one.
     */
    @BindView(R.id.ivCreation)
    ImageView ivCreation;

    /**
     * ivOriginal receives the unfiltered preview when the crop result arrives and is only shown or
     * hidden afterwards, so it keeps the photo without any filter.
     */
    @BindView(R.id.ivOriginal)
    ImageView ivOriginal;

    @BindView(R.id.ivShowOriginal)
    ImageView ivShowOriginal;

    @BindView(R.id.ivActivity)
    ImageView ivActivity;

    @BindView(R.id.pictureButtonsLayout)
    LinearLayout pictureButtonsLayout;

    @BindView(R.id.subFiltersButtonLayout)
    LinearLayout subFiltersButtonLayout;

    @BindView(R.id.subFiltersEditLayout)
    FrameLayout subFiltersEditLayout;

    @BindView(R.id.filtersLayout)
    FrameLayout filtersLayout;

    /**
     * The meaning of the two action labels depends on isEditingSubFilter: while browsing they show
     * the filters and modify strings, while a slider is open they show the cancel and finished
     * strings, as set in updateActionsButtonLabel.
     */
    @BindView(R.id.tvActionLeft)
    CustomFontTextView tvActionLeft;

    @BindView(R.id.tvActionRight)
    CustomFontTextView tvActionRight;

    @BindView(R.id.tvSelectedSubfilter)
    CustomFontTextView tvSelectedSubfilter;

    // Start point seekbar to modify brightness
    @BindView(R.id.spsbFilter)
    StartPointSeekBar spsbFilter;

    // Seekbar to modify contrast and saturation
    @BindView(R.id.sbFilter)
    AppCompatSeekBar sbFilter;

    @BindView(R.id.photoSentLayout)
    LinearLayout photoSentLayout;

    @BindView(R.id.fabTakePicture)
    FloatingActionButton fabTakePicture;

    @BindView(R.id.fabSelectPicture)
    FloatingActionButton fabSelectPicture;

    @BindView(R.id.fabBrightness)
    FloatingActionButton fabBrightness;

    @BindView(R.id.fabContrast)
    FloatingActionButton fabContrast;

    @BindView(R.id.fabSaturation)
    FloatingActionButton fabSaturation;

    @BindView(R.id.toolbar)
    android.widget.FrameLayout toolbar;

    @BindView(R.id.tvTitle)
    com.app.kidifun.view.CustomFontTextView tvTitle;

    @BindView(R.id.ivAction)
    ImageView ivAction;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvActivityTitle)
    CustomFontTextView tvActivityTitle;

    @BindView(R.id.tvPhotoSentTitle)
    CustomFontTextView tvPhotoSentTitle;

    @BindView(R.id.tvTutorial)
    CustomFontTextView tvTutorial;

    /**
     * Root reference of the default Firebase Storage bucket, set in onCreate; uploadImage creates
     * its object as a child of it.
     */
    private StorageReference storageReference;
    /**
     * Working preview at BITMAP_EDIT_SIZE, currently filtered and shown; each render replaces it
     * with a fresh copy, and during slider editing it holds the base that processSubFilter draws
     * on.
     */
    private Bitmap bitmap;
    /**
     * Full cropped bitmap kept unfiltered so uploadImage can apply the final filter at crop
     * resolution; set to null when the edit is discarded, which also stops uploadImage from
     * running.
     */
    private Bitmap bitmapOriginal;
    /**
     * Unfiltered BITMAP_EDIT_SIZE base from which every preview render starts; it is only ever
     * copied, never passed to a filter itself.
     */
    private Bitmap bitmapSave;

    private Uri filePath; // path file for image retrieved from gallery/camera
    private Uri croppedFilePath; // path file for image retrieved from cropping activity

    /**
     * True while a brightness, contrast or saturation slider is open; it decides what the left and
     * right action buttons do and which labels they show.
     */
    private boolean isEditingSubFilter;

    private VideoAct videoAct; // passed video

    /**
     * Scratch sub-filters driven by the sliders. They hold uncommitted values and are reseeded
     * from the committed current values each time updateFilerUi opens one, so a cancelled edit
     * simply leaves them stale until the next open.
     */
    private BrightnessSubFilter sfBrightness = new BrightnessSubFilter(0);
    private ContrastSubFilter sfContrast = new ContrastSubFilter(1.0f);
    private SaturationSubFilter sfSaturation = new SaturationSubFilter(1.0f);

    /**
     * Preset chosen from the thumbnails; saved slider values are written into its sub-filters, and
     * both the preview and the upload run it. It is null until initModificationLayout sets preset
     * 0.
     */
    private Filter currentFilter;

    private int currentSubFilter; // 0 = brightness || 1 = contrast || 2 = saturation
    /**
     * currentBrightness, currentContrast and currentSaturation are the committed values for
     * currentFilter; they seed the sliders and are refreshed on each thumbnail tap and each
     * Finished press.
     */
    private int currentBrightness; // valeur du point de départ
    private float currentContrast; // point de départ 1.
    private float currentSaturation; // point de départ 1.

    private FilterThumbnailAdapter thumbnailAdapter;
    /**
     * Handler bound to the thread that creates the activity, used to defer building the thumbnail
     * list; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared by the upload and discard confirmations so onBackPressed can close whichever one is
     * showing before offering anything else.
     */
    private Dialog dialog;

    /**
     * Toggles ivOriginal; the eye icon turns white with the open-eye drawable while the original
     * is visible and dimmed with the blind drawable otherwise, so the icon always reflects the
     * current state.
     */
    @OnClick(R.id.ivShowOriginal)
    public void showOriginalClicked() {

        if (ivOriginal.getVisibility() == View.VISIBLE) {
            ivOriginal.setVisibility(View.INVISIBLE);
            ivShowOriginal.setColorFilter(getResources().getColor(R.color.colorPrimaryNotSelected));
            ivShowOriginal.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_blind));
        } else {
            ivOriginal.setVisibility(View.VISIBLE);
            ivShowOriginal.setColorFilter(getResources().getColor(R.color.white));
            ivShowOriginal.setImageDrawable(getResources().getDrawable(R.drawable.ic_view));
        }
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tvTutorial)
    public void tutorialClicked() {
        // The rules screen is started with the right-slide request code so onActivityResult plays
        // the reverse slide when it returns.
        startActivityForResult(new Intent(this, CreationRulesActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Accepting dismisses the prompt and starts uploadImage; declining also clears the field, so
     * onBackPressed then treats no dialog as open.
     */
    @OnClick(R.id.ivAction)
    public void confirmModificationsClicked() {
        // ask for confirmation before uploading the creation
        dialog = DialogHelper.showDialogYesNoIcons(this, R.string.add_creations_finished_confirmation_title, R.string.add_creations_finished_confirmation_message, R.color.colorPrimary, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                dialog.dismiss();
                uploadImage();
            }

            @Override
            public void onDecline() {
                dialog.dismiss();
                dialog = null;
            }

            @Override
            public void onAction() {

            }
        });
    }

    @OnClick(R.id.tvActionLeft)
    public void actionLeftClicked() {

        // Outside editing the left button opens the preset list in place of the sub-filter
        // buttons. Inside editing it acts as Cancel: the slider closes and currentFilter is
        // rendered again, which drops the slider value because only saveSubFilterModifications
        // writes it into the filter.
        if (!isEditingSubFilter) {
            // when we are not editing a sub filter, show the filters list
            filtersLayout.setVisibility(View.VISIBLE);
            subFiltersButtonLayout.setVisibility(View.GONE);
        } else {
            // when we are in modification, cancel the modifications and move back to sub filters list
            isEditingSubFilter = false;
            subFiltersButtonLayout.setVisibility(View.VISIBLE);
            subFiltersEditLayout.setVisibility(View.GONE);
            applyCurrentFilter();
        }
        updateActionsButtonLabel();
    }

    @OnClick(R.id.tvActionRight)
    public void actionRightClicked() {

        // The right button always closes the preset list and slider and shows the sub-filter
        // buttons.
        filtersLayout.setVisibility(View.GONE);
        subFiltersEditLayout.setVisibility(View.GONE);
        subFiltersButtonLayout.setVisibility(View.VISIBLE);

        // With a slider open this is Finished: the value is saved into currentFilter before
        // applyCurrentFilter runs, and that order matters because rendering first would show the
        // old value.
        if (isEditingSubFilter) {
            // when we are in modification list, move back to sub filters list and keep the modification
            isEditingSubFilter = false;
            updateActionsButtonLabel();
            saveSubFilterModifications();
            applyCurrentFilter();
        } else {
            // otherwise just refresh the labels
            updateActionsButtonLabel();
        }
    }

    @OnClick(R.id.fabTakePicture)
    public void takePictureClicked() {

        // Signed-out users go to sign-in. Without storage permission hasPermissionWriteStorage
        // only starts the prompt and returns false, and the camera opens later from
        // onRequestPermissionsResult.
        User user = UserHelper.getConnectedUser(this);
        if (user == null) {
            goToSignIn();
        } else {
            if (hasPermissionWriteStorage()) {
                takePicture();
            }
        }
    }

    @OnClick(R.id.fabSelectPicture)
    public void selectPictureClicked() {

        // Gallery picking also needs a signed-in user but checks no storage permission here.
        User user = UserHelper.getConnectedUser(this);
        if (user == null) {
            goToSignIn();
        } else {
            selectImage();
        }
    }

    @OnClick(R.id.fabBrightness)
    public void brightnessClicked() {

        // The three sub-filter buttons differ only in the tag passed to updateFilerUi: 0
        // brightness, 1 contrast, 2 saturation. updateFilerUi must run before the label refresh
        // because it sets isEditingSubFilter.
        subFiltersButtonLayout.setVisibility(View.GONE);
        subFiltersEditLayout.setVisibility(View.VISIBLE);
        updateFilerUi(0);
        updateActionsButtonLabel();
    }

    @OnClick(R.id.fabContrast)
    public void contrastClicked() {

        subFiltersButtonLayout.setVisibility(View.GONE);
        subFiltersEditLayout.setVisibility(View.VISIBLE);
        updateFilerUi(1);
        updateActionsButtonLabel();
    }

    @OnClick(R.id.fabSaturation)
    public void saturationClicked() {

        subFiltersButtonLayout.setVisibility(View.GONE);
        subFiltersEditLayout.setVisibility(View.VISIBLE);
        updateFilerUi(2);
        updateActionsButtonLabel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_add);
        ButterKnife.bind(this);

        // The intent must carry a VideoAct under "intent_object": initUi reads its name and image
        // URL straight away, and the upload path and the new creation both use its key.
        videoAct = (VideoAct) getIntent().getSerializableExtra("intent_object");

        // retrieve Firebase external storage reference
        storageReference = FirebaseStorage.getInstance().getReference();

        initUi();
    }

    /**
     * Builds the horizontal preset list from the current preview bitmap. The work is posted to
     * mHandler so it runs after the current call returns, once initModificationLayout has
     * finished; onDestroy drops it if still pending.
     */
    private void initHorizontalList() {
        // Horizontal recycler view for filter list
        LinearLayoutManager layointManager = new LinearLayoutManager(CreationAddActivity.this);
        layointManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layointManager.scrollToPosition(0);
        rvFilterThumbnail.setLayoutManager(layointManager);
        rvFilterThumbnail.setHasFixedSize(true);

        // update the filter list
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                // One 120 by 120 thumbnail, scaled without bilinear filtering, is shared by all
                // eight entries; each entry's id equals its ImageFilterHelper index, which
                // onFilterThumbnailClick uses to fetch the full preset.
                Bitmap thumbImage = Bitmap.createScaledBitmap(bitmap, 120, 120, false);

                FilterThumbnailManager.clearThumbs();
                FilterThumbnailManager.addThumb(new FilterThumbnail(0, thumbImage, ImageFilterHelper.getFilter(0)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(1, thumbImage, ImageFilterHelper.getFilter(1)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(2, thumbImage, ImageFilterHelper.getFilter(2)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(3, thumbImage, ImageFilterHelper.getFilter(3)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(4, thumbImage, ImageFilterHelper.getFilter(4)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(5, thumbImage, ImageFilterHelper.getFilter(5)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(6, thumbImage, ImageFilterHelper.getFilter(6)));
                FilterThumbnailManager.addThumb(new FilterThumbnail(7, thumbImage, ImageFilterHelper.getFilter(7)));

                List<FilterThumbnail> thumbs = FilterThumbnailManager.processThumbs(CreationAddActivity.this);

                thumbnailAdapter = new FilterThumbnailAdapter(thumbs, CreationAddActivity.this);
                rvFilterThumbnail.setAdapter(thumbnailAdapter);
                thumbnailAdapter.notifyDataSetChanged();
            }
        });
    }

    // init UI component
    private void initUi() {

        // Resets the screen to photo selection with the confirm check hidden, since nothing can be
        // uploaded until a crop result arrives.
        tvTitle.setText(getString(R.string.add_creations_title));
        ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_mark_thin));
        ivAction.setVisibility(View.INVISIBLE);

        selectPhotoLayout.setVisibility(View.VISIBLE);
        editPhotoLayout.setVisibility(View.GONE);
        photoSentLayout.setVisibility(View.GONE);

        tvActivityTitle.setText(videoAct.name);
        // load the activity's image into the activity part of the edit layout
        Glide.with(this)
                .load(videoAct.image.mediumUrl)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_rectangle_white))
                .into(ivActivity);

        // initialize seekbar values
        spsbFilter.setAbsoluteMinMaxValue(-70.0, 70.0);
        // Brightness uses the centred slider from -70 to 70 so it can darken or brighten. Contrast
        // and saturation use progress 0..50 mapped to factor 1 + p / 50, so 0 gives 1.0, 25 gives
        // 1.5 and 50 gives 2.0; secondary progress at the max fills the whole track.
        sbFilter.setMax(50);
        sbFilter.setSecondaryProgress(50);
    }

    // update the seekBar for the clicked subFilter
    // subFilter Tag = 0 -> brightness
    // subFilter Tag = 1 -> contrast
    // subFilter Tag = 2 -> saturation
    private void updateFilerUi(int subFilterTag) {

        isEditingSubFilter = true;

        // Both sliders are hidden first; the matching case shows the one it uses.
        spsbFilter.setVisibility(View.GONE);
        sbFilter.setVisibility(View.GONE);

        currentSubFilter = subFilterTag;
        // Order matters: this rebuilds bitmap with every other sub-filter of currentFilter, and
        // processSubFilter then layers the scratch sub-filter on a copy of it, so the preview
        // never counts the edited adjustment twice.
        applyCurrentFilterExceptOneSubFilter(subFilterTag);

        switch (subFilterTag) {

            case 0:
                // brightness filter
                spsbFilter.setVisibility(View.VISIBLE);
                tvSelectedSubfilter.setText(getString(R.string.creations_filter_brightness));
                // Reseeds the scratch brightness from the committed value so an earlier cancelled
                // edit does not reappear when the slider opens.
                sfBrightness.setBrightness(currentBrightness);
                processSubFilter(sfBrightness);
                spsbFilter.setProgress(currentBrightness);
                spsbFilter.setOnSeekBarChangeListener(new StartPointSeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onOnSeekBarValueChange(StartPointSeekBar spSeekBar, double value) {

                        // Fractional slider values are truncated toward zero, e.g. 12.7 becomes 12
                        // and -12.7 becomes -12.
                        sfBrightness.setBrightness((int) value);
                        processSubFilter(sfBrightness);
                    }
                });

                break;

            case 1:
                // contrast filter
                sbFilter.setVisibility(View.VISIBLE);
                tvSelectedSubfilter.setText(getString(R.string.creations_filter_contrast));
                sfContrast.setContrast(currentContrast);
                processSubFilter(sfContrast);
                // Inverse of the listener mapping: a committed contrast of 1.5 gives progress (1.5
                // - 1) * 50 = 25.
                sbFilter.setProgress((int) ((currentContrast - 1.0f) * 50.0f));
                sbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean arg2) {

                        // Progress 10 gives contrast 1.0 + 10 / 50 = 1.2; the float divisor keeps
                        // the fraction that integer division would lose.
                        sfContrast.setContrast(1.0f + (progresValue / 50.0f));
                        processSubFilter(sfContrast);
                    }
                });

                break;

            case 2:
                // saturation filter
                sbFilter.setVisibility(View.VISIBLE);
                tvSelectedSubfilter.setText(getString(R.string.creations_filter_saturation));

                sfSaturation.setLevel(currentSaturation);
                processSubFilter(sfSaturation);
                // Same mapping as contrast: saturation 1.2 gives progress 10, and progress 10 maps
                // back to 1.2.
                sbFilter.setProgress((int) ((currentSaturation - 1.0f) * 50.0f));
                sbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean arg2) {

                        sfSaturation.setLevel(1.0f + (progresValue / 50.0f));
                        processSubFilter(sfSaturation);
                    }
                });

                break;
        }
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every pending post, including a thumbnail
     * build that has not run yet, so it cannot touch views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // don't forget the remove the callbacks
        mHandler.removeCallbacksAndMessages(null);
    }

    // get an image from the gallery
    private void selectImage() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 0 routes the picked image to the gallery case of onActivityResult.
        startActivityForResult(intent, 0);
    }

    // open the camera to take a picture
    private void takePicture() {

        // check if we have permission to create a directory in the device storage
        File directory = AppHelper.getSaveDirectory();
        // A null directory stops the camera launch with an error toast. Otherwise the photo always
        // goes to photo.jpg in that directory, replacing the previous shot; the camera gets a
        // FileProvider content URI whose authority is the package name plus ".provider", which
        // must match a provider declared for the app, and request code 1 makes onActivityResult
        // rebuild the same path.
        if (directory == null) {
            AppHelper.showToastError(this, getString(R.string.error_could_not_create_directory_to_store_photo));
        } else {
            // the directory was created or already exists, now create the file we'll store the picture
            File photo = new File(directory, "photo.jpg");

            // create a new camera intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // set the directory and file name to use
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photo));
            // launch the camera
            startActivityForResult(intent, 1);
        }
    }

    // update the label of the actionLeft and actionRight buttons based on the context
    private void updateActionsButtonLabel() {

        // While editing both labels are white. Otherwise the white label marks the open panel:
        // left while the preset list is visible, right while the sub-filter buttons are, with the
        // other label dimmed.
        if (isEditingSubFilter) {
            tvActionLeft.setText(getString(R.string.add_creations_cancel));
            tvActionRight.setText(getString(R.string.add_creations_finished));
            tvActionLeft.setTextColor(getResources().getColor(R.color.white));
            tvActionRight.setTextColor(getResources().getColor(R.color.white));

        } else {
            tvTitle.setText(getString(R.string.add_creations_title));
            tvActionLeft.setText(getString(R.string.add_creations_filters));
            tvActionRight.setText(getString(R.string.add_creations_modify));

            if (filtersLayout.getVisibility() == View.VISIBLE) {
                tvActionLeft.setTextColor(getResources().getColor(R.color.white));
                tvActionRight.setTextColor(getResources().getColor(R.color.colorPrimaryNotSelected));
            } else {
                tvActionLeft.setTextColor(getResources().getColor(R.color.colorPrimaryNotSelected));
                tvActionRight.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code carrying extra upper bits still
        // matches these cases.
        switch (requestCode & 0xffff) {

            // result coming from the gallery
            case 0:

                // A cancelled pick or a result without a URI leaves the screen unchanged.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    filePath = data.getData();
                    startCroppingActivity();
                }
                break;

            // result coming from the camera
            case 1:

                // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to the given file instead of
                // returning the image, so the path from takePicture is rebuilt and checked for
                // existence before cropping.
                if (resultCode == RESULT_OK) {
                    // check that the file exists.
                    File photo = new File(AppHelper.getSaveDirectory(), "photo.jpg");
                    if (photo.exists()) {
                        // get a uri pointer to the new file
                        Uri uri = Uri.fromFile(photo);
                        if (uri != null) {
                            filePath = uri;
                            startCroppingActivity();
                        }
                    }
                }

                break;

            // result coming from cropping activity
            case UCrop.REQUEST_CROP:
                // A successful crop is square and at most 1080 by 1080, per the options in
                // startCroppingActivity.
                if (resultCode == RESULT_OK) {
                    filePath = UCrop.getOutput(data);

                    try {
                        // A decode failure is only logged; since the layouts are switched after
                        // decoding, the screen stays on photo selection.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        // Three bitmaps come from one decode: bitmapOriginal at crop size for
                        // upload, bitmapSave resized with BITMAP_EDIT_SIZE for both sides as the
                        // render base, and bitmap as a mutable working copy of that base.
                        bitmapOriginal = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        bitmapSave = ImageUtils.getResizedBitmap(bitmap, BITMAP_EDIT_SIZE, BITMAP_EDIT_SIZE, false);
                        bitmap = bitmapSave.copy(Bitmap.Config.ARGB_8888, true);

                        ivCreation.setImageBitmap(bitmap);
                        // ivOriginal keeps this unfiltered object; later renders assign new copies
                        // to the bitmap field, so the original view stays unfiltered.
                        ivOriginal.setImageBitmap(bitmap);
                        selectPhotoLayout.setVisibility(View.GONE);
                        editPhotoLayout.setVisibility(View.VISIBLE);
                        photoSentLayout.setVisibility(View.GONE);
                        initModificationLayout();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable error = UCrop.getError(data);
                    error.printStackTrace();
                }
                break;

            // error showed by cropping activity
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                cropError.printStackTrace();
                break;

            // return from the rules activity
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
                // Screens opened from here slide in from the right, so the reverse slide plays
                // when they return.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            // return from the sign in activity
            case Constant.REQUEST_CODE_USER_PROFILE:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    // initialize the modification layout
    private void initModificationLayout() {

        // Opens the editor on the preset list with the committed values at their neutral start
        // (brightness 0, factors 1.0) and preset 0. applyCurrentFilter needs currentFilter set, so
        // it comes last; the confirm check becomes visible only now that something can be
        // uploaded.
        ivAction.setVisibility(View.VISIBLE);
        filtersLayout.setVisibility(View.VISIBLE);
        subFiltersButtonLayout.setVisibility(View.GONE);
        subFiltersEditLayout.setVisibility(View.GONE);

        currentBrightness = 0;
        currentContrast = 1.0f;
        currentSaturation = 1.0f;

        updateActionsButtonLabel();
        initHorizontalList();

        currentFilter = ImageFilterHelper.getFilter(0);
        applyCurrentFilter();
    }

    private void startCroppingActivity() {

        // Crops filePath into a fixed cache file, replaced on each run, forcing a 1:1 ratio and at
        // most 1080 by 1080 output; the result returns under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();

        // Gestures are set per UCrop tab: the scale tab only scales, the rotate tab only rotates,
        // and the aspect ratio tab allows all gestures.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Caps the size at which UCrop decodes the source image for its editor.
        options.setMaxBitmapSize(1080);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setRootViewBackgroundColor(ContextCompat.getColor(this, R.color.black));
        options.setToolbarTitle(getString(R.string.add_creations_ucrop_title));
        croppedFilePath = Uri.fromFile(new File(getCacheDir(), "creation.jpg"));
        UCrop.of(filePath, croppedFilePath).withAspectRatio(1, 1).withMaxResultSize(1080, 1080).withOptions(options).start(this, UCrop.REQUEST_CROP);
    }

    // upload the image into Firebase
    private void uploadImage() {

        // Upload needs a signed-in, non-anonymous Firebase user and a cropped image; otherwise
        // nothing happens and no message is shown.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null && !firebaseUser.isAnonymous() && bitmapOriginal != null) {

            // The filter is applied to a copy of the full-size bitmap rather than the
            // BITMAP_EDIT_SIZE preview, so the upload keeps the cropped resolution with the chosen
            // look.
            Bitmap bitmapUpload = bitmapOriginal.copy(Bitmap.Config.ARGB_8888, true);
            currentFilter.processFilter(bitmapUpload);
            // The filtered copy is encoded as JPEG at quality 100 entirely in memory before the
            // upload starts.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmapUpload.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // The storage name joins videoAct.key and the Firebase uid under temp_creations, so a
            // second upload by the same user for the same activity targets the same object.
            byte[] data = baos.toByteArray();

            // create a child in Firebase with the name we want and the data to upload
            final UploadTask uploadTask = storageReference.child("temp_creations/kidifan___" + videoAct.key + "___" + firebaseUser.getUid()).putBytes(data);

            // The progress dialog cannot be cancelled by back or outside taps and takes no focus;
            // tvCancel is its only exit, and it cancels the task before closing.
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_loading_progression);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);

            TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
            final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
            final ProgressBar pbLoader = (ProgressBar) dialog.findViewById(R.id.pbLoader);
            progressBar.setMax(100);
            pbLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uploadTask.cancel();
                    dialog.dismiss();
                }
            });

            // The dialog is shown before listeners are attached; a Task still calls listeners
            // added after it has already completed, so no result is missed.
            dialog.show();

            // add success listener when the upload is done
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    // The creation is recorded only after the bytes are stored: inactive, tied to
                    // the activity key, with an empty Image, and the updated user is handed back
                    // to UserHelper.
                    dialog.dismiss();

                    // create a new inactive creation
                    User user = UserHelper.getConnectedUser(CreationAddActivity.this);
                    Creation creation = new Creation();
                    creation.activityKey = videoAct.key;
                    creation.active = false;
                    creation.image = new Image();
                    user.addCreation(creation);
                    UserHelper.setConnectedUser(CreationAddActivity.this, user);

                    displayPhotoSentLayout();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {

                    dialog.dismiss();
                    AppHelper.showToastError(CreationAddActivity.this, getString(R.string.toast_error_generic));
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {

                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {

                    Log.i(TAG, "addOnProgressListener: " + taskSnapshot.getBytesTransferred());
                    // Percentage of bytes sent, e.g. 256000 of 1024000 bytes gives 25; the double
                    // arithmetic keeps integer division from rounding it to 0.
                    double progress = 100.0 * (double) taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount();
                    progressBar.setProgress((int) progress);
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    AppHelper.showToastError(CreationAddActivity.this, getString(R.string.toast_error_generic));
                    Toast.makeText(CreationAddActivity.this, getString(R.string.toast_file_upload_canceled), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onFilterThumbnailClick(FilterThumbnail filterThumbnail) {

        // Swaps in the tapped preset and copies its brightness, contrast and saturation values
        // into the committed fields so the sliders open at that preset's values.
        currentFilter = ImageFilterHelper.getFilter(filterThumbnail.id);

        // retrieve the modification of the filter and apply it
        for (int i = 0; i < currentFilter.getSubFilters().size(); i++) {
            if (currentFilter.getSubFilters().get(i).getTag().equals(String.valueOf(0))) {
                currentBrightness = ((BrightnessSubFilter) currentFilter.getSubFilters().get(i)).getBrightness();
            } else if (currentFilter.getSubFilters().get(i).getTag().equals(String.valueOf(1))) {
                currentContrast = ((ContrastSubFilter) currentFilter.getSubFilters().get(i)).getContrast();
            } else if (currentFilter.getSubFilters().get(i).getTag().equals(String.valueOf(2))) {
                currentSaturation = ((SaturationSubFilter) currentFilter.getSubFilters().get(i)).getSaturation();
            }
        }
        applyCurrentFilter();
    }

    // save the sub filter modification for the current filter selected
    private void saveSubFilterModifications() {

        // Copies the scratch value of the open slider into both the committed field and the
        // matching sub-filter of currentFilter, stopping at the first match. If currentFilter has
        // no sub-filter with that tag, nothing is saved and the next render drops the adjustment.
        for (int i = 0; i < currentFilter.getSubFilters().size(); i++) {
            if (currentFilter.getSubFilters().get(i).getTag().equals(String.valueOf(currentSubFilter))) {

                switch (currentSubFilter) {

                    case 0:
                        // brightness filter
                        currentBrightness = sfBrightness.getBrightness();
                        ((BrightnessSubFilter) currentFilter.getSubFilters().get(i)).setBrightness(currentBrightness);
                        break;

                    case 1:
                        // contrast filter
                        currentContrast = sfContrast.getContrast();
                        ((ContrastSubFilter) currentFilter.getSubFilters().get(i)).setContrast(currentContrast);
                        break;

                    case 2:
                        // saturation filter
                        currentSaturation = sfSaturation.getSaturation();
                        ((SaturationSubFilter) currentFilter.getSubFilters().get(i)).setLevel(currentSaturation);
                        break;
                }
                break;
            }
        }
    }

    private void applyCurrentFilter() {

        // Renders currentFilter on a fresh copy of bitmapSave so presets and adjustments never
        // stack on an already filtered image; the copy is then shown, relying on processFilter
        // writing into it. Without bitmapSave nothing is rendered.
        if (bitmapSave != null) {
            // make a copy of the bitmap and apply the filter on it
            bitmap = bitmapSave.copy(Bitmap.Config.ARGB_8888, true);
            currentFilter.processFilter(bitmap);
            ivCreation.setImageBitmap(bitmap);
        }
    }

    private void applyCurrentFilterExceptOneSubFilter(int subFilterTag) {

        // Applies every sub-filter of currentFilter except those tagged subFilterTag. Example:
        // editing contrast on a preset with brightness and contrast shows only the brightness
        // here, then processSubFilter adds the slider's contrast, so the edited adjustment runs
        // last, whatever its place in the preset.
        if (bitmapSave != null) {
            bitmap = bitmapSave.copy(Bitmap.Config.ARGB_8888, true);
            for (int i = 0; i < currentFilter.getSubFilters().size(); i++) {
                if (!currentFilter.getSubFilters().get(i).getTag().equals(String.valueOf(subFilterTag))) {
                    currentFilter.getSubFilters().get(i).process(bitmap);
                }
            }
            ivCreation.setImageBitmap(bitmap);
        }
    }

    private void processSubFilter(SubFilter subFilter) {

        // Each slider move works on a new copy of bitmap, so the previous move is discarded rather
        // than compounded; bitmap stays the base set by applyCurrentFilterExceptOneSubFilter.
        Bitmap modifiedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        ivCreation.setImageBitmap(subFilter.process(modifiedBitmap));
    }

    // Display the layout informing the user creation has been added successfully
    private void displayPhotoSentLayout() {

        // Hides the confirm check along with the editor so the finished creation cannot be sent
        // again from this screen.
        selectPhotoLayout.setVisibility(View.GONE);
        editPhotoLayout.setVisibility(View.GONE);
        photoSentLayout.setVisibility(View.VISIBLE);
        ivAction.setVisibility(View.GONE);
    }

    // show the login activity screen
    private void goToSignIn() {
        // Uses the profile request code so the reverse slide plays when sign-in returns.
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {

        // show alert when user press back button to cancel the creation
        if (editPhotoLayout.getVisibility() == View.VISIBLE) {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            } else {
                dialog = DialogHelper.showDialogYesNoIcons(this, R.string.add_creations_cancel_publish_title, R.string.add_creations_cancel_publish_message, R.color.red, new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        // Discarding returns to photo selection, clears the photo references,
                        // recycles the working and base preview bitmaps and hides the confirm
                        // check again.
                        selectPhotoLayout.setVisibility(View.VISIBLE);
                        photoSentLayout.setVisibility(View.GONE);
                        editPhotoLayout.setVisibility(View.GONE);
                        filePath = null;
                        ivCreation.setImageDrawable(null);
                        bitmap.recycle();
                        bitmap = null;
                        bitmapSave.recycle();
                        bitmapSave = null;
                        bitmapOriginal = null;
                        ivAction.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDecline() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAction() {

                    }
                });
            }
        } else {
            super.onBackPressed();
        }
    }

    // Check if the app is allowed to write into storages
    public boolean hasPermissionWriteStorage() {

        // we check if we have permission to by making this query.  If we get denied we ask.
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // if we are allowed we just return true
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // we have to ask, so we wait for a result
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            // False only means the prompt was started; the caller must not open the camera now,
            // because the answer arrives later in onRequestPermissionsResult.
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // The camera opens only on a grant; a denial, or an empty result when the prompt
                // is interrupted, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // open the camera
                    takePicture();
                }
            }
        }
    }
}
