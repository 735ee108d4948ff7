/*
 * A parcelable playback entry that ties a VoiceContent to its content id, collection id, id kind,
 * name and position. writeToParcel and the Parcel constructor must read and write the fields in
 * exactly the same order, or every later field is read wrong.
 */
package cn.seltador.ease.service;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Objects;

public class MusicPlaybackTrack implements Parcelable {

    /**
     * Filled only from a parcel or by direct assignment; the five-argument constructor leaves it
     * 0, and equals ignores it.
     */
    public long trackId;
    public VoiceContent voiceContent;

    public long contentId;
    public long collectionId;
    public IdType idType;
    public String trackName;
    /**
     * Part of equality, so the same content at two different positions counts as two different
     * tracks.
     */
    public long position;

    public MusicPlaybackTrack() {

    }

    /**
     * albumId is stored as collectionId; trackId and position stay 0.
     */
    public MusicPlaybackTrack(final VoiceContent voiceContent, final long contentId, final long albumId, final IdType id_type, final String trackName) {
        this.voiceContent = voiceContent;
        this.contentId = contentId;
        this.collectionId = albumId;
        this.idType = id_type;
        this.trackName = trackName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two tracks are equal when contentId, collectionId, idType, position and voiceContent match,
     * with voiceContent compared null-safely; trackId and trackName are ignored, and any other
     * object falls back to identity.
     */
    public boolean equals(final Object obj) {
        if (obj instanceof MusicPlaybackTrack) {
            final MusicPlaybackTrack other = (MusicPlaybackTrack) obj;
            if (other != null) {
                return contentId == other.contentId &&
                        collectionId == other.collectionId &&
                        idType == other.idType &&
                        Objects.equals(voiceContent, other.voiceContent) &&
                        position == other.position;
            }
        }
        return super.equals(obj);
    }

    /**
     * Write order is trackId, voiceContent, contentId, collectionId, idType, position, trackName;
     * position comes before trackName even though the fields are declared the other way round.
     */
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeLong(trackId);
        dest.writeParcelable(voiceContent, flags);
        dest.writeLong(contentId);
        dest.writeLong(collectionId);
        dest.writeParcelable(idType, flags);
        dest.writeLong(position);
        dest.writeString(trackName);
    }

    public MusicPlaybackTrack(final Parcel in) {
        trackId = in.readLong();
        // Nested parcelables need their class loader to be unparcelled.
        voiceContent = in.readParcelable(VoiceContent.class.getClassLoader());
        contentId = in.readLong();
        collectionId = in.readLong();
        idType = in.readParcelable(IdType.class.getClassLoader());
        position = in.readLong();
        trackName = in.readString();
    }

    public static final Creator<MusicPlaybackTrack> CREATOR = new Creator<MusicPlaybackTrack>() {
        @Override
        public MusicPlaybackTrack createFromParcel(final Parcel in) {
            return new MusicPlaybackTrack(in);
        }

        @Override
        public MusicPlaybackTrack[] newArray(int size) {
            return new MusicPlaybackTrack[size];
        }
    };
}
