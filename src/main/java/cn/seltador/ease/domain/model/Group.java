/*
 * Page section read from JSON: banner ads plus content nodes, the nodes taken from the
 * "pageContent" property.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Group {
    public List<AdBean> banners;

    @JsonProperty("pageContent")
    public List<NodeBean> nodeList;
}
