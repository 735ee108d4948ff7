/*
 * Callback pair for a sliding panel: one reports slide progress, one reports closing.
 */
package app.ambiance.scenes.listeners;

/**
 * 声音（主题）的滑动面板监听者
 */
public interface AmbiancePanelCallback {
    void onSlide(float progress);
    void onClose();
}
