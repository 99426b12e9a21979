/*
 * Brand profile with social links and an image, where equality compares keys only.
 */
package com.app.kidifun.model.event;

import com.app.kidifun.model.Image;

import java.io.Serializable;

/**
 * Brand info
 */
public class Brand implements Serializable {
    public String key;
    public String name;
    public String summary;
    public String description;
    public String facebook;
    public String youtube;
    public String website;
    public String instagram;
    public Image image;

    /**
     * Two brands are equal exactly when their key strings match, whatever the other fields hold; a
     * non-Brand argument gives false.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Brand) {
            final Brand brand = (Brand) obj;
            return key.equals(brand.key);
        } else {
            return false;
        }
    }
}
