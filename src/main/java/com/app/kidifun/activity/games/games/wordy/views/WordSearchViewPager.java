/*
 * Holds one WordSearchView per grid, with pages turned by code rather than swipes. Both touch
 * overrides return false, so the pager never intercepts a drag from a grid view and never swipes
 * on its own. setWordSearches installs a new adapter on each call, so a retried round gets new
 * page views.
 */
package com.app.kidifun.activity.games.games.wordy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;

import java.util.List;

/**
 * One page per grid. Pages do not change by swiping, the drags are for the grid: the game moves to
 * the next page when a grid is solved or skipped.
 */
public class WordSearchViewPager extends ViewPager {

    public WordSearchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWordSearches(List<WordSearch> wordSearches, WordSearchView.OnWordFoundListener listener) {
        setAdapter(new WordSearchPagerAdapter(wordSearches, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    private static class WordSearchPagerAdapter extends PagerAdapter {

        private List<WordSearch> mWordSearches;
        private WordSearchView.OnWordFoundListener mListener;

        WordSearchPagerAdapter(List<WordSearch> wordSearches, WordSearchView.OnWordFoundListener listener) {
            mWordSearches = wordSearches;
            mListener = listener;
        }

        @Override
        public int getCount() {
            // The count follows the list handed in; the adapter is never told of changes, so the
            // list must keep its size while the adapter is set.
            return mWordSearches.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view for each page; the view itself is the page key, which isViewFromObject
            // matches by identity.
            WordSearchView view = new WordSearchView(container.getContext());
            view.setWordSearch(mWordSearches.get(position), mListener);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages lose only their view; a rebuilt view redraws found words, since the
            // marks come from the found flags of the Word objects.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
