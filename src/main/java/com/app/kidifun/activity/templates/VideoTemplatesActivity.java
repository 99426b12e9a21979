/*
 * Shows the templates of one VideoAct, passed in the launching intent, as swipeable pages with one
 * PlaceholderFragment per template, starting at a page given by the intent. Each page asks
 * UserHelper whether its template is unlocked. Unlocked pages show the zoomable image with copy,
 * print and email actions; locked pages show a blurred preview and an unlock button. The unlock
 * button opens the activity's dialog, which plays a rewarded video ad; the reward callback records
 * the unlock and redraws the current page. Fragments reach the shared VideoAct and the activity
 * through getActivity(), so they only work when hosted here.
 */
package com.app.kidifun.activity.templates;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.print.PrintHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.act.VideoActTemplate;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;
import com.viewpagerindicator.CirclePageIndicator;

import jp.wasabeef.blurry.Blurry;

public class VideoTemplatesActivity extends AppCompatActivity implements RewardedVideoAdListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicatorPages)
    CirclePageIndicator indicatorPages;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * getCount() and every fragment read their templates from this object.
     */
    private VideoAct videoAct;
    private SectionsPagerAdapter adapter;
    private Dialog dialog;
    /**
     * Template index whose unlock dialog was opened last; onRewarded() builds the unlock key from
     * it.
     */
    private int selectedTemplateIndex;
    /**
     * Starting page taken from the intent, 0 when the extra is absent.
     */
    private int position;
    private RewardedVideoAd mRewardedVideoAd;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_print_template);
        // Binding fills the @BindView fields that initViews() uses, so it must come first.
        ButterKnife.bind(this);

        // Must be set before initViews(), because attaching the adapter makes the pager call
        // getCount(), which reads videoAct.templates.
        videoAct = (VideoAct) getIntent().getSerializableExtra("intent_object");
        position = getIntent().getIntExtra("intent_position", 0);

        initViews();

        // Rewarded Ad
        initRewardAd();
        // Loading needs the instance created in initRewardAd(), so this order is required;
        // onResume, onPause and onDestroy also rely on that instance existing.
        loadRewardedVideoAd();
    }

    public void initViews() {
        tvTitle.setText(getString(R.string.video_templates_title));

        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The indicator is attached after the adapter so it can read the page count;
        // setCurrentItem then jumps to the requested page, e.g. position 2 opens the third
        // template.
        indicatorPages.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    /**
     * Builds pages on demand and records which fragments are currently instantiated, so the
     * activity can reach the live fragment of a page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps a position to its live fragment. instantiateItem adds entries and destroyItem
         * removes them, so a page the pager has dropped is absent and its lookup returns null.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the index is passed; the fragment fetches its template from the activity when
            // its view is created.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // One page per template; with three templates the pages are 0, 1 and 2.
            return videoAct.templates.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds instead of
            // calling getItem(), so registering here covers both new and restored fragments.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    private void initRewardAd() {
        // The ads SDK is initialised before the rewarded instance is requested.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(VideoTemplatesActivity.this);
        // This activity receives every ad callback, but only the close and reward callbacks do any
        // work.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadRewardedVideoAd() {
        // The ad unit id and the request both come from AdHelper.
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 1), AdHelper.getAdRequest(this));
    }

    private void showUnlockDialog(int templateIndex) {
        // Remembered before the dialog shows, because the reward callback arrives later and needs
        // to know which template was being unlocked.
        selectedTemplateIndex = templateIndex;
        // Dismissing an open dialog first keeps at most one unlock dialog on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogHelper.showDialogOkText(this, R.string.video_unlock_template_title, R.string.video_unlock_template_message, R.color.colorPrimary, R.string.video_unlock_watch_video, new DialogHelper.OnDialogAcceptDeclineInteraction() {
            @Override
            public void onAccept() {
                // If no ad has finished loading yet, the user gets an error toast instead and the
                // template stays locked.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    showToastAdNotLoaded();
                }
            }

            @Override
            public void onDecline() {

            }

            @Override
            public void onAction() {
            }
        });
    }

    public void showToastAdNotLoaded() {
        AppHelper.showToastError(this, getResources().getString(R.string.video_unlock_ad_not_loaded));
    }

    @Override
    public void onResume() {
        // The ad instance is resumed and paused in step with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open unlock dialog; only a back press with no dialog
        // showing leaves the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        } else {
            super.onBackPressed();
        }
    }

    public static class PlaceholderFragment extends Fragment {

        /**
         * Bundle key for the page index; arguments survive fragment recreation, unlike constructor
         * parameters.
         */
        private static final String ARG_TEMPLATE_INDEX = "template_index";
        /**
         * Template for this page, looked up in onCreateView.
         */
        private VideoActTemplate videoActivityTemplate;
        /**
         * This page's own index; it is also sent to the activity when unlock is tapped.
         */
        private int selectedTemplateIndex;
        Unbinder unbinder;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.ivTemplate)
        ZoomageView ivTemplate;
        @BindView(R.id.tvTemplateName)
        CustomFontTextView tvTemplateName;
        @BindView(R.id.lockerLayout)
        LinearLayout lockerLayout;
        @BindView(R.id.tvUnlock)
        CustomFontTextView tvUnlock;
        @BindView(R.id.lockedLayout)
        RelativeLayout lockedLayout;
        @BindView(R.id.fabCopy)
        FloatingActionButton fabCopy;
        @BindView(R.id.fabPrint)
        FloatingActionButton fabPrint;
        @BindView(R.id.fabEmail)
        FloatingActionButton fabEmail;
        @BindView(R.id.unlockedContainer)
        LinearLayout unlockedContainer;

        @OnClick(R.id.tvUnlock)
        public void unlockClicked() {
            ((VideoTemplatesActivity) getActivity()).showUnlockDialog(selectedTemplateIndex);
        }

        @OnClick(R.id.fabCopy)
        public void copyLinkClicked() {
            copyLinkToClipBoard();
        }

        @OnClick(R.id.fabEmail)
        public void emailClicked() {
            sendEmail();
        }

        @OnClick(R.id.fabPrint)
        public void printClicked() {
            // Captures the image view as it is currently drawn, so the printed bitmap is the
            // on-screen rendering rather than the downloaded file.
            ivTemplate.buildDrawingCache();
            Bitmap bm = ivTemplate.getDrawingCache();
            PrintHelper photoPrinter = new PrintHelper(getContext());
            // FILL scales the bitmap to cover the whole page, cropping whatever overflows the
            // page's aspect ratio.
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FILL);
            // The template name becomes the print job name.
            photoPrinter.printBitmap(videoActivityTemplate.name, bm);
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TEMPLATE_INDEX, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_video_template_link, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // The index comes from the arguments set in newInstance() and must be read before the
            // template lookup.
            selectedTemplateIndex = getArguments().getInt(ARG_TEMPLATE_INDEX);
            // Looks up this page's template in the host activity's VideoAct, so the fragment must
            // be hosted by VideoTemplatesActivity.
            videoActivityTemplate = ((VideoTemplatesActivity) getActivity()).videoAct.templates.get(selectedTemplateIndex);
            // Runs after binding, because updateUi() writes to the bound views.
            updateUi();
            return rootView;
        }

        private void copyLinkToClipBoard() {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the image URL, using "link" as the clip label.
            ClipData clip = ClipData.newPlainText("link", videoActivityTemplate.image.url);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.video_unlock_template_link_copied), Toast.LENGTH_SHORT).show();
        }

        private void sendEmail() {
            // SENDTO with a mailto URI limits the chooser to email apps; the subject carries the
            // template name and the body carries the image URL.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Kidi Fun - Modèle " + videoActivityTemplate.name);
            intent.putExtra(Intent.EXTRA_TEXT, "Lien du modèle : " + videoActivityTemplate.image.url);
            getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.about_email)));
        }

        public void updateUi() {
            tvTemplateName.setText(videoActivityTemplate.name);

            // Tints the loading spinner with the primary colour.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);

            // The unlock key combines the activity's VideoAct key with this page's index;
            // onRewarded() stores the same expression, so the two must stay in step.
            if (UserHelper.isTemplateUnlocked(getContext(), ((VideoTemplatesActivity) getActivity()).videoAct.key + selectedTemplateIndex)) {
                // Unlocked
                unlockedContainer.setVisibility(View.VISIBLE);
                lockedLayout.setVisibility(View.GONE);
                ivTemplate.setZoomable(true);
                ivTemplate.setEnabled(true);
                // The full image is loaded straight into the zoomable view.
                Glide.with(this).load(videoActivityTemplate.image.url).into(ivTemplate);
            } else {
                // Locked
                unlockedContainer.setVisibility(View.GONE);
                lockedLayout.setVisibility(View.VISIBLE);
                ivTemplate.setZoomable(false);
                ivTemplate.setEnabled(false);
                // Locked pages fetch a bitmap instead of loading into the view directly, so it can
                // be blurred before it is shown.
                Glide.with(this).asBitmap().load(videoActivityTemplate.image.url).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, and the view simply
                        // shows no image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Blurry shrinks the bitmap by the sampling factor before blurring. For
                        // example, an 800×600 image is blurred at 100×75 with radius 10, so the
                        // preview shows no fine detail.
                        Blurry.with(getContext()).radius(10).sampling(8).from(resource).into(ivTemplate);
                        // Returning true marks the result as handled here, so the blurred copy is
                        // what the view shows.
                        return true;
                    }
                }).submit();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bound view fields and click listeners once the view is gone, since the
            // fragment can outlive its view inside the pager.
            unbinder.unbind();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A shown rewarded ad is used up, so a new one is loaded for the next unlock.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Stores the unlock under the same key that updateUi() checks, then redraws the page the
        // pager is showing so its lock disappears without leaving the screen.
        UserHelper.addUnlockedTemplate(this, videoAct.key + selectedTemplateIndex);
        ((PlaceholderFragment) adapter.getRegisteredFragment(viewPager.getCurrentItem())).updateUi();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
