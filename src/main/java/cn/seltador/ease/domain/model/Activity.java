/*
 * Jackson model for an activity button; it maps JSON img and buttonText onto the renamed fields
 * and skips unknown properties.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Activity {


    //活动按钮icon
    @JsonProperty("img")
    public String activityImg;
    //活动按钮title
    @JsonProperty("buttonText")
    public String activityButtonTitle;

    public String buttonImg;

    public boolean isEmpty() {
        // True only when the title, icon and button image are all null or empty; any one of them
        // present makes the activity non-empty.
        return TextUtils.isEmpty(activityButtonTitle)&&TextUtils.isEmpty(activityImg) &&TextUtils.isEmpty(buttonImg);
    }
}
