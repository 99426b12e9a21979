// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firestore is not available here):
// one document as read from the stand-in server.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class DocumentSnapshot {

    private final String mId;
    final JsonObject mData;

    DocumentSnapshot(String id, JsonObject data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public boolean exists() {
        return mData != null;
    }

    /**
     * The document's fields mapped onto the model's fields; null for a missing document.
     */
    public <T> T toObject(Class<T> valueType) {
        return mData == null ? null : FirebaseFirestore.GSON.fromJson(mData, valueType);
    }

    /**
     * A field as a query compares it: Boolean, Double, Date (ISO-8601 strings), String, or the
     * JSON array/object; null when the field is missing or null.
     */
    Object value(String field) {
        JsonElement element = mData == null ? null : mData.get(field);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive()) {
            return element;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        java.util.Date date = FirebaseFirestore.parseDate(primitive.getAsString());
        return date != null ? date : primitive.getAsString();
    }
}
