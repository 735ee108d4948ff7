// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

import com.tonyodev.fetch2.Download;

import e.a.a.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The downloader (Downloader): fetches a download's URL into its file over OkHttp. */
public class c {
    final OkHttpClient client = new OkHttpClient();

    /**
     * Writes the body to the download's file, counting bytes and calling onChunk after each
     * piece. Returns early, leaving a partial file, once the download is no longer DOWNLOADING
     * (it was removed).
     */
    public void a(Download download, Runnable onChunk) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(download.c0()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                download.error = e.a.a.c.HTTP_ERROR;
                throw new IOException("HTTP " + response.code() + " for " + download.c0());
            }
            ResponseBody body = response.body();
            download.total = body.contentLength();
            File file = new File(download.l0());
            file.getParentFile().mkdirs();
            // The file is opened fresh and no Range header is sent, so an earlier partial file
            // restarts from byte zero; Fetch2 resumes from the bytes already on disk.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (download.status != q_2.DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    download.downloaded += n;
                    onChunk.run();
                }
            }
        }
    }
}
