/*
 * Meditation item with a claimed flag and its media, read from the JSON "media" property, plus a
 * response wrapper whose getter filters out unusable entries.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MeditationBean implements Serializable {

    private static final long serialVersionUID = 7810093058874325521L;
    public long id;
    public boolean claimed;

    @JsonProperty("media")
    public ContentBean contentBean;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MeditationResp {

        public List<MeditationBean> medias;

        public List<MeditationBean> getSafeMedias() {
            // Returns the original list when it is null or empty. Otherwise it builds a new list
            // without null entries or entries lacking contentBean, so 3 entries with one missing
            // media give 2.
            if (medias == null || medias.isEmpty()) return this.medias;
            return medias.stream().filter(Objects::nonNull).filter(bean -> bean.contentBean != null).collect(Collectors.toList());
        }
    }
}
