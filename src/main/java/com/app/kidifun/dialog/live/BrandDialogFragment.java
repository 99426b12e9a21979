/*
 * Shows a sponsor's details in a dialog. newInstance packs a Brand into the arguments and onCreate
 * reads it back. onCreateView binds the views, shows the name and logo, and starts a Firestore
 * fetch of the "brands" document keyed by brand.key. On success the returned link and text fields
 * are copied onto the same Brand object, and the summary, description and social icons appear only
 * where their text is non-empty. On failure or a missing document the spinner gives way to a
 * refresh icon that repeats the fetch, and the icon handlers build their links from the copied
 * fields.
 */
package com.app.kidifun.dialog.live;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.Brand;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class BrandDialogFragment extends DialogFragment {

    public final static String TAG = BrandDialogFragment.class.getSimpleName();

    @BindView(R.id.ivBrand)
    ImageView ivBrand;

    @BindView(R.id.tvName)
    CustomFontTextView tvName;
    @BindView(R.id.tvSummary)
    CustomFontTextView tvSummary;
    @BindView(R.id.tvDescription)
    CustomFontTextView tvDescription;

    @BindView(R.id.ivYoutube)
    ImageView ivYoutube;
    @BindView(R.id.ivInstagram)
    ImageView ivInstagram;
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    @BindView(R.id.ivWebsite)
    ImageView ivWebsite;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;

    /**
     * Set from the arguments in onCreate and later changed in place by getBrandInfo. onCreateView
     * and every click handler dereference it directly.
     */
    private Brand brand;
    private Unbinder unbinder;

    /**
     * The Brand travels in the arguments Bundle as a Serializable, so the framework can restore it
     * if the fragment is recreated.
     */
    public static BrandDialogFragment newInstance(Brand brand) {
        BrandDialogFragment dialog = new BrandDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("brand", brand);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Repeats the same Firestore fetch after a failed or missing-document load.
     */
    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        getBrandInfo();
    }

    /**
     * If brand.youtube is "abc", the URL is the YouTube channel path ending in /abc. An intent
     * restricted to the YouTube app package is tried first. If no activity matches,
     * ActivityNotFoundException leads to the same URL with no package, which any viewer can open.
     */
    @OnClick(R.id.ivYoutube)
    public void youtubeClicked() {
        String url = "https://www.youtube.com/channel/" + brand.youtube;
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setPackage("com.google.android.youtube");
            appIntent.setData(Uri.parse(url));
            startActivity(appIntent);

        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            startActivity(webIntent);
        }
    }

    /**
     * The _u/ path form is aimed at the Instagram app package. When that package cannot handle the
     * intent, the plain profile URL is opened without a package restriction.
     */
    @OnClick(R.id.ivInstagram)
    public void instagramClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://instagram.com/_u/" + brand.instagram));
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + brand.instagram)));
        }
    }

    @OnClick(R.id.ivFacebook)
    public void facebookClicked() {
        try {
            // throws when the Facebook app is not installed
            getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + brand.facebook)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + brand.facebook)));
        }
    }

    @OnClick(R.id.ivWebsite)
    public void websiteClicked() {
        String url = brand.website;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A tap on the outer background closes the dialog.
     */
    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked() {
        dismiss();
    }

    /**
     * A tap that reaches the dialog body also closes it, in the same way as the background.
     */
    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked() {
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built without newInstance, there are no arguments and brand stays
        // null.
        this.setStyle(STYLE_NO_TITLE, R.style.Dialog);

        if (getArguments() != null) {
            brand = (Brand) getArguments().getSerializable("brand");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_brand, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The spinner is visible from the start. Only a successful document fetch hides its
        // layout.
        showProgressBar();

        // The name comes straight from the argument Brand, so it appears before the fetch
        // completes.
        tvName.setText(getString(R.string.video_live_sponsored_by) + " " + brand.name);

        // The logo loads only when an image object is present. Otherwise ivBrand keeps whatever
        // the layout sets.
        if (brand.image != null) {
            Glide.with(getActivity())
                    .load(brand.image.mediumUrl)
                    .into(ivBrand);
        }

        getBrandInfo();

        return v;
    }

    private void getBrandInfo() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("brands").document(brand.key).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // The callback can arrive after onDestroyView has unbound the views. getView() is
                // then null, and touching the nulled fields would fail, so it returns early.
                if (getView() == null) return;
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        // Only this branch removes the loading layout. Both failure branches keep
                        // it and switch the spinner to the refresh icon.
                        hideProgressBar();
                        Brand brandInfo = document.toObject(Brand.class);
                        // Copying field by field keeps the name, key and image from the arguments
                        // while taking the links and texts from the server document.
                        brand.youtube = brandInfo.youtube;
                        brand.instagram = brandInfo.instagram;
                        brand.facebook = brandInfo.facebook;
                        brand.website = brandInfo.website;
                        brand.summary = brandInfo.summary;
                        brand.description = brandInfo.description;

                        if (brand.summary != null && brand.summary.length() > 0) {
                            tvSummary.setVisibility(View.VISIBLE);
                            tvSummary.setText(brand.summary);
                        } else {
                            tvSummary.setVisibility(View.GONE);
                        }
                        if (brand.description != null && brand.description.length() > 0) {
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(brand.description);
                        } else {
                            tvDescription.setVisibility(View.GONE);
                        }

                        // Each icon shows only when its value is non-null and non-empty, so its
                        // click handler always has a handle to append to the URL.
                        ivFacebook.setVisibility(brand.facebook != null && brand.facebook.length() > 0 ? View.VISIBLE : View.GONE);
                        ivWebsite.setVisibility(brand.website != null && brand.website.length() > 0 ? View.VISIBLE : View.GONE);
                        ivYoutube.setVisibility(brand.youtube != null && brand.youtube.length() > 0 ? View.VISIBLE : View.GONE);
                        ivInstagram.setVisibility(brand.instagram != null && brand.instagram.length() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        Log.d(TAG, "No such document");
                        showRefreshButton();
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                    showRefreshButton();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_NOT_FOCUSABLE stops the dialog window from taking input focus, so key events go to
        // the focusable window behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The transparent background removes the default dialog frame, so only the layout's own
        // containers are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Tints the indeterminate drawable with colorPrimary. SRC_ATOP keeps the drawable's own
        // alpha shape.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bar's space in the layout while the refresh icon is
        // shown.
        progressBar.setVisibility(View.INVISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        // Every failed fetch, including a missing document, also shows a connection-error toast.
        AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_connection));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after super has torn the view down. A second unbind would
        // throw.
        unbinder.unbind();
    }
}
