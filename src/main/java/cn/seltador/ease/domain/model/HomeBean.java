/*
 * JSON-mapped home page with three ad slots (top, top-left, top-right) and content nodes read from
 * the "pageContent" property.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBean {
    // 顶部推荐
    public AdBean topAdSlot;
    // 左上角挂件
    public AdBean leftAdSlot;
    // 右上角挂件
    public AdBean rightAdSlot;

    @JsonProperty("pageContent")
    public List<NodeBean> nodeList;
}
