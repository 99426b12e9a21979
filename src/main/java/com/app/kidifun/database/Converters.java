/*
 * Converts values Room cannot store directly into column values and back: Date to epoch
 * milliseconds, and Image, equipment lists and template lists to JSON text through Gson. Each pair
 * passes a null value straight through in both directions.
 */
package com.app.kidifun.database;

import androidx.room.TypeConverter;

import com.app.kidifun.model.Image;
import com.app.kidifun.model.act.VideoActEquipment;
import com.app.kidifun.model.act.VideoActTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // Long is boxed so a null column maps to a null Date rather than to epoch zero.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public String fromImage(Image image) {
        if (image == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Image>() {
        }.getType();
        return gson.toJson(image, type);
    }

    @TypeConverter
    public Image toImage(String json) {
        // Unlike the list readers, a non-null string that Gson decodes to null stays null here.
        if (json == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Image>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @TypeConverter
    public String fromEquipmentList(List<VideoActEquipment> equipments) {
        if (equipments == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The TypeToken keeps the element type that erasure would drop, so Gson writes and reads
        // VideoActEquipment objects rather than generic maps.
        Type type = new TypeToken<List<VideoActEquipment>>() {
        }.getType();
        return gson.toJson(equipments, type);
    }

    @TypeConverter
    public List<VideoActEquipment> toEquipmentList(String json) {
        if (json == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<VideoActEquipment>>() {
        }.getType();
        List<VideoActEquipment> equipments = gson.fromJson(json, type);
        // Gson returns null for the JSON literal null or for empty text; such a column decodes to
        // an empty list, while a SQL NULL still gives null.
        if (equipments == null) {
            equipments = new ArrayList<>();
        }
        return equipments;
    }

    @TypeConverter
    public String fromTemplateList(List<VideoActTemplate> templates) {
        if (templates == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<VideoActTemplate>>() {
        }.getType();
        return gson.toJson(templates, type);
    }

    @TypeConverter
    public List<VideoActTemplate> toTemplateList(String json) {
        if (json == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<VideoActTemplate>>() {
        }.getType();
        // Same fallback as the equipment list: text that decodes to null yields an empty list.
        List<VideoActTemplate> templates = gson.fromJson(json, type);
        if (templates == null) {
            templates = new ArrayList<>();
        }
        return templates;
    }


}
