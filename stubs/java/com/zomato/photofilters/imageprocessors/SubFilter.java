// Stand-in for com.zomato.photofilters.imageprocessors.SubFilter (photofilters is not served): one
// step of a filter, applied in place to a mutable bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    Bitmap process(Bitmap inputImage);

    Object getTag();

    void setTag(Object tag);
}
