/*
 * Plain holder pairing a numeric id with an int playback position.
 */
package cn.seltador.ease.storage.dao;

public class PlaybackHistory {
    public int id;

    public int position;

    public PlaybackHistory() {
    }

    public PlaybackHistory(int position) {
        this.position = position;
    }
}
