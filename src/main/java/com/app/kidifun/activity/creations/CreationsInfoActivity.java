/*
 * Shows the creation FAQ as a swipeable pager of question-and-answer pages with previous and next
 * arrows and a page indicator, and opens the rules screen from a link. onCreate binds the views,
 * loads the questions and then sets up the pager. questions must be filled before initUi because
 * the adapter's count and the arrow logic read it. The click handlers and the page-change listener
 * both update arrow visibility, so taps and swipes leave the same state.
 */
package com.app.kidifun.activity.creations;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.creation.CreationFaq;
import com.app.kidifun.view.CustomFontTextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class CreationsInfoActivity extends AppCompatActivity {

    public static final String TAG = CreationsInfoActivity.class.getSimpleName();

    /**
     * Filled in onCreate; every page index used by the pager and the arrows points into this list.
     */
    public List<CreationFaq> questions;
    private SectionsPagerAdapter adapter;
    @BindView(R.id.toolbar) FrameLayout toolbar;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.ivAction) ImageView ivAction;
    @BindView(R.id.tvSubtitle) CustomFontTextView tvSubtitle;
    @BindView(R.id.vSeparator1) View vSeparator1;
    @BindView(R.id.ivPrevious) ImageView ivPrevious;
    @BindView(R.id.tvRule) CustomFontTextView tvRule;
    @BindView(R.id.indicatorPages) CirclePageIndicator indicatorPages;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.faqControlLayout) RelativeLayout faqControlLayout;
    @BindView(R.id.vSeparator2) View vSeparator2;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tvCreationRules) CustomFontTextView tvCreationRules;
    @BindView(R.id.cvCreationRules) CardView cvCreationRules;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    @OnClick(R.id.ivPrevious)
    public void previousClicked() {
        // The arrow is INVISIBLE on page 0, and invisible views take no clicks, so this handler is
        // not reached from the first page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        // A backward move always leaves a page after the current one, so next is shown without a
        // check.
        ivNext.setVisibility(View.VISIBLE);

        if(viewPager.getCurrentItem() == 0)
            ivPrevious.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.ivNext)
    public void nextClicked() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        ivPrevious.setVisibility(View.VISIBLE);

        // With four questions, reaching index 3, that is size minus one, hides next.
        if(viewPager.getCurrentItem() >= questions.size() - 1)
            ivNext.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvCreationRules)
    public void rulesClicked() {
        Intent intent = new Intent(CreationsInfoActivity.this, CreationRulesActivity.class);
        // This request code is matched in onActivityResult to play the reverse slide when the
        // rules screen returns.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations_info);
        ButterKnife.bind(this);

        questions = CreationsHelper.getQuestions();
        initUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking with 0xffff compares only the low 16 bits of the request code, so any bits set
        // above them are ignored.
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT: {
                // Slides the other way from the animation used when the rules screen opened.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            default:
                break;
        }
    }

    public void initUi() {
        tvTitle.setText(getString(R.string.creations_info_title));
        // Create an adapter that when requested, will return a fragment representing an object in
        // the collection.
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // CirclePageIndicator reads the pager's adapter, so it is attached only after setAdapter.
        indicatorPages.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes both arrows from the selected page, which covers swipes that bypass
                // the click handlers; with a single question both arrows end hidden.
                if(viewPager.getCurrentItem() == 0) {
                    ivPrevious.setVisibility(View.INVISIBLE);
                } else {
                    ivPrevious.setVisibility(View.VISIBLE);
                }
                if(viewPager.getCurrentItem() >= questions.size() - 1) {
                    ivNext.setVisibility(View.INVISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager starts on page 0, and the listener fires only on later selections, so the
        // first state is set here by hand.
        ivPrevious.setVisibility(View.INVISIBLE);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Maps page positions to their live fragments; instantiateItem and destroyItem keep it in
         * step.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // the position yet.
            return PlaceholderFragment.newInstance(questions.get(position));
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records whatever the superclass returns, which may be an existing or restored
            // fragment rather than one just made by getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After removal getRegisteredFragment returns null for this position until the page is
            // instantiated again.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_QUESTION_FAQ = "question";
        @BindView(R.id.tvQuestion) CustomFontTextView tvQuestion;
        @BindView(R.id.tvAnswer) CustomFontTextView tvAnswer;
        Unbinder unbinder;
        private CreationFaq creationFaq;

        /**
         * The FAQ travels in the arguments bundle, so a fragment the system recreates still finds
         * its question.
         */
        public static PlaceholderFragment newInstance(CreationFaq creationFaq) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_QUESTION_FAQ, creationFaq);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The system recreates fragments through this public no-argument constructor; callers
         * should use newInstance so the arguments are set.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_faq_question, container, false);
            // The Unbinder is kept so that onDestroyView can release the view references.
            unbinder = ButterKnife.bind(this, rootView);
            // The bundle must hold the entry set by newInstance, or updateUi fails on a null
            // creationFaq.
            creationFaq = (CreationFaq) getArguments().getSerializable(ARG_QUESTION_FAQ);
            updateUi();
            return rootView;
        }

        public void updateUi() {
            // questionId and answerId are string resource ids, resolved here through the
            // fragment's context.
            tvQuestion.setText(getString(creationFaq.questionId));
            tvAnswer.setText(getString(creationFaq.answerId));
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The fragment can outlive its view, so the fields are released here rather than
            // pointing at a discarded layout.
            unbinder.unbind();
        }
    }
}
