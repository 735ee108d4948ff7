/*
 * Holds a response read from JSON that wraps a Report together with the items recommended
 * alongside it.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportResp implements Serializable {
    private static final long serialVersionUID = 5907514208469228785L;
    public Report report;
    public List<ContentBean> recommendedMedias;
}
