/*
 * Shows a vertical list of videos loaded in the background, which can be narrowed by typing in a
 * toolbar search field or by choosing an option from a category filter panel opened from a
 * floating button. onCreate binds the views, initUi wires both adapters and the text watcher, and
 * then getVideos fills mVideos and reapplies filtering through filterList. The search text and the
 * filter selection stored through VideoHelper under category -1 both feed the videos adapter, and
 * its onVideoFiltered callback refreshes the empty-state card. mFilterOpenedId is non-null only
 * while the filter panel is open, and a back press closes the search bar first, then the panel,
 * before leaving. While the activity is resumed, a KeyboardHeightProvider resizes a spacer view to
 * match the keyboard.
 */
package com.app.kidifun.activity.videos;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.activity.videos.adapter.VideoFilterAdapter;
import com.app.kidifun.activity.videos.adapter.VideosAdapter;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.task.GetVideosAsyncTask;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoFilter;
import com.app.kidifun.util.keyboard.KeyboardHeightProvider;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends AppCompatActivity implements VideosAdapter.OnVideoItemClick, VideoFilterAdapter.OnVideoFilterInteraction, KeyboardHeightProvider.KeyboardHeightObserver {

    public static final String TAG = VideosActivity.class.getSimpleName();

    @BindView(R.id.tvMessageEmptyList)
    CustomFontTextView tvMessageEmptyList;
    @BindView(R.id.cvNoItemsFound)
    CardView cvNoItemsFound;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fabFilterCategory)
    FloatingActionButton fabFilterCategory;
    @BindView(R.id.rvVideoFilters)
    RecyclerView rvVideoFilters;
    @BindView(R.id.cvFilters)
    CardView cvFilters;
    @BindView(R.id.filterContainer)
    FrameLayout filterContainer;
    @BindView(R.id.etSearch)
    CustomFontEditText etSearch;
    @BindView(R.id.filterListLayout)
    FrameLayout filterListLayout;
    @BindView(R.id.tvClearFilters)
    CustomFontTextView tvClearFilters;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.vKeyboardSpace)
    View vKeyboardSpace;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * The full loaded list, passed to VideosAdapter at construction. It is only ever changed in
     * place (cleared, appended to, or given new field values) and never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Video> mVideos = new ArrayList<>();
    /**
     * Category id of the filter panel now showing, or null when it is closed. showFilters compares
     * it with the requested id so that a second tap on the same category closes the panel.
     */
    private Integer mFilterOpenedId;
    /**
     * Options shown in the open filter panel, refilled by showFilters and handed to
     * VideoFilterAdapter. The positions that onFilterSelected receives index into this list.
     */
    private List<VideoFilter> mVideoFilters = new ArrayList<>();
    private VideosAdapter mAdapterVideos;
    private VideoFilterAdapter mAdapterFilters;
    private KeyboardHeightProvider keyboardHeightProvider;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivAction)
    public void searchClicked() {
        // A second tap closes the search bar, which also clears its text and the adapter's text
        // filter. Opening it closes the filter panel first, so the two overlays never show at the
        // same time.
        if (etSearch.getVisibility() == View.VISIBLE) {
            updateSearchBarUi(false);
        } else {
            hideFilterList();
            updateSearchBarUi(true);
        }
    }

    @OnClick(R.id.fabFilterCategory)
    public void filterCategoryClicked() {
        // The button always opens category -1, which is the same id that initFilterButton and
        // clearFiltersClicked use for the stored selection.
        showFilters(-1);
    }

    @OnClick(R.id.filterContainer)
    public void filterContainerClicked() {
        hideFilterList();
    }

    @OnClick(R.id.tvClearFilters)
    public void clearFiltersClicked() {
        // Closing the search bar also empties the search text. The stored selection is then reset
        // to 0 before initFilterButton and filterList run, so the button icon and the list both
        // reflect selection 0.
        updateSearchBarUi(false);
        clearFabFilterColor();
        hideFilterList();
        VideoHelper.setFilterSelectedId(this, -1, 0);
        initFilterButton();
        filterList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        // Binding has to come before initUi, because initUi uses every bound view.
        ButterKnife.bind(this);
        initUi();
        // Runs after initUi because the load callback uses mAdapterVideos, which initUi creates.
        getVideos();
    }

    private void initUi() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        tvTitle.setText(getString(R.string.main_videos));
        ivAction.setVisibility(View.VISIBLE);
        mVideos.clear();
        hideFilterList();

        // The adapter must exist before the later calls in initUi: checkVideoEmptyList reads its
        // item count, and updateSearchBarUi calls clearFilterText on it.
        mAdapterVideos = new VideosAdapter(this, mVideos, this);
        recyclerView.setAdapter(mAdapterVideos);

        mAdapterFilters = new VideoFilterAdapter(this, mVideoFilters, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideoFilters.setLayoutManager(linearLayoutManager);
        rvVideoFilters.setAdapter(mAdapterFilters);
        initFilterButton();
        checkVideoEmptyList();
        setItemType();
        // Starts with the search bar closed. Because the text watcher is attached only afterwards,
        // the setText("") inside this call does not trigger a search at startup.
        updateSearchBarUi(false);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") done when the search bar closes
                // after startup.
                performSearchVideoByText(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // The post defers start until the main loop next runs, which is after onCreate has
        // returned and the content view is in place.
        parentLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    private void getVideos() {
        // The task receives true only when isDebugMod() returns false.
        boolean displayDraft = !KidiFunApplication.getInstance().isDebugMod();
        new GetVideosAsyncTask(this, displayDraft, new GetVideosAsyncTask.VideosDataInteraction() {
            @Override
            public void onGetVideos(List<Video> videos) {
                // Results are appended to the list that initUi cleared. filterList then reapplies
                // the current search text and filter to them.
                mVideos.addAll(videos);
                mAdapterVideos.notifyDataSetChanged();
                filterList();
                progressBar.setVisibility(View.GONE);
            }
        }).execute();
    }

    private void performSearchVideoByText(String text) {
        // Expands the app bar so the search field stays in view while the results change.
        appBarLayout.setExpanded(true, true);
        mAdapterVideos.setFilterText(text);
        filterList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered only while the activity is resumed, and onPause unsets it, so
        // keyboard callbacks reach this activity only in that window.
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
        // Shuts the provider that initUi started. Without this it would outlive the activity.
        keyboardHeightProvider.close();
    }

    /**
     * With true, the field replaces the title and the keyboard is shown. With false, the text and
     * the adapter's text filter are cleared, the list is refiltered, and the title comes back.
     */
    private void updateSearchBarUi(boolean search) {
        if (search) {
            this.ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_cross_thin));
            tvTitle.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
            AppHelper.displayKeyboard(this, true);
            etSearch.requestFocus();
        } else {
            // After the watcher is attached, this also triggers performSearchVideoByText(""). The
            // explicit clear and refilter below still cover the first call from initUi, which
            // happens before the watcher exists.
            etSearch.setText("");
            mAdapterVideos.clearFilterText();
            filterList();
            this.ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
            tvTitle.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            AppHelper.displayKeyboard(this, false);
        }
    }

    /**
     * Gives the video list a vertical linear layout and resets the filter button, the panel and
     * mFilterOpenedId to their closed state.
     */
    private void setItemType() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        initFilterButton();
        hideFilterList();
        mFilterOpenedId = null;
        checkVideoEmptyList();
    }

    private void clearFabFilterColor() {
        fabFilterCategory.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }

    private void showFilters(int id) {
        // The id is an int, so mFilterOpenedId is unboxed and its value is compared. A match means
        // the open panel was tapped again, so the panel closes.
        if (mFilterOpenedId != null && mFilterOpenedId == id) {
            clearFabFilterColor();
            hideFilterList();
        } else {
            fabFilterCategory.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
            mFilterOpenedId = id;
            mVideoFilters.clear();
            mVideoFilters.addAll(VideoHelper.getVideoFilters(id));
            // Only filters whose id equals the stored id get marked. For example, if 3 is stored,
            // only the option with id 3 has isSelected true, and if nothing matches, no option is
            // marked.
            int videoFilterSelectedId = VideoHelper.getFilterSelectedId(this, id);
            for (VideoFilter filter : mVideoFilters) {
                filter.isSelected = filter.id == videoFilterSelectedId;
            }
            mAdapterFilters.notifyDataSetChanged();
            filterContainer.setVisibility(View.VISIBLE);
            cvFilters.setVisibility(View.VISIBLE);
        }
    }

    /* Interface -------------------------------------------------------------------------------- */
    @Override
    public void onVideoClick(Video item) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("intent_object", item);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onVideoFiltered() {
        checkVideoEmptyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the low 16 bits of requestCode are compared, so a request code with higher bits set
        // still matches.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            if (resultCode == RESULT_OK && intent != null) {
                // The returned video carries the current rating and like count for an item in the
                // list.
                Video video = (Video) intent.getSerializableExtra("intent_object");
                if (mVideos == null || video == null) {
                    return;
                }

                // Searches the list linearly by key and stops at the first match. Only rating and
                // likeCount are copied onto the loaded item, and a video whose key is absent
                // changes nothing.
                for (int i = 0; i < mVideos.size(); i++) {
                    if (mVideos.get(i).key.equals(video.key)) {
                        mVideos.get(i).rating = video.rating;
                        mVideos.get(i).likeCount = video.likeCount;
                        mAdapterVideos.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onFilterSelected(int position, int filterCategoryId) {
        // Stores the chosen option's id under its category. An id of 0 restores the default title,
        // and any other id shows the option's own name resource.
        VideoHelper.setFilterSelectedId(this, filterCategoryId, mVideoFilters.get(position).id);
        if (mVideoFilters.get(position).id == 0) {
            tvTitle.setText(getString(R.string.main_videos));
        } else {
            tvTitle.setText(getString(mVideoFilters.get(position).nameId));
        }
        initFilterButton();
        hideFilterList();
        filterList();
    }

    /**
     * Resetting mFilterOpenedId means the next showFilters call opens the panel instead of
     * treating the tap as a toggle.
     */
    public void hideFilterList() {
        clearFabFilterColor();
        filterContainer.setVisibility(View.GONE);
        cvFilters.setVisibility(View.GONE);
        mFilterOpenedId = null;
    }

    /* Code ------------------------------------------------------------------------------------- */
    private void initFilterButton() {
        // The icon comes from the option stored for category -1, so it follows the last selection
        // made in that panel.
        VideoFilter filter = VideoHelper.getVideoFilter(-1, VideoHelper.getFilterSelectedId(this, -1));
        fabFilterCategory.setImageDrawable(getResources().getDrawable(filter.drawableId));

        // Hide and show again so the button redraws its new image
        fabFilterCategory.hide();
        fabFilterCategory.show();
    }

    /**
     * The constraint passed is always empty, because the search text reaches the adapter through
     * setFilterText instead. Filtering is skipped while no videos are loaded.
     */
    private void filterList() {
        if (mVideos.size() > 0) {
            mAdapterVideos.getFilter().filter("");
        }
    }

    private void checkVideoEmptyList() {
        if (cvNoItemsFound != null) {
            // The card shows only when videos are loaded but none pass the filters. With nothing
            // loaded yet, the list stays visible and the card stays hidden.
            if (mVideos.size() > 0 && mAdapterVideos.getItemCount() == 0) {
                cvNoItemsFound.setVisibility(View.VISIBLE);
                tvMessageEmptyList.setText(getString(R.string.video_no_videos_found));
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                cvNoItemsFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one layer in order: first the search bar, then the open filter
        // panel, and only after that the activity itself.
        if (etSearch.getVisibility() == View.VISIBLE) {
            updateSearchBarUi(false);
        } else if (mFilterOpenedId != null) {
            clearFabFilterColor();
            hideFilterList();
        } else {
            super.onBackPressed();
        }
    }

    /* Override --------------------------------------------------------------------------------- */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Sets the spacer's height to the height the provider reports, so layout below the list
        // makes room for the keyboard.
        RelativeLayout.LayoutParams keyboardParams = (RelativeLayout.LayoutParams) vKeyboardSpace.getLayoutParams();
        keyboardParams.height = height;
        vKeyboardSpace.setLayoutParams(keyboardParams);
    }
}
