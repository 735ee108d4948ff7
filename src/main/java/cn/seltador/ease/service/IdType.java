/*
 * Kinds of id, each with a fixed int code; a value is parcelled as its code alone and restored
 * through fromCode.
 */
package cn.seltador.ease.service;

import android.os.Parcel;
import android.os.Parcelable;

public enum IdType implements Parcelable {
    NA(0),
    Artist(1),
    Album(2),
    Playlist(3),
    QuickEasy(4),
    Course(5),
    Fm(6);

    public final int code;

    IdType(final int code) {
        this.code = code;
    }

    /**
     * Uses a linear scan of the values; a code outside 0..6 throws, so a parcel holding an unknown
     * code fails to unparcel.
     */
    public static IdType fromCode(int code) {
        for (IdType c : IdType.values()) {
            if (c.code == code) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unrecognized id: " + code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        // The code is written rather than the ordinal, so reordering the constants keeps the
        // parcel format as long as the codes stay the same.
        dest.writeInt(this.code);
    }

    public static final Creator<IdType> CREATOR = new Creator<IdType>() {
        @Override
        public IdType createFromParcel(final Parcel in) {
            return IdType.fromCode(in.readInt());
        }

        @Override
        public IdType[] newArray(int size) {
            return new IdType[size];
        }
    };
}
