/*
 * Article payload bound by Jackson, ignoring unknown JSON keys, and Serializable; the nested
 * ArticleMedia is a ContentBean that also carries a targetId.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 文章内容
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleContent implements Serializable {

    private static final long serialVersionUID = 8528230309471843263L;
    public Master master;
    public long id;//主键
    public List<String> images;
    public String title;//标题
    public String content;//内容
    public long like;
    /**
     * 文章
     */
    public static class ArticleMedia extends ContentBean {
        private static final long serialVersionUID = -8595830687815127327L;
        public long targetId;
    }
}
