/*
 * Serializable filter option with an id, a type, int name and icon identifiers, an optional
 * apiName string, and a selection flag that starts false.
 */
package com.app.kidifun.model.video;

import java.io.Serializable;

public class VideoFilter implements Serializable {

    public int id;
    public int type;
    public int nameId;
    public int drawableId;
    public boolean isSelected;
    public String apiName;

    /**
     * Leaves apiName null; use the five-argument constructor when the filter needs an apiName.
     */
    public VideoFilter(int id, int type, int nameId, int drawableId) {
        this.id = id;
        this.type = type;
        this.nameId = nameId;
        this.drawableId = drawableId;
        this.isSelected = false;
    }

    public VideoFilter(int id, int type, int nameId, int drawableId, String apiName) {
        this.id = id;
        this.type = type;
        this.nameId = nameId;
        this.drawableId = drawableId;
        this.isSelected = false;
        this.apiName = apiName;
    }
}
