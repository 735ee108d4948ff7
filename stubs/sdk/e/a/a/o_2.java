// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2), which no registry serves.
package e.a.a;

/** Order of the queue (PrioritySort); this stand-in starts downloads in the order they come. */
public enum o_2 {
    ASC
}
