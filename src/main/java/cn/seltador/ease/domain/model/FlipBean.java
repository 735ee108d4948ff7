/*
 * Wraps a voice item, keyed by the JSON "id" property, and converts it lazily into a ContentBean
 * of type "V".
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import e.m.a.a;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlipBean implements Serializable {

    private static final long serialVersionUID = -1375290676964610607L;
    // ID
    @JsonProperty("id")
    public int position;

    //内容
    public VoiceContent voiceContent;

    private ContentBean contentBean;

    /**
     * Calls a.c and returns null when voiceContent is null. Otherwise it builds the ContentBean on
     * the first call and returns that same object afterwards, so a later change to voiceContent is
     * not reflected.
     */
    public ContentBean toContentBean() {
        if (voiceContent == null) {
            a.c("flip with null content");
            return null;
        }
        if (contentBean == null) {
            contentBean = new ContentBean();
            contentBean.voiceContent = this.voiceContent;
            contentBean.type = "V";
        }
        return contentBean;
    }
}
