/*
 * Defines radio channel entries by display name and tag code, and builds the default channel list
 * and its tag codes once, at class load. Four channels (work, study, nap, relax) are added only
 * when Restrict.isMoreChannel agrees. If RestrictRepository supplies no value, a device-id check
 * through DeviceUtils decides instead. Equality and hashing use both name and tag code.
 */
package cn.seltador.ease.domain.model;

import cn.seltador.ease.app.App;
import cn.seltador.ease.storage.dao.Restrict;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.common.state.RestrictRepository;
import app.util2.DeviceUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FmBean implements Serializable, Cloneable {

    /**
     * Static fields initialize in textual order, so these constants already exist when the static
     * block adds them.
     */
    public static final FmBean FmRecommend = new FmBean("推荐电台", "fmRecommend");
    // 引导
    public static final FmBean FmStory = new FmBean("催眠引导", "fmHypnosis");
    // 冥想
    public static final FmBean FmSleepMeditation = new FmBean("助眠冥想", "fmSleepMeditation");
    // 音乐
    public static final FmBean FmMusic = new FmBean("音乐", "fmMusic");
    // 白噪音
    public static final FmBean FmWhiteNoise = new FmBean("白噪音", "fmWhiteNoise");
    // 工作
    public static final FmBean FmWork = new FmBean("工作", "fmWork");
    // 学习
    public static final FmBean FmStudy = new FmBean("学习", "fmStudy");
    // 午休
    public static final FmBean FmNap = new FmBean("午休", "fmNap");
    // 减压
    public static final FmBean FmRelax = new FmBean("减压", "fmRelax");
    // 收藏
    public static final FmBean FmPlaylist = new FmBean("我的收藏", "localFavor");

    public static final FmBean FmRecentPlay = new FmBean("最近播放", "localRecent");

    /**
     * Filled once by the static block in display order. defaultFmTagCodes holds the same entries'
     * tag codes.
     */
    public static final List<FmBean> defaultFmList = new ArrayList<>();
    public static final List<String> defaultFmTagCodes = new ArrayList<>();
    // 类型
    public static final String TYPE_RELAX = "relax";
    public static final String TYPE_SLEEP = "sleepAid";

    static {
        defaultFmList.add(FmRecommend);
        defaultFmList.add(FmStory);
        defaultFmList.add(FmSleepMeditation);
        defaultFmList.add(FmMusic);
        defaultFmList.add(FmWhiteNoise);
        // The Optional is empty only when restrict.d() returns null, and only then does the device
        // check decide. orElse still evaluates the DeviceUtils call on every run, even when the
        // restrict value is present.
        if (Optional.ofNullable(RestrictRepository.getInstance().restrict.d()).
                map(Restrict::isMoreChannel).orElse(DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "moreChannel"))) {
            defaultFmList.add(FmWork);
            defaultFmList.add(FmStudy);
            defaultFmList.add(FmNap);
            defaultFmList.add(FmRelax);
        }
        // Recent play and favorites are always last, after any optional channels.
        defaultFmList.add(FmRecentPlay);
        defaultFmList.add(FmPlaylist);
        // Must come after every add, because it copies the tag codes once. Entries added to
        // defaultFmList afterwards are not seen by isFmTagCode.
        defaultFmTagCodes.addAll(defaultFmList.stream().map(bean -> bean.tagCode).collect(Collectors.toList()));
    }

    private static final long serialVersionUID = -7773793267777260676L;
    // 电台名称
    public String name;
    // 标签代码
    public String tagCode;

    public FmBean(String name, String tagCode) {
        this.tagCode = tagCode;
        this.name = name;
    }

    /**
     * Exact, case-sensitive lookup in the tag codes fixed at class load; "fmWork" is false when
     * the extra channels were left out.
     */
    public static boolean isFmTagCode(String tage) {
        return defaultFmTagCodes.contains(tage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FmBean fmBean = (FmBean) o;
        // Both fields must match, so the same tag code under another name counts as a different
        // channel.
        return Objects.equals(tagCode, fmBean.tagCode) &&
                Objects.equals(name, fmBean.name);
    }

    public String getIdentity() {
        // Derived from hashCode, so equal beans share an identity, e.g. a hash of 12345 gives
        // "fm12345".
        return "fm" + hashCode();
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, tagCode);
    }
}
