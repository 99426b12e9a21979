/*
 * Button whose text font is picked by name and resolved through AppHelper.getTypeFace with the
 * view's context. The name comes from the CustomFontTextView styleable when the button is inflated
 * from XML, or later from setMyFont. Each path ends in initTypeface, so the choice applies at
 * once. In the layout editor preview, isInEditMode skips all of it.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.app.kidifun.R;
import com.app.kidifun.helper.AppHelper;

public class CustomFontButton extends AppCompatButton {

    private String mFont;
    private Context mContext;

    public CustomFontButton(Context context) {
        super(context);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            this.mContext = context;
            initAttributes(attrs, 0);
            initTypeface();
        }
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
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

        // Index 0 is the styleable's first attribute; getString gives null when the XML sets no
        // font name.
        mFont = attributeArray.getString(0);
        attributeArray.recycle();
    }

    /**
     * Overrides any name read from XML and reapplies the typeface right away.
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
