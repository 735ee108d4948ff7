/*
 * Holds one node of a content tree read from JSON, ignoring unknown keys: a name, a tag code, ad
 * and type strings, its content items and two lists of child nodes. Equality and hashing use only
 * name and tagCode. getIdentity builds its string from that hash, so nodes sharing both values
 * count as the same node and get the same identity.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeBean implements Serializable, Cloneable {
    public static final String TYPE_RELAX = "relax";
    public static final String TYPE_SLEEP = "sleepAid";
    private static final long serialVersionUID = 6569552887925743532L;

    public List<ContentBean> contentList;
    public String name;
    public String advType;
    public String vipAdvType;
    public String vipAdvDiscountType;
    public String monthlyVipAdvType;
    public String tagCode;
    public String type;
    public List<NodeBean> nodeList;
    public List<NodeBean> subMenus;
    public boolean sorted;
    public boolean groupedTag;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. Each non-null list is then replaced by a new
        // ArrayList holding the same elements, so adding to or removing from the clone's lists
        // leaves this node's lists as they were.
        final NodeBean node = (NodeBean) super.clone();
        if (this.contentList != null) {
            node.contentList = new ArrayList<>(this.contentList);
        }
        if (this.nodeList != null) {
            node.nodeList = new ArrayList<>(this.nodeList);
        }
        if (this.subMenus != null) {
            node.subMenus = new ArrayList<>(this.subMenus);
        }
        return node;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NodeBean nodeBean = (NodeBean) obj;
        return Objects.equals(tagCode, nodeBean.tagCode) && Objects.equals(name, nodeBean.name);
    }

    public String getIdentity() {
        // Two nodes with equal name and tagCode get the same string, "node" followed by their
        // shared hash.
        return "node" + hashCode();
    }

    public boolean hasTips() {
        return "betterSleepPageBanner".equals(advType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, tagCode);
    }

    public boolean isRandom() {
        // random and sorted are one stored flag seen from two sides; setRandom writes its inverse.
        return !sorted;
    }

    public boolean isTxt() {
        for (ContentBean content : contentList) {
            if (content.isTxt()) return true;
        }
        return false;
    }

    public void setRandom(boolean random) {
        sorted = !random;
    }
}
