/*
 * Plain Jackson-bound record of a media asset, whose snake_case field names match the JSON keys
 * directly; unknown keys are ignored.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Asset {
    public String content_type;
    public String id;
    public int size;
    public float duration;
    public String url;
    public String download_url;
}
