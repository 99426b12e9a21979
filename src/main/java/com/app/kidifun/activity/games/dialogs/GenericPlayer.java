/*
 * Holds one player's display data and carries it through a Bundle as a Parcelable, as the
 * multiplayer game-over dialog's argument list does. Each nullable Integer is written as a
 * presence byte, 0 for null or 1 followed by the int, in the order id, nameId, colorId,
 * drawableId, position, and the reading constructor must consume them in that same order. score
 * and roundOut are not written, so they are null after a round trip.
 */
package com.app.kidifun.activity.games.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericPlayer implements Parcelable {
    public Integer id;
    public Integer colorId;
    public Integer drawableId;
    public Long score;
    public Integer position;
    public Integer nameId;
    public Integer roundOut;

    /**
     * Sets the identity and display resources only; score, position and roundOut start as null.
     */
    public GenericPlayer(Integer id, Integer nameId, Integer colorId, Integer drawableId) {
        this.id = id;
        this.nameId = nameId;
        this.colorId = colorId;
        this.drawableId = drawableId;
    }

    protected GenericPlayer(Parcel in) {
        // Reads back what writeToParcel wrote: a 0 byte means null, while a 1 byte is followed by
        // the int value.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            nameId = null;
        } else {
            nameId = in.readInt();
        }
        if (in.readByte() == 0) {
            colorId = null;
        } else {
            colorId = in.readInt();
        }
        if (in.readByte() == 0) {
            drawableId = null;
        } else {
            drawableId = in.readInt();
        }
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
    }

    /**
     * Android uses this to rebuild players, for example when getParcelableArrayList reads the
     * dialog's arguments.
     */
    public static final Creator<GenericPlayer> CREATOR = new Creator<GenericPlayer>() {
        @Override
        public GenericPlayer createFromParcel(Parcel in) {
            return new GenericPlayer(in);
        }

        @Override
        public GenericPlayer[] newArray(int size) {
            return new GenericPlayer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes only the byte 0, while id 7 writes byte 1 and then the int 7.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (nameId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nameId);
        }
        if (colorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorId);
        }
        if (drawableId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(drawableId);
        }
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
    }
}
