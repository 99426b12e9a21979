package com.app.kidifun.model.act;

import java.io.Serializable;

/**
 * Video activity equipment item
 */
public class VideoActEquipment implements Serializable {
    /**
     * Stored as Gson JSON in the acts.equipments column, so the field names are part of the stored
     * data. quantity is for the act's peopleCount and may be null when the item has no amount;
     * unit may be null or empty.
     */
    public String name;
    public Float quantity;
    public String unit;
}
