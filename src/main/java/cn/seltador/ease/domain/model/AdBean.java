/*
 * Serializable ad model that Jackson fills from JSON, or that fromContentBean builds from a
 * ContentBean. The two are linked: fromContentBean keeps its source bean, and toContentBean
 * returns that bean or builds and caches one from the voice and album content. targetType decides
 * between album, voice and questionnaire link. Cover colours fall back to defaults twice:
 * Nulls.SKIP keeps the defaults when JSON sends null, and the getters replace zero or unusable
 * values.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import e.m.a.a;

import java.util.Optional;

import java.io.Serializable;
import java.util.Objects;

import app.ads.mapping.AlbumAdBinder;
import app.ads.mapping.VoiceAdBinder;
import app.ads.mapping.VoiceTitleMapper;
import app.common.state.RestrictRepository;
import app.util2.ValueClamps;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdBean implements Serializable {

    /**
     * 标识未设置值
     */
    public static final int UNSET_VALUE = 0;
    private static final long serialVersionUID = -1951963462560636765L;
    // 音频
    @JsonProperty("mediaSingleResp")
    public VoiceContent voiceContent;
    // 专辑
    public AlbumContent albumContent;
    // 目标ID
    public long targetId;
    // 目标标题
    public String targetTitle;
    public String targetSubTitle;
    // 目标类型：A-专辑，V-音频,QUESTIONNAIRE-问卷
    public String targetType;
    // 问卷网址
    public String questionnaireUrl;
    // 图片地址
    public String img;
    //课程时长
    public long duration;
    //默认封面色
    private static final int[] DEFAULT_COVER_COLORS = {Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};
    //默认封面底色渐变条颜色
    private static final int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#4D000000");
    //封面底色数组
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors = DEFAULT_COVER_COLORS;
    //封面底色渐变条颜色
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    @JsonSetter(nulls = Nulls.SKIP)
    public int titleBackgroundColor = DEFAULT_COVER_BAR_COLOR;
    public boolean isNew;
    public boolean isHot;
    public String code;
    /**
     * Set by fromContentBean, or created lazily by toContentBean and then returned as is; later
     * changes to voiceContent or albumContent do not reach it.
     */
    private ContentBean contentBean;

    // 类型文字，可以为空
    public String typeText;

    /**
     * contentBean must not be null, because its fields are read directly. preLabel becomes code.
     * Each binder runs only for the content that is non-null, so an album-only bean skips
     * VoiceAdBinder.
     */
    public static AdBean fromContentBean(ContentBean contentBean, String preLabel) {
        AdBean bean = new AdBean();
        bean.contentBean = contentBean;
        bean.voiceContent = contentBean.voiceContent;
        bean.albumContent = contentBean.albumContent;
        bean.isNew = contentBean.isNew;
        bean.isHot = contentBean.isHot;
        // Copies the colours through the ContentBean getters rather than its raw fields, so the
        // source's own fallbacks apply.
        bean.coverBackgroundColors = contentBean.getCoverColors();
        bean.titleBackgroundColor = contentBean.getBarColor();
        bean.code = preLabel;
        Optional.ofNullable(contentBean.voiceContent)
            .ifPresent(new VoiceAdBinder(bean));
        Optional.ofNullable(contentBean.albumContent)
            .ifPresent(new AlbumAdBinder(bean));
        return bean;
    }

    /**
     * 返回对应的ContentBean，首次调用时由本对象的内容创建
     * @return ContentBean，音频与专辑都为空时返回null
     */
    public ContentBean toContentBean() {
        if (voiceContent == null && albumContent == null) {
            a.c("ad with null content");
            return null;
        }
        // Built once per object. Only content, flags and targetType (as type) are copied; title,
        // image and duration are not carried over.
        if (contentBean == null) {
            contentBean = new ContentBean();
            contentBean.voiceContent = voiceContent;
            contentBean.albumContent = albumContent;
            contentBean.isHot = isHot;
            contentBean.isNew = isNew;
            contentBean.type = targetType;
        }

        return contentBean;
    }

    public String getTitle() {
        String voiceText = (String) Optional.ofNullable(voiceContent)
                .map(VoiceTitleMapper.INSTANCE).orElse(null);
        Objects.requireNonNull(RestrictRepository.getInstance());
        return targetTitle;
    }

    public boolean showUnRead() {
        Objects.requireNonNull(RestrictRepository.getInstance());
        return false;
    }

    public boolean isUnRead() {
        return false;
    }

    public boolean isAlbum() {
        // Case-insensitive, so both "a" and "A" count as album; isVoice and isLink match "V" and
        // "QUESTIONNAIRE" the same way.
        return "A".equalsIgnoreCase(targetType);
    }

    public boolean isVoice() {
        return "V".equalsIgnoreCase(targetType);
    }

    public boolean isLink() {
        return "QUESTIONNAIRE".equalsIgnoreCase(targetType);
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isVip() {
        if (voiceContent != null) {
            // Only the voice decides VIP status, so an ad with only album content always returns
            // false.
            return voiceContent.isVip();
        }
        return false;
    }

    public String getDuration() {
        // Divides duration by 60 with integer division and shows at least 1: 30 gives "1min" and
        // 150 gives "2min". A zero duration or a questionnaire link gives null.
        if (duration != 0 && !isLink()) {
            return Math.max(duration / 60, 1) + "min";
        }
        return null;
    }

    public String getTypeName() {
        // An explicit typeText wins; otherwise the voice is tried before the album, and null comes
        // back when all three are absent.
        if (!TextUtils.isEmpty(typeText)) {
            return typeText;
        } else if (voiceContent != null) {
            return voiceContent.getTypeName();
        } else if (albumContent != null) {
            return albumContent.getTypeName();
        }
        return null;
    }

    public int[] getCoverColors() {
        return ValueClamps.firstValidArray(coverBackgroundColors, DEFAULT_COVER_COLORS);
    }

    public int getBarColor() {
        // Zero counts as unset, like UNSET_VALUE, so a transparent black 0x00000000 from JSON is
        // replaced by the default bar colour.
        return titleBackgroundColor != 0 ? titleBackgroundColor : DEFAULT_COVER_BAR_COLOR;
    }
}
