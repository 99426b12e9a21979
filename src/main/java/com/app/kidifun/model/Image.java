/*
 * Image reference stored as three URL strings, one per size.
 */
package com.app.kidifun.model;

import java.io.Serializable;

/**
 * Image info
 */
public class Image implements Serializable {
    public String url;
    public String thumbnailUrl;
    public String mediumUrl;
}
