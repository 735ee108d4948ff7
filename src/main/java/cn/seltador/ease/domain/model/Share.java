/*
 * Holds share data read from JSON; it counts as empty when h5Url is null or has no characters.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Share implements Serializable {
    public String h5Url;

    public boolean isEmpty() {
        return TextUtils.isEmpty(h5Url);
    }
}
