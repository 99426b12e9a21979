/*
 * Shows a row of star images for a rating value and, when clickable, lets a touch on a star set
 * the rating. Settings come from constructor arguments or from the ViewRating XML attributes.
 * Every change, whether by setter or by touch, rebuilds the whole row through initViews, which
 * removes the old stars and adds ratingMax new ones. A star is full when the rating is greater
 * than its zero-based index. Touch listeners are attached only when clickable is true, and each
 * listener knows the one-based rating its star stands for.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.kidifun.R;

public class RatingBar extends LinearLayout {

    private Integer ratingMax = 5;
    private Float rating = 0F;
    /**
     * Null counts as not clickable, which is what the single-argument constructor leaves.
     */
    private Boolean clickable;
    private Context mContext;

    public RatingBar(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public RatingBar(Context context, float rating, boolean clickable) {
        super(context);
        this.rating = rating;
        mContext = context;
        this.clickable = clickable;
        initViews();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initAttributes(attrs, 0);
        initViews();
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        initAttributes(attrs, defStyle);
        initViews();
    }

    // read attribute

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Values are read by raw index into the ViewRating styleable: 0 clickable, 1 rating, 2
        // ratingMax. Without the attributes, the defaults are not clickable, a maximum of 5 and a
        // rating of 4 (not the field's 0).
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ViewRating, defStyle, 0);
        clickable = arr.getBoolean(0, false);
        ratingMax = arr.getInteger(2, 5);
        rating = arr.getFloat(1, 4);
        arr.recycle();
    }

    /**
     * private init view drawing
     */

    private void initViews() {

        // Clearing first keeps the row at exactly ratingMax stars after each rebuild.
        removeAllViews();
        for (int i = 0; i < this.ratingMax; i++) {

            ImageView star = new ImageView(mContext);

           // A fractional rating rounds up to a full star: a rating of 2.5 fills indexes 0, 1 and
           // 2, showing 3 full stars.
           int imgId = (this.rating != null && this.rating > i)
                    ? R.drawable.rating_star_full : R.drawable.rating_star_empty;
            star.setImageDrawable(mContext.getResources().getDrawable(imgId));
            if (this.clickable != null && this.clickable) {

                // The star at index i sets a rating of i + 1, so touching the first star gives 1.
                star.setOnTouchListener(new RatingClickListener(i + 1));
            }
            this.addView(star);
        }
    }

    /**
     * click listener
     */
    public class RatingClickListener implements OnTouchListener {

        private int rating;

        public RatingClickListener(int rating) {
            this.rating = rating;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

                // Every touch event on the star (down, move or up) sets the rating and rebuilds
                // the stars, replacing the views that carried the listener.
                RatingBar.this.rating = (float) this.rating ;
                RatingBar.this.initViews();

            // Returning true consumes the event, so the star receives the rest of the gesture.
            return true;

        }
    }


    /**
     * getter and setter
     */
    public Float getRating() {
        return this.rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
        // Setters redraw immediately, so setting several values causes one rebuild per call.
        this.initViews();
    }

    public Integer getRatingMax() {
        return this.ratingMax;
    }

    public void setRatingMax(Integer ratingMax) {
        this.ratingMax = ratingMax;
        // A maximum of 0 or less produces no stars, because the loop in initViews does not run.
        this.initViews();
    }

    public Boolean getClickable() {
        return this.clickable;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
        this.initViews();
    }


    //interaction
    public interface OnRatingInteraction {

        public void OnClick(int rating);
    }
}
