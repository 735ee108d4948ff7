/*
 * Describes a creator, marked as a reader or a player by type, read from JSON and also passed
 * through Android Parcels. Only id, name, avatar, description, introduction and type go into the
 * Parcel. After unparceling, medias and voiceDetail are null. Equality and hashing depend on id
 * alone.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Master implements Serializable, Parcelable {

    private static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};
    /**
     * isPlayer and isReader compare type with these case-sensitively, so "player" matches neither.
     */
    public static String TYPE_READER = "READER";
    public static String TYPE_PLAYER = "PLAYER";

    private static final long serialVersionUID = 3930101222655525883L;
    // id
    public long id;
    // 名称
    public String name;
    // 头像
    public String avatar;
    // 描述
    public String description;
    // 简介
    public String introduction;
    // 类型
    public String type;
    public List<ContentBean> medias;
    // 语音详情
    public String voiceDetail;

    public boolean isPlayer() {
        return Master.TYPE_PLAYER.equals(this.type);
    }

    public boolean isReader() {
        return Master.TYPE_READER.equals(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Master(Parcel): one long, then five strings. medias and
     * voiceDetail are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.description);
        dest.writeString(this.introduction);
        dest.writeString(this.type);
    }

    /**
     * Kept explicitly because declaring the Parcel constructor removes the implicit no-argument
     * one.
     */
    public Master() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every field
     * after it.
     */
    public Master(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.description = in.readString();
        this.introduction = in.readString();
        this.type = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild Master objects from a Parcel.
     */
    public static final Parcelable.Creator<Master> CREATOR = new Parcelable.Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel source) {
            return new Master(source);
        }

        @Override
        public Master[] newArray(int size) {
            return new Master[size];
        }
    };

    /**
     * Always returns the same shared array, whatever the creator's data.
     */
    public int[] getCoverColors() {
        return DEFAULT_COVER_COLORS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Master that = (Master) o;
        // Only id is compared, so two objects with the same id but different names are equal;
        // hashCode uses the same single field.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
