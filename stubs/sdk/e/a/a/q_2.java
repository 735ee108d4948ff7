// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

/** Status of a download (Status). */
public enum q_2 {
    QUEUED,
    DOWNLOADING,
    COMPLETED,
    FAILED,
    REMOVED
}
