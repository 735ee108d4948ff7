/*
 * Holds an advertisement read from JSON with an id and an image, plus a text field that JSON never
 * fills.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipAdBean implements Serializable {
    public long id;
    public String img;
    //只用于UI传递，不参与JSON序列化
    @JsonIgnore
    public String localText;
}
