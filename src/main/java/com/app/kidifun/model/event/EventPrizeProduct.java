/*
 * Product inside a prize: a name and a URL.
 */
package com.app.kidifun.model.event;

import java.io.Serializable;

/**
 * Prize product
 */
public class EventPrizeProduct implements Serializable {
    public String url;
    public String name;
}
