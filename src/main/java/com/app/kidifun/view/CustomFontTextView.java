/*
 * Text view that shows its text in a named font. Each constructor records the context and, when
 * attributes are given, reads the name from the first attribute of the CustomFontTextView
 * styleable. It then applies the result of AppHelper.getTypeFace. setMyFont swaps the name later
 * and reapplies it. isInEditMode keeps the layout editor preview on the default typeface.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.kidifun.R;
import com.app.kidifun.helper.AppHelper;

public class CustomFontTextView extends AppCompatTextView {

    private String mFont;
    private Context mContext;

    public CustomFontTextView(Context context) {
        super(context);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            this.mContext = context;
            initAttributes(attrs, 0);
            initTypeface();
        }
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            this.mContext = context;
            initAttributes(attrs, defStyle);
            initTypeface();
        }
    }

    /**
     * Reads the font name from the CustomFontTextView styleable.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray attributeArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CustomFontTextView,
                defStyle,
                0);

        // getString returns null when no font name is set, and that null goes straight to
        // getTypeFace.
        mFont = attributeArray.getString(0);
        attributeArray.recycle();
    }

    /**
     * Each call resolves the typeface again, even when the name is unchanged.
     */
    public void setMyFont(String font) {
        mFont = font;
        initTypeface();
    }

    /**
     * Init TypeFace
     */
    private void initTypeface() {
        setTypeface(AppHelper.getTypeFace(mContext, mFont));
    }
}
