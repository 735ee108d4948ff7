/*
 * Serializable ad entry for activities, with a nested request type that lists candidate codes.
 * isSupported checks targetCode against DEFAULT_ACTIVITY_CODES. isApp and isLink compare
 * targetType with TargetType names.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityAdBean implements Serializable {

    private static final long serialVersionUID = -3839107931068825132L;

    //主页活动
    public static String VIP_AD_HOME_ACTIVITY = "forYouActivity";

    //主页活动
    public static String VIP_AD_HOME_ACTIVITY_APP_FISSION = "forYouActivityAppFission";

    //个人中心在线咨询
    public static String VIP_AD_ME_CONSULT_BANNER = "personalCenterConsult";


    //默认支持的代码
    public static List<String> DEFAULT_ACTIVITY_CODES = new ArrayList<>();

    static {
        // Only the home activity code is added at class load; the fission and consult codes are
        // not in the list from this block.
        DEFAULT_ACTIVITY_CODES.add(VIP_AD_HOME_ACTIVITY);
    }

    public long id;
    public String targetCode;
    public String targetType;
    public String targetUrl;
    public String img;

    public static enum TargetType {
        APP, H5, NONE
    }

    public boolean isApp() {
        // An exact, case-sensitive match on the enum name, so a targetType of "app" counts as
        // neither app nor link.
        return TargetType.APP.name().equals(targetType);
    }

    public boolean isLink() {
        return TargetType.H5.name().equals(targetType);
    }

    public boolean isSupported() {
        // A null targetCode gives false because no null is ever added to the list here.
        return DEFAULT_ACTIVITY_CODES.contains(targetCode);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActivityReq {
        public List<String> candidateCodes;
        public ActivityReq(List<String> candidateCodes) {
            this.candidateCodes = candidateCodes;
        }
    }

}
