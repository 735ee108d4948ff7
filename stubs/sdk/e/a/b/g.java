// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

/** Downloader for Fetch's own file servers (FileServerDownloader); this stand-in has none. */
public interface g {
}
