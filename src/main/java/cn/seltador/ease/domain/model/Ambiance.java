/*
 * Describes one soothing scene: its video, audio and preview image URIs, four gradient color sets,
 * a title, a type string and a playback offset. Instances are built from a SceneSimple, from
 * explicit values (the color-taking variant marks them local), or from a Parcel, and writeToParcel
 * must keep the exact field order the Parcel constructor reads. The media getters return a local
 * file URI when VoiceDownloadManager2 reports the remote URI as downloaded and the scene is not
 * local, and the stored URI otherwise. child and parent link a night-mode counterpart.
 */
package cn.seltador.ease.domain.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import app.common.state.AccountManager;
import app.common.state.VoiceDownloadManager2;

/**
 * 舒缓图像
 *
 *
 */
public class Ambiance implements Parcelable {
    /**
     * downloaded and downloading are parcelled flags only; the cache checks below ask the download
     * manager instead of reading them.
     */
    public boolean downloaded;
    public boolean downloading;
    public long id;
    public Uri audio;
    public Uri video;
    public Uri image;
    public int[] midColors;
    public int[] footerColors;
    public int[] topColors;
    public int[] navColors;
    /**
     * getOffset maps this 0..1 value onto -1..1; constructors without an offset argument, apart
     * from the empty and Parcel ones, set 0.5.
     */
    public float offset;
    /**
     * child and parent make hasNighMode true when either is set; neither is written to the Parcel,
     * so a restored copy has both null.
     */
    public Ambiance child;
    public Ambiance parent;
    public String type;//场景类型
    public String title = "";
    /**
     * index, type, local and the two download flags are parcelled but take no part in equals or
     * hashCode.
     */
    public int index;
    public boolean local;

    public Ambiance() {

    }

    /**
     * The result depends only on getNowAmbiance, which returns this once its AccountManager check
     * passes, so this is true unless that check throws.
     */
    public boolean fitCurrentTime() {
        return getNowAmbiance() == this;
    }

    /**
     * Returns null instead of throwing when building from the SceneSimple fails, for example when
     * simple is null; the stack trace is printed.
     */
    public static Ambiance fromSceneSimple(SceneSimple simple) {
        try {
            return new Ambiance(simple);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Remote scene: the offset is fixed at 0.5 and local stays false, so the media getters may
     * swap in cached files; colors come from SceneSimple's getters.
     */
    public Ambiance(SceneSimple simple) {
        this.video = Uri.parse(simple.videoUrl);
        this.audio = Uri.parse(simple.audioUrl);
        this.image = Uri.parse(simple.previewImg);
        this.offset = 0.5f;
        this.id = simple.id;
        this.title = simple.title;
        this.navColors = simple.getNavColors();
        this.topColors = simple.getTopColors();
        this.midColors = simple.getMidColors();
        this.footerColors = simple.getFooterColors();
        this.type = simple.type;
    }

    public Ambiance(long id, Uri video, Uri audio, Uri image) {
        this(id, video, audio, image, 0.5f);
    }

    /**
     * Only this constructor marks the scene local, which makes every media getter return the
     * stored URI without consulting the cache.
     */
    public Ambiance(long id, String title, Uri video, Uri audio, Uri image,
                     int[] midColors,
                     int[] footerColors,
                     int[] navColors,
                     int[] topColors) {
        this(id, video, audio, image, 0.5f);
        this.midColors = midColors;
        this.footerColors = footerColors;
        this.topColors = topColors;
        this.navColors = navColors;
        this.local = true;
        this.title = title;
    }


    /**
     * Leaves id at 0 and the color arrays null, so the color getters fall back to {0, 0}.
     */
    public Ambiance(Uri video, Uri audio, Uri image, float offset) {
        this.video = video;
        this.audio = audio;
        this.image = image;
        this.offset = offset;
    }

    public Ambiance(long id, Uri video, Uri audio, Uri image, float offset) {
        this.id = id;
        this.video = video;
        this.audio = audio;
        this.image = image;
        this.offset = offset;
    }

    /**
     * Throws NullPointerException if AccountManager has no instance; otherwise returns this
     * unchanged.
     */
    public Ambiance getNowAmbiance() {
        Objects.requireNonNull(AccountManager.getInstance());
        return this;
    }

    /**
     * Reads in the order writeToParcel writes: id, audio, image, offset, video, the mid, footer,
     * top and nav colors, title, type, downloaded, downloading, index, local. Changing either
     * method without the other corrupts every field after the change.
     */
    public Ambiance(Parcel in) {
        id = in.readLong();
        audio = in.readParcelable(Uri.class.getClassLoader());
        image = in.readParcelable(Uri.class.getClassLoader());
        offset = in.readFloat();
        video = in.readParcelable(Uri.class.getClassLoader());
        midColors = in.createIntArray();
        footerColors = in.createIntArray();
        topColors = in.createIntArray();
        navColors = in.createIntArray();
        title = in.readString();
        type = in.readString();
        downloaded = in.readByte() != 0;
        downloading = in.readByte() != 0;
        index = in.readInt();
        local = in.readByte() != 0;
    }

    public static final Creator<Ambiance> CREATOR = new Creator<Ambiance>() {
        @Override
        public Ambiance createFromParcel(Parcel in) {
            return new Ambiance(in);
        }

        @Override
        public Ambiance[] newArray(int size) {
            return new Ambiance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(audio, flags);
        dest.writeParcelable(image, flags);
        dest.writeFloat(offset);
        dest.writeParcelable(video, flags);
        dest.writeIntArray(midColors);
        dest.writeIntArray(footerColors);
        dest.writeIntArray(topColors);
        dest.writeIntArray(navColors);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeInt(index);
        dest.writeByte((byte) (local ? 1 : 0));
    }

    public boolean isReward() {
        return "CHARGE".equals(type);
    }

    public boolean isVip() {
        return "VIP".equals(type);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Ambiance ambiance = (Ambiance) o;
        return id
                == ambiance.id && Float.compare(ambiance.offset, offset)
                == 0 && audio.equals(ambiance.audio) && image
                .equals(ambiance.image) && video
                .equals(ambiance.video)
                && Arrays.equals(midColors, ambiance.midColors)
                && Arrays.equals(footerColors, ambiance.footerColors)
                && Arrays.equals(topColors, ambiance.topColors)
                && Arrays.equals(navColors, ambiance.navColors)
                && Objects.equals(title, ambiance.title);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, using Arrays.hashCode so arrays with equal
        // contents hash alike.
        int result = Objects.hash(id, audio, image, offset, video, title);
        result = 31 * result + Arrays.hashCode(midColors);
        result = 31 * result + Arrays.hashCode(footerColors);
        result = 31 * result + Arrays.hashCode(topColors);
        result = 31 * result + Arrays.hashCode(navColors);
        return result;
    }

    public boolean isCached() {
        // True only when all three media files are reported downloaded; each check keys the
        // download manager by the URI's string form.
        return isAudioCached() && isVideoCached() && isImageCached();
    }

    public boolean isAudioCached() {
        return VoiceDownloadManager2.getInstance().isDownloaded(audio.toString());
    }

    public boolean isVideoCached() {
        return VoiceDownloadManager2.getInstance().isDownloaded(video.toString());
    }

    public boolean isImageCached() {
        return VoiceDownloadManager2.getInstance().isDownloaded(image.toString());
    }

    public Uri getAudio() {
        // Local scenes and uncached audio keep the stored URI; otherwise the file the download
        // manager maps to the URI string comes back as a file URI. getVideo and getImage apply the
        // same rule.
        if (local || !isAudioCached()) {
            return audio;
        }
        return Uri.fromFile(VoiceDownloadManager2
                .getInstance()
                .getVoiceFile(audio.toString()));
    }

    public Uri getVideo() {
        if (local || !isVideoCached()) {
            return video;
        }
        return Uri.fromFile(VoiceDownloadManager2
                .getInstance()
                .getVoiceFile(video.toString()));
    }

    public Uri getImage() {
        if (local || !isImageCached()) {
            return image;
        }
        return Uri.fromFile(VoiceDownloadManager2
                .getInstance()
                .getVoiceFile(image.toString()));
    }

    public int[] getMidColors() {
        return getSafeColors(midColors);
    }

    private int[] getSafeColors(int[] colors) {
        // A gradient needs at least two stops, so null or a single entry becomes a fresh {0, 0};
        // for example {c} gives {0, 0}, while {a, b, c} is returned as the same instance.
        if (colors == null || colors.length <= 1) {
            return new int[]{0, 0};
        }
        return colors;
    }

    public int[] getFooterColors() {
        return getSafeColors(footerColors);
    }

    public int[] getTopColors() {
        return getSafeColors(topColors);
    }

    public int[] getNavColors() {
        return getSafeColors(navColors);
    }

    public boolean hasNighMode() {
        // hasNighMode needs either link set; a scene restored from a Parcel has neither.
        return child != null || parent != null;
    }

    public float getOffset() {
        // Example: 0.5 gives 0, 0.75 gives 0.5, 0 gives -1 and 1 gives 1.
        return offset * 2- 1;
    }

    public String getSceneTitle() {
        // The same AccountManager non-null check as getNowAmbiance runs before the title is
        // returned.
        Objects.requireNonNull(AccountManager.getInstance());
        return title;
    }
}
