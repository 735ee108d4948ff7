/*
 * Holds a playlist summary read from JSON: its id, item count, image and name.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import m.y.s_2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaylistContent implements Serializable {
    private static final long serialVersionUID = -2392543232362998201L;
    public int count;
    public long id;
    public String imgUrl;
    public String name;

    /**
     * Passes name to s_2.c1 and returns that result; the name field itself keeps its value.
     */
    public String getSafeTitle() {
        return s_2.c1(name);
    }
}
