/*
 * Holds one page of collected albums and voices read from JSON, with hasMore and lastPageId as
 * paging fields.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageBean {
    public List<AlbumContent> collectAlbumVoList;
    public List<VoiceContent> collectVoiceVos;
    public boolean hasMore;
    public long lastPageId;
}
