/*
 * Prize in an event: name, index, image, sponsor brand and the products it contains.
 */
package com.app.kidifun.model.event;

import com.app.kidifun.model.Image;

import java.io.Serializable;
import java.util.List;

/**
 * Prize info
 */
public class EventPrize implements Serializable {
    public String name;
    public int index;
    public Image image;
    public String eventName;
    public List<EventPrizeProduct> products;
    public Brand sponsor;
}
