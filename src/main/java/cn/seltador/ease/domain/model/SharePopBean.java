/*
 * Holds the images for a share popup read from JSON.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SharePopBean implements Serializable {
    private static final long serialVersionUID = 6098607968059737842L;

    public String backgroundImg;
    public String buttonImg;

    public boolean isEmpty() {
        // Only backgroundImg decides emptiness; a button image alone still counts as empty.
        return TextUtils.isEmpty(this.backgroundImg);
    }
}
