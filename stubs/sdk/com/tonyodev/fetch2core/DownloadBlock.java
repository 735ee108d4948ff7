// Stand-in for the Fetch2 download library (com.tonyodev.fetch2core), which no registry serves.
package com.tonyodev.fetch2core;

/**
 * A piece of a download fetched on its own. This stand-in fetches each file in one piece, so it
 * makes none; the type is here for the listener's signatures.
 */
public interface DownloadBlock {
}
