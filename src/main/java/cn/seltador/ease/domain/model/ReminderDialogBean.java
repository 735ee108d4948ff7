/*
 * Holds the images for a reminder dialog read from JSON; it counts as empty only when both image
 * strings are null or empty.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReminderDialogBean {
    public String backgroundImg;
    public String buttonImg;

    public boolean isEmpty() {
        return TextUtils.isEmpty(backgroundImg) && TextUtils.isEmpty(buttonImg);
    }
}
