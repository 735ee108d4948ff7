/*
 * Holds a search result read from JSON: the matched items and a separate list of recommended
 * items.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResp implements Serializable {
    public List<ContentBean> searchedMedias;
    public List<ContentBean> recommendedMedias;
}
