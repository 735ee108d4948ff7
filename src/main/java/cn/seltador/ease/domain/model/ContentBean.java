/*
 * Wraps one of five content payloads (text, course, quick-ease, album or voice) bound by Jackson,
 * and exposes uniform accessors the UI can call without knowing which kind it holds. Every
 * accessor checks the payloads in the same order, text, course, quick-ease, album, then
 * voiceContent, so the first non-null payload in that order decides the result. Kinds that lack a
 * field return null or false instead of reading one. The kind is decided by which payload is
 * non-null; type only further splits the course and text cases.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

import app.common.state.AccountManager;
import app.util.UiUtils;

/**
 * 内容基础类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentBean implements Serializable {
    private static final long serialVersionUID = 8990299854738311897L;
    /**
     * type refines the payload checks: "PRO_COURSE" versus anything else for courses, "TXT" for
     * text; the voice constructor sets "V".
     */
    public String type;
    public VoiceContent voiceContent;//具体的内容
    public TxtContent txtResp;
    public CourseContent courseResp;
    public AlbumContent albumContent;
    public QuickEasyContent quickEasyResp;
    public boolean isNew;
    public boolean isHot;

    public ContentBean() {

    }

    /**
     * Wraps a voice item directly; isVoice is then true as long as voiceContent is non-null.
     */
    public ContentBean(VoiceContent voiceContent) {
        this.voiceContent = voiceContent;
        this.type = "V";
    }

    /**
     * Voice only when no other payload is present, matching the accessors' fallback order; a bean
     * with both voiceContent and albumContent counts as an album.
     */
    public boolean isVoice() {
        return !isTxtRes() &&
                !isCourseRes() &&
                !isQuickEasy() &&
                !isAlbum() &&
                voiceContent != null;
    }

    public boolean isTxtRes() {
        return txtResp != null;
    }

    public boolean isCourseRes() {
        return courseResp != null;
    }

    /**
     * isPreCourse and isCourse split courseResp by type: "PRO_COURSE" gives isPreCourse, any other
     * value, null included, gives isCourse; both still satisfy isCourseRes.
     */
    public boolean isPreCourse() {
        return courseResp != null && "PRO_COURSE".equals(type);
    }

    public boolean isAlbum() {
        return albumContent != null;
    }

    public boolean isCourse() {
        return courseResp != null && !"PRO_COURSE".equals(type);
    }

    /**
     * Stricter than isTxtRes, since type must also be "TXT".
     */
    public boolean isTxt() {
        return txtResp != null && "TXT".equals(type);
    }

    /**
     * The first present payload supplies the colors; with both txtResp and courseResp set, the
     * text colors win. Callers need at least one payload set, because the last branch reads
     * voiceContent directly.
     */
    public int[] getCoverColors() {
        if (isTxtRes()) {
            return txtResp.getCoverColors();
        }
        if (isCourseRes()) {
            return courseResp.getCoverColors();
        }
        if (isQuickEasy()) {
            return quickEasyResp.getCoverColors();
        }
        if (isAlbum()) {
            return albumContent.getCoverColors();
        }
        return voiceContent.getCoverColors();
    }

    /**
     * Same dispatch order for the title-bar color; getTypeColor and getTypeName below follow it as
     * well.
     */
    public int getBarColor() {
        if (isTxtRes()) {
            return txtResp.getBarColor();
        }
        if (isCourseRes()) {
            return courseResp.getBarColor();
        }
        if (isQuickEasy()) {
            return quickEasyResp.getBarColor();
        }
        if (isAlbum()) {
            return albumContent.getBarColor();
        }
        return voiceContent.getBarColor();
    }

    public int getTypeColor() {
        if (isTxtRes()) {
            return txtResp.getTypeColor();
        }
        if (isCourseRes()) {
            return courseResp.getTypeColor();
        }
        if (isQuickEasy()) {
            return quickEasyResp.getTypeColor();
        }
        if (isAlbum()) {
            return albumContent.getTypeColor();
        }
        return voiceContent.getTypeColor();
    }


    public String getTypeName() {
        if (isTxtRes()) {
            return txtResp.getTypeName();
        }
        if (isCourseRes()) {
            return courseResp.getTypeName();
        }
        if (isQuickEasy()) {
            return quickEasyResp.getTypeName();
        }
        if (isAlbum()) {
            return albumContent.getTypeName();
        }
        return voiceContent.getTypeName();
    }

    /**
     * Only album and voice items carry a subtitle; the other three kinds give null.
     */
    public String getSubTitle() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.subTitle;
        }
        return voiceContent.subTitle;
    }


    /**
     * Albums give their title field and voice items VoiceContent.getTitle; text, course and
     * quick-ease give null, which getSafeTitle hands to UiUtils.safeText.
     */
    public String getTitle() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.title;
        }
        return voiceContent.getTitle();
    }

    public String getSafeTitle() {
        return UiUtils.safeText(getTitle());
    }

    public String getReader() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.getArtistName();
        }
        return voiceContent.getArtistName();
    }

    /**
     * Duration text exists only for voice items; albums return null here as well.
     */
    public String getDuration() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return null;
        }
        return voiceContent.getDuration();
    }

    /**
     * 长度（中文）
     */
    public String getDurationCh() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return null;
        }
        // Uses VoiceContent.getDurationInAlbum rather than getDuration, so the two duration
        // accessors can differ for the same voice item.
        return voiceContent.getDurationInAlbum();
    }


    /**
     * Every kind has a cover: the first four read their cover field directly, voice goes through
     * getCover.
     */
    public String getCover() {
        if (isTxtRes()) {
            return txtResp.cover;
        }
        if (isCourseRes()) {
            return courseResp.cover;
        }
        if (isQuickEasy()) {
            return quickEasyResp.cover;
        }
        if (isAlbum()) {
            return albumContent.cover;
        }
        return voiceContent.getCover();
    }

    public String getArtistAvatar() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.getArtistAvatar();
        }
        return voiceContent.getArtistAvatar();
    }

    /**
     * Quick-ease, album and voice items expose a description; text and course do not.
     */
    public String getDescription() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return quickEasyResp.description;
        }
        if (isAlbum()) {
            return albumContent.description;
        }
        return voiceContent.description;
    }

    /**
     * Albums reuse their title as the promote title here and as the player title in
     * getPlayerTitle, while voice items keep separate fields for each.
     */
    public String getPromoteTitle() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.title;
        }
        return voiceContent.promoteTitle;
    }

    public String getPlayerTitle() {
        if (isTxtRes()) {
            return null;
        }
        if (isCourseRes()) {
            return null;
        }
        if (isQuickEasy()) {
            return null;
        }
        if (isAlbum()) {
            return albumContent.title;
        }
        return voiceContent.playerTitle;

    }

    /**
     * Acts on voiceContent whenever it is non-null, even when another payload takes precedence
     * elsewhere; without voiceContent it does nothing and isUnRead stays false.
     */
    public void setListened() {
        if (voiceContent != null) {
            voiceContent.listened = true;
        }
    }

    public boolean isUnRead() {
        return voiceContent != null && !voiceContent.listened;
    }

    public boolean showUnRead() {
        // Throws if AccountManager has no instance; otherwise false whatever the listened state.
        Objects.requireNonNull(AccountManager.getInstance());
        return false;
    }

    /**
     * VIP, lock and play blocking are decided only by voice items; every other kind returns false
     * from all three methods.
     */
    public boolean isVip() {
        if (isTxtRes()) {
            return false;
        }
        if (isCourseRes()) {
            return false;
        }
        if (isQuickEasy()) {
            return false;
        }
        if (isAlbum()) {
            return false;
        }
        return voiceContent.isVip();
    }

    public boolean showLock() {
        if (isTxtRes()) {
            return false;
        }
        if (isCourseRes()) {
            return false;
        }
        if (isQuickEasy()) {
            return false;
        }
        if (isAlbum()) {
            return false;
        }
        return voiceContent.showLock();
    }

    public boolean blockPlay() {
        if (isTxtRes()) {
            return false;
        }
        if (isCourseRes()) {
            return false;
        }
        if (isQuickEasy()) {
            return false;
        }
        if (isAlbum()) {
            return false;
        }
        return voiceContent.blockPlay();
    }

    /**
     * Id of the first present payload in the usual order, so a mixed bean reports the text or
     * course id before the album or voice id.
     */
    public long getId() {
        if (isTxtRes()) {
            return txtResp.id;
        }
        if (isCourseRes()) {
            return courseResp.id;
        }
        if (isQuickEasy()) {
            return quickEasyResp.id;
        }
        if (isAlbum()) {
            return albumContent.id;
        }
        return voiceContent.id;
    }

    public boolean isQuickEasy() {
        return quickEasyResp != null;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isHot() {
        return isHot;
    }
}
