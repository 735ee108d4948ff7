/*
 * A view model that outlives the demo page's view. It holds the one bundled demo item in
 * currentItem, created in the constructor. It also keeps the playback position, window index and
 * play-when-ready flag that the page saves and restores around releasing the player. markCompleted
 * resets those three, so the next start is from zero and paused.
 */
package app.shared.core.ui.question;

import androidx.lifecycle.ViewModel;

import cn.seltador.ease.fm.R;

import m.p.p_2;

/**
 * State of the onboarding demo player: the demo track it shows and plays, and where playback stood
 * when the player was last released, so a recreated page resumes at the same spot.
 */
public class PlayViewModel extends ViewModel {
    /**
     * Filled once in the constructor with the fixed demo item.
     */
    public p_2<AudioItem> currentItem = new p_2<>();
    /**
     * Starts as true; within this class, only markCompleted sets it to false.
     */
    public boolean playWhenReady = true;
    /**
     * The position in the track at the last release; it stays 0 until something stores a value.
     */
    public long position;
    public int windowIndex;

    /**
     * Builds the single fixed demo item from the app's raw and mipmap resources, so every instance
     * of this model shows the same track.
     */
    public PlayViewModel() {
        // The demo is bundled with the app, so the page can play it before any account or network
        // is there.
        currentItem.setValue(new AudioItem("放松身心，安然入睡", "试听片段", "声音导师", "静心",
                "跟随声音放松身体，让思绪慢慢安静下来。", R.mipmap.pic_onboard_play_lake_bg, R.mipmap.ico_56_avant_no,
                new DemoAudio(R.raw.onboard_demo)));
    }

    /**
     * Called when the demo has played to its end: a page shown again starts it from the top,
     * paused.
     */
    public void markCompleted() {
        // For example, a position of 180000 left at the end becomes 0 and window 0, with playback
        // not resumed on its own.
        position = 0;
        windowIndex = 0;
        playWhenReady = false;
    }

    /**
     * The demo track as the page shows it.
     */
    public static class AudioItem {
        /**
         * All fields are final and set once, so showing a different item means making a new
         * AudioItem.
         */
        public final String title;
        public final String subtitle;
        public final String artistType;
        public final String artistName;
        public final String albumDesc;
        public final int coverResId;
        public final int avatarResId;
        public final DemoAudio audio;

        public AudioItem(String title, String subtitle, String artistType, String artistName, String albumDesc,
                         int coverResId, int avatarResId, DemoAudio audio) {
            this.title = title;
            this.subtitle = subtitle;
            this.artistType = artistType;
            this.artistName = artistName;
            this.albumDesc = albumDesc;
            this.coverResId = coverResId;
            this.avatarResId = avatarResId;
            this.audio = audio;
        }

        /**
         * Only title has a getter; the other fields are read directly.
         */
        public String getTitle() {
            return title;
        }
    }

    /**
     * The sound of the demo: a raw resource of the app.
     */
    public static class DemoAudio {
        /**
         * A raw resource id in the app's own package, so the demo sound needs no download.
         */
        public final int rawResId;

        public DemoAudio(int rawResId) {
            this.rawResId = rawResId;
        }
    }
}
