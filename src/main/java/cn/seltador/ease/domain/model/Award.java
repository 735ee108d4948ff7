/*
 * Achievement badge bound by Jackson that also serves as a share payload through ShareInfo. The
 * share cover is the badge image, the share title depends on whether code equals WELL_SLEEP, the
 * description is one fixed text and no share link is given.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import app.share.ShareInfo;
import app.util.UiUtils;

/**
 * 成就
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Award implements Serializable, ShareInfo {
    private static final long serialVersionUID = 6446422708937277771L;
    public long id;
    public String code;
    public String title;
    public String description;
    public boolean hadClaimed;

    /**
     * Known values of code; only WELL_SLEEP is checked in this class, through isWellSleep.
     */
    public static String WELL_SLEEP = "wellSleep";
    public static String COMPLETE_3_PRACTICE = "3rdTimePractice";
    public static String COMPLETE_7_PRACTICE = "7thTimePractice";
    public static String FIRST_BETTER_SLEEP_PRACTICE = "firstBetterSleepPractice";
    public static String FIRST_RELAX_PRACTICE = "firstRelaxPractice";
    public String img;
    public String greyImg;

    public boolean hadAwarded;
    public List<ContentBean> recommendedMedias;

    public String getSafeTitle() {
        return UiUtils.safeText(title);
    }

    @Override
    public String getShareCoverUrl() {
        return img;
    }

    @Override
    public String getShareTitle(boolean short_) {
        // short_ is ignored: one fixed text for the WELL_SLEEP code and another for every other
        // code, null included.
        if (isWellSleep()) {
            return "我在睡眠电台战胜了失眠！一起体验睡眠电台的助眠减压内容吧～";
        }
        return "我在睡眠电台获得了新的成就奖章";
    }

    public boolean isWellSleep() {
        return WELL_SLEEP.equals(code);
    }

    @Override
    public String getShareUrl() {
        // Badge shares carry no link, so this is null on every call.
        return null;
    }

    @Override
    public String getShareDescription(boolean short_) {
        return "专业助眠减压内容，觅得内心安宁";
    }
}
