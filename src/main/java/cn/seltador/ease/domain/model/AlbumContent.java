/*
 * Serializable album model filled by Jackson, holding cover colours, type text, artist data and
 * play progress. The artist getters use the nested master when hasMaster holds, which needs a
 * master with a positive id. They fall back to the deprecated reader fields when the master's
 * value is empty. getMaxProgress turns a count of played items into a percentage of voiceCount and
 * keeps the larger count in playedCount, which getProgress feeds back in.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.ValueClamps;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumContent implements Serializable {


    private static final long serialVersionUID = 1978831204847689804L;


    //默认封面色
    private final static int[] DEFAULT_COVER_COLORS = {Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};

    //默认封面底色渐变条颜色
    private final static int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#4D000000");

    //封面底色数组
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors = DEFAULT_COVER_COLORS;

    //封面底色渐变条颜色
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    @JsonSetter(nulls = Nulls.SKIP)
    public int titleBackgroundColor = DEFAULT_COVER_BAR_COLOR;

    public long id;

    public long masterId;

    public String title;

    public String subTitle;

    public String type;

    public String typeText;

    public String typeTextCode;

    public String description;

    public boolean collect;

    public int voiceCount;

    public String cover;

    public String bannerImg;

    @Deprecated
    public String readerName;

    @Deprecated
    public String readerDesc;

    @Deprecated
    public String readerAvatar;

    /**
     * Counts only when its id is above zero; otherwise the artist getters and getMasterId use the
     * flat fields.
     */
    public Master master;


    /**
     * 播放进度
     */
    public ArrayList<Long> playProgress;

    /**
     * When this list is non-empty, its size overrides voiceCount in getVoiceCount, but
     * getMaxProgress still divides by voiceCount.
     */
    public ArrayList<VoiceContent> voiceList;

    public String getArtistName() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        // A master with id 0, or with an empty name, falls back to readerName even though the
        // master object is present.
        return hasMaster() && !TextUtils.isEmpty(master.name)
                ? master.name : readerName;
    }

    public String getArtistDesc() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        return hasMaster() && !TextUtils.isEmpty(master.introduction)
                ? master.introduction : readerDesc;
    }

    public String getArtistAvatar() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        return hasMaster() && !TextUtils.isEmpty(master.avatar)
                ? master.avatar : readerAvatar;
    }

    public long getMasterId() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        // The id comes from the nested master when hasMaster holds, and otherwise from the flat
        // masterId field.
        return hasMaster() ? master.id : masterId;
    }

    /**
     * Holds the count from the last getMaxProgress call. getProgress passes it back in, so the
     * stored count never drops between calls.
     */
    private int playedCount;

    public int getProgress() {
        return getMaxProgress(playedCount);
    }

    public int getMaxProgress(int count) {
        // A zero or negative voiceCount returns 0 before dividing and leaves playedCount
        // unchanged.
        if (voiceCount <= 0) {
            return 0;
        }
        // Takes the larger of the progress list size and count. With 3 progress entries, count 5
        // and voiceCount 10, playedCount becomes 5 and the result is 50. The int cast truncates,
        // so 1 of 3 gives 33.
        int max = playProgress == null || playProgress.isEmpty() ? 0 : playProgress.size();
        playedCount = Math.max(max, count);
        return (int) (playedCount * 100f / voiceCount);
    }

    public int getTypeColor() {
        return VoiceContent.TypeTextCode.getTypeColor(typeTextCode);
    }

    public String getTypeName() {
        // An explicit typeText wins; otherwise the name is looked up from type through
        // VoiceContent.
        if (!TextUtils.isEmpty(typeText)) {
            return typeText;
        } else {
            return VoiceContent.getTypeName(type);
        }
    }

    public boolean hasMaster() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        return master != null && master.id > 0;
    }

    public int[] getCoverColors() {
        return ValueClamps.firstValidArray(coverBackgroundColors, DEFAULT_COVER_COLORS);
    }

    public int getBarColor() {
        return titleBackgroundColor != 0 ? titleBackgroundColor : DEFAULT_COVER_BAR_COLOR;
    }

    public boolean hasReader() {
        // True if either the resolved name or the resolved avatar is non-empty, after the
        // master-or-reader fallback has been applied.
        return !TextUtils.isEmpty(getArtistName()) || !TextUtils.isEmpty(getArtistAvatar());
    }

    /**
     * @return 专辑条目数量，voiceList为空时取voiceCount
     */
    public int getVoiceCount() {
        return voiceList != null && !voiceList.isEmpty() ? voiceList.size() : voiceCount;
    }

}
