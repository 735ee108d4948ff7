/*
 * Jackson model for a home-page welfare activity banner. It holds an id, a code, display texts, an
 * image and button text, plus a nested request type that carries candidate codes. The static
 * strings name the known activity codes. DEFAULT_WELFARE_ACTIVITY_CODES starts empty and nothing
 * in this class fills it.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页福利活动实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityBanner {

    //每周一次摇一摇
    public static String MONDAY_SHAKE = "mondayShake";

    //应用裂变活动
    public static String ACTIVITY_APP_FISSION = "personalCenterActivityFission";

    //故事领取
    public static String STORY_PICK = "storyPick";

    //冥想包
    public static String MEDITATION_PACKAGE = "meditationPackage";


    //默认支持的代码
    public static List<String> DEFAULT_WELFARE_ACTIVITY_CODES = new ArrayList<>();



    public long id;

    public String code;

    /**
     * 主标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 图片
     */
    public String img;


    /**
     * 按钮文本
     */
    public String buttonText;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActivityReq {
        public List<String> candidateCodes;
        public ActivityReq(List<String> candidateCodes) {
            this.candidateCodes = candidateCodes;
        }
    }
}
