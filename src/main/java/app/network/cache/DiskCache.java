/*
 * A thin wrapper: open the cache, start an edit, write through a plain file stream, commit, and
 * flush the journal.
 */
package app.network.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A size-bounded folder of cached answers, one file per key (Glide's DiskLruCache underneath).
 */
public class DiskCache {
    private final DiskLruCache cache;

    public DiskCache(File directory, long maxSize) throws IOException {
        // Version 1 with one value per entry: opening with a different app version clears the
        // folder, and only index 0 exists.
        cache = DiskLruCache.open(directory, 1, 1, maxSize);
    }

    /** An editor for the key, or null while another edit of it is open. */
    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    /** Writes one entry; the value becomes visible on commit. */
    public static class Editor {
        private final DiskLruCache.Editor editor;

        Editor(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // The file is the entry's pending copy; readers see it only after commit.
            return new FileOutputStream(editor.getFile(index));
        }

        public void commit() throws IOException {
            editor.commit();
        }
    }
}
