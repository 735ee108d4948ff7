/*
 * Holds a playlist's detail read from JSON, which carries only the list of voice items; unknown
 * keys are ignored.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaylistDetail implements Serializable {
    private static final long serialVersionUID = -2392543232362998201L;
    public List<VoiceContent> medias;
}
