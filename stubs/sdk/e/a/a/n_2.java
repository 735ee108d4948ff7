// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

/** Download priority (Priority); the app only asks for HIGH. */
public enum n_2 {
    HIGH
}
