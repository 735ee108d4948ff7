/*
 * Builds a content URI for a file through FileProvider. The authority must match a provider
 * declared in the manifest, and the file must lie under that provider's configured paths, or
 * IllegalArgumentException is thrown.
 */
package m.j.b;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Adapter for androidx.core.content.FileProvider's static helper.
 */
public final class b {
    private b() {
    }

    /** getUriForFile(Context, String, File) */
    public static Uri b(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
