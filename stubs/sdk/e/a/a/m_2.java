// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

/** Networks a download may use (NetworkType); this stand-in uses any network either way. */
public enum m_2 {
    GLOBAL_OFF,
    ALL
}
