// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

/** Why a download failed (Fetch's Error). */
public enum c {
    NONE,
    /** The server answered with a status other than 2xx. */
    HTTP_ERROR,
    /** The connection or the file write failed. */
    IO_ERROR
}
