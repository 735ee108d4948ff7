package app.common.state;

import com.tonyodev.fetch2.Download;

import e.a.b.j;

import java.util.List;

public class DownloadTagListener implements j {

    public final VoiceDownloadManager2 downloads;
    public final String tag;

    public DownloadTagListener(VoiceDownloadManager2 downloads, String tag) {
        this.downloads = downloads;
        this.tag = tag;
    }

    @Override
    public final void a(Object download) {
        VoiceDownloadManager2 downloads = this.downloads;
        String tag = this.tag;
        List<Download> sList = (List<Download>) download;
        // A null list is ignored; otherwise every download carrying this tag is removed from the
        // download client by id.
        if (sList == null) return;
        for (Download s : sList) {
            if (tag.equals(s.getTag())) {
                downloads.fetch.p(s.getId());
                // Identifiers are posted, so with several matches an observer may see only the
                // last one.
                downloads.removedIdentifiers.i(s.getIdentifier());
            }
        }
    }
}
