/*
 * Holds two flags, image loaded and layout loaded, with plain getters and setters; both start
 * false and the class itself never combines them.
 */
package cn.seltador.ease.data.model;

public class FragmentEnterCondition {
    public boolean imageLoad;
    public boolean layoutLoad;

    public boolean isImageLoad() {
        return imageLoad;
    }

    public boolean isLayoutLoad() {
        return layoutLoad;
    }

    public void setImageLoad(boolean imageLoad) {
        this.imageLoad = imageLoad;
    }

    public void setLayoutLoad(boolean layoutLoad) {
        this.layoutLoad = layoutLoad;
    }
}
