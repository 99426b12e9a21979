package com.app.kidifun.activity.creations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.app.kidifun.model.creation.CreationRule;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * Rules screen: one page per creation rule, arrow buttons to step through them, and the current
 * rule's title above the pager. When started with a rule id in "intent_object" (a rejected
 * creation), the rejected reason card is shown and the pager opens on that rule.
 */
public class CreationRulesActivity extends AppCompatActivity {

    public static final String TAG = CreationRulesActivity.class.getSimpleName();

    public List<CreationRule> rules;
    private SectionsPagerAdapter adapter;
    @BindView(R.id.cvRejectedReason) CardView cvRejectedReason;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.ivAction) ImageView ivAction;
    @BindView(R.id.ivPrevious) ImageView ivPrevious;
    @BindView(R.id.tvRule) CustomFontTextView tvRule;
    @BindView(R.id.indicatorPages) CirclePageIndicator indicatorPages;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.viewPager) ViewPager viewPager;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    @OnClick(R.id.ivPrevious)
    public void previousClicked() {
        // ViewPager clamps the index, so stepping before page 0 stays on page 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.ivNext)
    public void nextClicked() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_rules);
        ButterKnife.bind(this);

        // The full list, so a rejection for "exists" or "stealing" has its page too.
        rules = CreationsHelper.getRules();
        initUi();
    }

    public void initUi() {
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Must come after setAdapter. CirclePageIndicator throws if the pager has no adapter yet.
        indicatorPages.setViewPager(viewPager);
        // Keeps the arrows and the rule title in step when the user swipes, not just when the
        // arrows are tapped.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageControls(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The rule id of a rejected creation, if the screen was opened from its notification.
        // An unknown id shows no reason and opens on the first rule.
        String rejectedRuleId = getIntent().getStringExtra("intent_object");
        CreationRule rejectedRule = CreationsHelper.getRule(rejectedRuleId);
        if (rejectedRule != null) {
            cvRejectedReason.setVisibility(View.VISIBLE);
            for (int i = 0; i < rules.size(); i++) {
                if (rules.get(i).id.equals(rejectedRule.id)) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        } else {
            cvRejectedReason.setVisibility(View.GONE);
        }
        updatePageControls(viewPager.getCurrentItem());
    }

    /**
     * Shows the rule title of the page and hides the arrow that has no page to go to.
     */
    private void updatePageControls(int position) {
        tvRule.setText(getString(rules.get(position).titleId));
        ivPrevious.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        ivNext.setVisibility(position >= rules.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(rules.get(position));
        }

        @Override
        public int getCount() {
            return rules.size();
        }
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_RULE = "rule";
        private CreationRule creationRule;

        /**
         * The rule travels in the arguments bundle, so it is still there when the system
         * re-creates the fragment.
         */
        public static PlaceholderFragment newInstance(CreationRule creationRule) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_RULE, creationRule);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The framework needs a public no-argument constructor to re-create the fragment.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            creationRule = (CreationRule) getArguments().getSerializable(ARG_RULE);
            // A rule with its own layout shows it; the rules without one show their title.
            if (creationRule.layoutId != null) {
                return inflater.inflate(creationRule.layoutId, container, false);
            }
            View rootView = inflater.inflate(R.layout.fragment_creation_rule, container, false);
            TextView tvRuleTitle = rootView.findViewById(R.id.tvRuleTitle);
            tvRuleTitle.setText(getString(creationRule.titleId));
            return rootView;
        }
    }
}
