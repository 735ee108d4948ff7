/*
 * JSON-mapped hot search word carrying only its name.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HotWord {
    // 名字
    public String name;
}
