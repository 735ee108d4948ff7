/*
 * A subclass that only passes the download manager and tag to DownloadTagListener and adds no
 * behavior of its own.
 */
package app.shared.core.data;

import app.common.state.DownloadTagListener;
import app.common.state.VoiceDownloadManager2;

/**
 * The name the upgrade service removes its downloads by: a DownloadTagListener, which drops the
 * downloads carrying the tag and posts their identifiers.
 */
public class DownloadsByTagRemover extends DownloadTagListener {

    public DownloadsByTagRemover(VoiceDownloadManager2 downloads, String tag) {
        // All the work stays in the superclass; the tag picks the downloads it acts on.
        super(downloads, tag);
    }
}
