/*
 * Editable text field that turns a font name into a typeface with AppHelper.getTypeFace and
 * applies it right away. The name is read from the CustomFontTextView styleable or given to
 * setMyFont. In the layout editor preview, isInEditMode skips reading attributes and setting the
 * typeface, so mContext stays unset there.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.kidifun.R;
import com.app.kidifun.helper.AppHelper;

public class CustomFontEditText extends AppCompatEditText {

    public static final String FONT_CLASSIC = "classic";
    public static final String FONT_SPACE = "space";

    private String mFont;
    private Context mContext;

    public CustomFontEditText(Context context) {
        super(context);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            this.mContext = context;
            initAttributes(attrs, 0);
            initTypeface();
        }
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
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
        // defStyle is passed as the default style attribute, so the font name can also come from
        // the style the theme names through it, not only from the tag itself.
        TypedArray attributeArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CustomFontTextView,
                defStyle,
                0);

        mFont = attributeArray.getString(0);
        // recycle must come after the read, because the array goes back to a shared pool and may
        // not be touched afterwards.
        attributeArray.recycle();
    }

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
