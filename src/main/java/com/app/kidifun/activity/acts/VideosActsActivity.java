/*
 * Shows a two-column grid of video activities for one section named by the launching intent, loads
 * them off the main thread, and narrows them with four filter kinds plus a free-text search. Four
 * floating buttons share one filter list panel: picking an entry stores it per section through
 * VideoHelper, redraws that button's icon and reruns the adapter's filter, whose completion
 * callback refreshes the empty-list message and closes the panel. mFilterOpenedId records which
 * list is open (0 category, 1 cost, 2 duration, 3 difficulty) or null. Back closes the search bar
 * first, then the panel, then the screen, and a keyboard-height observer sizes a spacer view while
 * resumed.
 */
package com.app.kidifun.activity.acts;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.acts.adapter.VideoActAdapter;
import com.app.kidifun.activity.acts.adapter.VideoActFilterAdapter;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.activity.videos.adapter.VideoFilterAdapter;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.task.GetActsAsyncTask;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.video.VideoFilter;
import com.app.kidifun.util.itemDecoration.GridSpaceItemDecoration;
import com.app.kidifun.util.keyboard.KeyboardHeightProvider;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class VideosActsActivity extends AppCompatActivity implements VideoActAdapter.OnVideoItemClick,
        VideoFilterAdapter.OnVideoFilterInteraction, VideoActFilterAdapter.OnVideoFilterInteraction, KeyboardHeightProvider.KeyboardHeightObserver {

    public static final String TAG = VideosActsActivity.class.getSimpleName();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.etSearch)
    CustomFontEditText etSearch;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.filterContainer)
    LinearLayout filterContainer;
    @BindView(R.id.tvFilterTitle)
    CustomFontTextView tvFilterTitle;
    @BindView(R.id.rvVideoFilters)
    RecyclerView rvVideoFilters;
    @BindView(R.id.tvClearFilters)
    CustomFontTextView tvClearFilters;
    @BindView(R.id.filterBackgroundLayout)
    FrameLayout filterBackgroundLayout;
    @BindView(R.id.fabFilterCost)
    FloatingActionButton fabFilterCost;
    @BindView(R.id.fabFilterCategory)
    FloatingActionButton fabFilterCategory;
    @BindView(R.id.fabFilterDuration)
    FloatingActionButton fabFilterDuration;
    @BindView(R.id.fabFilterDifficulty)
    FloatingActionButton fabFilterDifficulty;
    @BindView(R.id.tvMessageEmptyList)
    CustomFontTextView tvMessageEmptyList;
    @BindView(R.id.noItemsFoundLayout)
    FrameLayout noItemsFoundLayout;
    @BindView(R.id.cvNoItemsFound)
    CardView cvNoItemsFound;
    @BindView(R.id.filterButtonsLayout)
    LinearLayout filterButtonsLayout;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.vKeyboardSpace)
    FrameLayout vKeyboardSpace;

    /**
     * Every loaded activity, unfiltered; handed to VideoActAdapter at construction and compared
     * with the adapter's item count to tell "nothing loaded yet" apart from "everything filtered
     * out".
     */
    private List<VideoAct> mVideoActivities = new ArrayList<>();
    private VideoActAdapter mAdapter;
    /**
     * Entries of the open filter panel; showFilters clears and refills this same list object,
     * which mAdapterFilters was built with.
     */
    private List<VideoFilter> mVideoFilters = new ArrayList<>();
    private VideoActFilterAdapter mAdapterFilters;
    /**
     * Id of the open filter list, 0 to 3, or null when the panel is closed; lets a second tap on
     * the same button close it.
     */
    private Integer mFilterOpenedId;
    /**
     * Section string from the "intent_object" extra; it selects the categories to load and keys
     * every stored filter selection. onCreate expects the extra to be present, since
     * setSectionTitle calls equals on it.
     */
    private String videoSection;
    private KeyboardHeightProvider keyboardHeightProvider;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.fabFilterCategory)
    public void filterCategoryClicked() {

        clearFilterButtonsColor();

        // Tints are reset first so at most one button is yellow; a tap on the button whose list is
        // already open closes it, any other state opens the category list (id 0). The three
        // handlers below repeat this with ids 1, 2 and 3.
        if (mFilterOpenedId != null && mFilterOpenedId == 0) {
            hideFilterList();
        } else {
            fabFilterCategory.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            showFilters(0);
        }
    }

    @OnClick(R.id.fabFilterCost)
    public void filterCostClicked() {

        clearFilterButtonsColor();

        if (mFilterOpenedId != null && mFilterOpenedId == 1) {
            hideFilterList();
        } else {
            fabFilterCost.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            showFilters(1);
        }
    }

    @OnClick(R.id.fabFilterDuration)
    public void filterDurationClicked() {

        clearFilterButtonsColor();

        if (mFilterOpenedId != null && mFilterOpenedId == 2) {
            hideFilterList();
        } else {
            fabFilterDuration.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            showFilters(2);
        }
    }

    @OnClick(R.id.fabFilterDifficulty)
    public void filterDifficultyClicked() {

        clearFilterButtonsColor();

        if (mFilterOpenedId != null && mFilterOpenedId == 3) {
            hideFilterList();
        } else {
            fabFilterDifficulty.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            showFilters(3);
        }
    }

    @OnClick(R.id.tvClearFilters)
    public void clearFiltersClicked() {
        // Closing the search bar also clears the search text. The four stored selections are set
        // to id 0 before initFiltersButtons, because each button's icon is read back from the
        // stored value.
        updateSearchBarUi(false);
        VideoHelper.setFilterSelectedId(VideosActsActivity.this, 0, 0, videoSection);
        VideoHelper.setFilterSelectedId(VideosActsActivity.this, 1, 0, videoSection);
        VideoHelper.setFilterSelectedId(VideosActsActivity.this, 3, 0, videoSection);
        VideoHelper.setFilterSelectedId(VideosActsActivity.this, 2, 0, videoSection);
        initFiltersButtons();
        filterActivities();
    }

    @OnClick(R.id.ivAction)
    public void searchClicked() {
        // The action icon toggles search; opening it closes any filter panel so the two never show
        // together.
        if (etSearch.getVisibility() == View.VISIBLE) {
            updateSearchBarUi(false);
        } else {
            hideFilterList();
            updateSearchBarUi(true);
        }
    }

    @OnClick(R.id.filterContainer)
    public void filterContainerClicked() {
        hideFilterList();
    }

    @OnClick(R.id.filterBackgroundLayout)
    public void filterBackContainerClicked() {
        hideFilterList();
    }

    // Consumes clicks so they don't reach the views behind the filter buttons
    @OnClick(R.id.filterButtonsLayout)
    public void filterButtonsLayoutClicked() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_acts);
        // Binding must come before setSectionTitle and initUi, which both use the bound views.
        ButterKnife.bind(this);
        videoSection = getIntent().getStringExtra("intent_object");
        setSectionTitle(videoSection);
        initUi();
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer per press: search bar, then filter panel, then the activity
        // itself.
        if (etSearch.getVisibility() == View.VISIBLE) {
            updateSearchBarUi(false);
        } else {
            if (isFilterListOpened()) {
                hideFilterList();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void setSectionTitle(String videoSection) {
        // Any section other than "recipe" gets the tutorials title.
        if (videoSection.equals("recipe")) {
            tvTitle.setText(R.string.main_recipes);
        } else {
            tvTitle.setText(R.string.main_tutorials);
        }
    }

    private void initUi() {

        ivAction.setVisibility(View.VISIBLE);
        // The spinner stays until the load callback in getActivities hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        mVideoActivities.clear();
        filterContainer.setVisibility(View.GONE);

        mAdapter = new VideoActAdapter(this, mVideoActivities, videoSection, this);
        // Two-column staggered grid; the spacing decoration uses the same column count and one
        // spacing value for both directions.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.eighth_margin);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, spacingInPixels, spacingInPixels));

        mAdapterFilters = new VideoActFilterAdapter(this, mVideoFilters, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideoFilters.setLayoutManager(mLayoutManager);
        rvVideoFilters.setAdapter(mAdapterFilters);
        rvVideoFilters.setHasFixedSize(true);

        // The buttons show the stored selections at once; with the list still empty,
        // checkVideoEmptyList keeps the grid visible and filterActivities does nothing.
        initFiltersButtons();
        checkVideoEmptyList();

        filterActivities();
        filterContainer.setVisibility(View.GONE);
        mFilterOpenedId = null;
        // Needs mAdapter to exist already, because closing the search bar passes null text to it
        // and refilters.
        updateSearchBarUi(false);

        getActivities();

        // Every keystroke reruns the filter with the full current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performSearchVideoByText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // start() runs in a later main-thread message posted to parentLayout rather than inside
        // onCreate; onResume, onPause and onDestroy then attach, detach and close the provider.
        parentLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    private void getActivities() {
        // Categories belonging to the section are passed as an array; isRealData is false when the
        // application reports debug mode.
        List<String> videoCategories = VideoHelper.getVideoCategories(videoSection);
        boolean isRealData = !KidiFunApplication.getInstance().isDebugMod();
        new GetActsAsyncTask(VideosActsActivity.this, videoCategories.toArray(new String[videoCategories.size()]), isRealData, new GetActsAsyncTask.VideosActsDataInteraction() {
            @Override
            public void onGetVideoActs(List<VideoAct> videoActs) {
                // Results are appended, which relies on initUi having cleared the list before this
                // single load.
                mVideoActivities.addAll(videoActs);

                // Each raw field that is present is turned into the VideoFilter of its kind (0 to
                // 3) so the adapter can match it against stored selections; a null field leaves
                // that filter unset. Duration buckets also depend on the section derived from the
                // activity's category.
                for (VideoAct videoAct : mVideoActivities) {
                    if (videoAct.category != null) {
                        videoAct.getVideoFilterCategory = VideoHelper.getVideoFilter(0, VideoHelper.getActivityCategoryId(videoAct.category));
                    }
                    if (videoAct.cost != null) {
                        videoAct.videoFilterCost = VideoHelper.getVideoFilter(1, VideoHelper.getCostCategory(videoAct.cost));
                    }
                    if (videoAct.duration != null) {
                        videoAct.videoFilterDuration = VideoHelper.getVideoFilter(2,
                                VideoHelper.getDurationCategory(videoAct.duration, VideoHelper.getActivitySection(videoAct.category)));
                    }
                    if (videoAct.difficulty != null) {
                        videoAct.videoFilterDifficulty = VideoHelper.getVideoFilter(3, VideoHelper.getDifficultyCategory(videoAct.difficulty));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Filtering runs only now that the list is non-empty, so stored selections and any
                // typed text apply to the loaded items.
                filterActivities();
                progressBar.setVisibility(View.GONE);
            }
        }).execute();
    }

    private void performSearchVideoByText(String query) {
        // Expands the app bar with animation before the grid is refiltered.
        appBarLayout.setExpanded(true, true);
        mAdapter.setFilterText(query);
        filterActivities();
    }

    private void showFilters(int filterId) {

        // Closes the panel when the same list is asked for again.
        if (mFilterOpenedId != null && mFilterOpenedId == filterId) {
            hideFilterList();
            return;
        }

        mFilterOpenedId = filterId;
        mVideoFilters.clear();
        mVideoFilters.addAll(VideoHelper.getVideoFilters(filterId, videoSection));

        // Marks only the entry whose id equals the stored selection; e.g. a stored id of 2 flags
        // the entry with id 2 and clears the rest, and if no id matches nothing is flagged.
        int selectedId = VideoHelper.getFilterSelectedId(this, filterId, videoSection);
        for (VideoFilter videoFilter : mVideoFilters) {
            videoFilter.isSelected = videoFilter.id == selectedId;
        }

        mAdapterFilters.notifyDataSetChanged();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Anchors the panel near its button: category at bottom start, cost and duration at bottom
        // end, difficulty at bottom centre. An id outside 0 to 3 keeps the default gravity and the
        // previous title.
        switch (filterId) {
            case 0:
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                tvFilterTitle.setText(getString(R.string.video_filter_category));
                break;
            case 1:
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                tvFilterTitle.setText(getString(R.string.video_filter_cost));
                break;
            case 2:
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                tvFilterTitle.setText(getString(R.string.video_filter_duration));
                break;
            case 3:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                tvFilterTitle.setText(getString(R.string.video_filter_difficulty));
                break;
        }

        filterContainer.setLayoutParams(layoutParams);
        filterContainer.setVisibility(View.VISIBLE);
        filterBackgroundLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoActivityClick(VideoAct videoAct) {
        // Opens the detail screen with a slide-in; the request code lets onActivityResult
        // recognise the return and play the reverse slide.
        Intent mIntent = new Intent(this, VideoActivity.class);
        mIntent.putExtra("intent_activity", videoAct);
        startActivityForResult(mIntent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so the code still matches when upper bits are set, as
        // FragmentActivity does for requests started from fragments.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            // The connected user is read again and the grid redrawn so items reflect the user as
            // stored on return.
            mAdapter.setUser(UserHelper.getConnectedUser(this));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFilterSelected(int position, int filterId) {
        // position indexes the list currently shown; the stored value is that entry's id, not its
        // position.
        VideoHelper.setFilterSelectedId(this, filterId, mVideoFilters.get(position).id, videoSection);
        initFilterButton(filterId);
        filterActivities();
    }

    /**
     * The constraint is always empty; which items pass is left to the adapter, which also gets the
     * search text through setFilterText. Skipped while nothing is loaded, so
     * onVideoActivitiesFiltered does not fire then.
     */
    private void filterActivities() {

        if (mVideoActivities.size() > 0) {
            mAdapter.getFilter().filter("");
        }
    }

    /**
     * Runs after each adapter filter pass, so picking a filter entry closes the panel once results
     * are in.
     */
    @Override
    public void onVideoActivitiesFiltered() {
        checkVideoEmptyList();
        hideFilterList();
    }

    /**
     * Also reached from the panel, its dimmed background and the search toggle; clears
     * mFilterOpenedId so the next button tap opens a list again.
     */
    public void hideFilterList() {
        filterContainer.setVisibility(View.GONE);
        filterBackgroundLayout.setVisibility(View.GONE);
        mFilterOpenedId = null;
        clearFilterButtonsColor();
    }

    /**
     * Opening swaps in the cross icon, hides the title and filter buttons, then shows the keyboard
     * and focuses the field. Closing empties the field, which can reach the TextWatcher, and then
     * sets null text on the adapter and refilters so the null value is the one kept.
     */
    private void updateSearchBarUi(boolean isOpen) {
        if (isOpen) {
            ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_thin));
            tvTitle.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            filterButtonsLayout.setVisibility(View.GONE);
            AppHelper.displayKeyboard(this, true);
            etSearch.requestFocus();
        } else {
            etSearch.setText("");
            mAdapter.setFilterText(null);
            filterActivities();
            ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            tvTitle.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            filterButtonsLayout.setVisibility(View.VISIBLE);
            AppHelper.displayKeyboard(this, false);
        }
    }

    public boolean isFilterListOpened() {
        // True only while the panel is visible; the null check covers calls before the views are
        // bound.
        return filterContainer != null && filterContainer.getVisibility() == View.VISIBLE;
    }

    private void initFiltersButtons() {
        // Each call is independent, so the order does not change the result.
        initFilterButton(0);
        initFilterButton(3);
        initFilterButton(1);
        initFilterButton(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is attached only between onResume and onPause, so keyboard changes are not
        // delivered while the activity is paused.
        keyboardHeightProvider.setKeyboardHeightObserver(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHeightProvider.close();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // The spacer takes the reported height in pixels; the cast requires vKeyboardSpace's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams vKeyboardSpaceLayoutParam = (RelativeLayout.LayoutParams) vKeyboardSpace.getLayoutParams();
        vKeyboardSpaceLayoutParam.height = height;
        vKeyboardSpace.setLayoutParams(vKeyboardSpaceLayoutParam);
    }

    /**
     * Resets the button to white and shows the icon of its stored selection; e.g. after clearing
     * filters every kind is stored as 0, so each button shows the icon of its id-0 entry.
     */
    private void initFilterButton(int filterId) {
        switch (filterId) {
            case 0:
                fabFilterCategory.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                fabFilterCategory.setImageDrawable(getResources().getDrawable(VideoHelper.getVideoFilter(0, VideoHelper.getFilterSelectedId(this, filterId, videoSection)).drawableId));
                break;
            case 1:
                fabFilterCost.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                fabFilterCost.setImageDrawable(getResources().getDrawable(VideoHelper.getVideoFilter(1, VideoHelper.getFilterSelectedId(this, filterId, videoSection)).drawableId));
                break;
            case 2:
                fabFilterDuration.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                fabFilterDuration.setImageDrawable(getResources().getDrawable(VideoHelper.getVideoFilter(2, VideoHelper.getFilterSelectedId(this, filterId, videoSection)).drawableId));
                break;
            case 3:
                fabFilterDifficulty.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                fabFilterDifficulty.setImageDrawable(getResources().getDrawable(VideoHelper.getVideoFilter(3, VideoHelper.getFilterSelectedId(this, filterId, videoSection)).drawableId));
                break;
        }
    }

    /**
     * Called before a button turns yellow and whenever the panel closes, leaving no button
     * highlighted.
     */
    private void clearFilterButtonsColor() {
        fabFilterCategory.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fabFilterDifficulty.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fabFilterCost.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        fabFilterDuration.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }

    private void checkVideoEmptyList() {
        // The message shows only when something is loaded but the adapter shows nothing; before
        // loading ends the grid stays visible. INVISIBLE keeps the grid's space in the layout.
        if (mVideoActivities.size() > 0 && mAdapter.getItemCount() == 0) {
            noItemsFoundLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            tvMessageEmptyList.setText(getString(R.string.video_no_activities_found));
        } else {
            noItemsFoundLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
