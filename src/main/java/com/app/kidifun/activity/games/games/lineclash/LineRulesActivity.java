/*
 * Shows the game rules as eleven swipeable pages with a dot indicator and a close button. onCreate
 * binds the views, reads the sound volume, then builds the pager and loads the swipe sound. The
 * pager asks SectionsPagerAdapter for one PlaceholderFragment per position, and each fragment
 * inflates the rules layout matching its section number. A drag on the pager plays the swipe sound
 * through the pool that initSounds prepared, and that pool is released in onDestroy.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.helper.LineHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

public class LineRulesActivity extends AppCompatActivity {
    private final static String TAG = LineRulesActivity.class.getSimpleName();

    /**
     * Each section constant is the page position it occupies, not its declaration order: PARAMS is
     * page 4, after INCOME at 3. The values 0 to 10 must stay unique and below SECTION_COUNT,
     * since getPageTitle and onCreateView both switch on them.
     */
    private static final int SECTION_OVERVIEW = 0;
    private static final int SECTION_PARAMS = 4;
    private static final int SECTION_UNIT_LIST = 1;
    private static final int SECTION_GAMEPLAY = 2;
    private static final int SECTION_INCOME = 3;
    private static final int SECTION_PARAM_SPEED = 5;
    private static final int SECTION_PARAM_DEFENSE = 6;
    private static final int SECTION_PARAM_COST = 7;
    private static final int SECTION_PARAM_COOLDOWN = 8;
    private static final int SECTION_PARAM_RESERVE = 9;
    private static final int SECTION_RANKED_GAME = 10;
    /**
     * Page count returned by the adapter; positions run from 0 to SECTION_COUNT - 1, so a new
     * section needs this raised and a case added in both switches.
     */
    private static final int SECTION_COUNT = 11;
    /**
     * Stream id of the last swipe sound started, or null before the first one; playSound stops it
     * before starting another.
     */
    private Integer currentSoundPlayingId;
    private int soundIdSwipe;
    private SoundPool mSoundPool;
    /**
     * Read once in onCreate; it only decides whether sounds load and play, while the swipe stream
     * itself plays at volume 1.
     */
    private float soundVolume;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvClose)
    CustomFontTextView tvClose;
    @BindView(R.id.cvClose)
    CardView cvClose;
    @BindView(R.id.indicatorPages)
    CirclePageIndicator indicatorPages;
    @BindView(R.id.bottomContainer)
    FrameLayout bottomContainer;
    @BindView(R.id.main_content)
    RelativeLayout mainContent;


    @OnClick(R.id.tvClose)
    public void closeClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_line_rules);
        // Binding fills viewPager, indicatorPages and the other view fields, so it must run before
        // initViews uses them.
        ButterKnife.bind(this);

        // Must be read before initSounds, which decides from it whether to create the sound pool
        // at all.
        soundVolume = LineHelper.getSoundVolume(this);

        initViews();
        initSounds();
    }

    public void initViews() {
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Only the start of a user drag plays the sound, so one swipe gives one sound, and
                // the settling phase or programmatic page changes stay silent.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    playSound();
                }
            }
        });
        // Attached after the adapter is set, because the indicator takes its page count from the
        // pager's adapter.
        indicatorPages.setViewPager(viewPager);

    }

    @Override
    protected void onDestroy() {
        // The pool is null when the volume was zero, so there is nothing to release in that case.
        if (mSoundPool != null) {
            mSoundPool.release();
        }

        super.onDestroy();
    }

    public void initSounds() {
        // With volume above zero the pool comes from SoundHelper and the swipe clip is loaded; the
        // returned id is what playSound later passes to play. Otherwise any pool still held is
        // released and cleared.
        if (soundVolume > 0) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            soundIdSwipe = mSoundPool.load(this, R.raw.line_clash_swipe, 0);
        } else {
            if (mSoundPool != null) {
                mSoundPool.release();
                mSoundPool = null;
            }
        }
    }

    public void playSound() {
        // Skipped when the volume is zero, the same condition under which initSounds creates no
        // pool, so this branch relies on that pool having been created.
        if (soundVolume > 0) {
            // Stop current sound playback (if any).
            if (currentSoundPlayingId != null) {
                mSoundPool.stop(currentSoundPlayingId);
            }

            // Arguments are left and right volume 1, priority 1, loop 0 (play once) and rate 1;
            // the returned stream id is kept for the next stop.
            currentSoundPlayingId = mSoundPool.play(soundIdSwipe, 1, 1, 1, 0, 1);
        }
    }

    /**
     * FragmentPagerAdapter keeps each created page fragment in the fragment manager, so getItem is
     * only asked for positions whose fragment does not exist yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return SECTION_COUNT;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Maps each section constant to its title; a position outside 0 to 10 falls through
            // and gets null.
            switch (position) {
                case SECTION_OVERVIEW:
                    return "OVERVIEW";
                case SECTION_PARAMS:
                    return "PARAMS";
                case SECTION_UNIT_LIST:
                    return "UNITS LIST";
                case SECTION_GAMEPLAY:
                    return "GAMEPLAY";
                case SECTION_INCOME:
                    return "INCOME";
                case SECTION_PARAM_SPEED:
                    return "PARAM SPEED";

                case SECTION_PARAM_DEFENSE:
                    return "PARAM DEFENSE";

                case SECTION_PARAM_COST:
                    return "PARAM COST";
                case SECTION_PARAM_COOLDOWN:
                    return "PARAM COOLDOWN";
                case SECTION_PARAM_RESERVE:
                    return "PARAM RESERVE";
                case SECTION_RANKED_GAME:
                    return "RANKED GAME";

            }
            return null;
        }


    }

    /**
     * Static so the framework can recreate it through its no-argument constructor; the section
     * number travels in the arguments bundle, which is restored with the fragment.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The default 0 shows the overview page when the argument is absent; getArguments is
            // expected to be non-null because newInstance sets it.
            int sectionId = getArguments().getInt(ARG_SECTION_NUMBER, 0);
            // The ranked game layout is the fallback for any section number not matched below.
            int idResource = R.layout.view_rules_line_ranked_game;
            switch (sectionId) {
                case SECTION_OVERVIEW:
                    idResource = R.layout.view_rules_line_overview;
                    break;
                case SECTION_GAMEPLAY:
                    idResource = R.layout.view_rules_line_gameplay;
                    break;
                case SECTION_PARAMS:
                    idResource = R.layout.view_rules_line_params;
                    break;

                case SECTION_UNIT_LIST:
                    idResource = R.layout.view_rules_line_units_list;
                    break;
                case SECTION_INCOME:
                    idResource = R.layout.view_rules_line_income;
                    break;
                case SECTION_PARAM_SPEED:
                    idResource = R.layout.view_rules_line_param_speed;
                    break;
                case SECTION_PARAM_COST:
                    idResource = R.layout.view_rules_line_param_cost;
                    break;
                case SECTION_PARAM_COOLDOWN:
                    idResource = R.layout.view_rules_line_param_cooldown;
                    break;
                case SECTION_PARAM_RESERVE:
                    idResource = R.layout.view_rules_line_param_reserve;
                    break;
                case SECTION_PARAM_DEFENSE:
                    idResource = R.layout.view_rules_line_param_defense;
                    break;
                case SECTION_RANKED_GAME:
                    idResource = R.layout.view_rules_line_ranked_game;
                    break;

            }

            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            return inflater.inflate(idResource, container, false);

        }
    }
}
