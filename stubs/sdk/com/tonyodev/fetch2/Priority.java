// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves.
package com.tonyodev.fetch2;

/** Download priority; the app only asks for HIGH. */
public enum Priority {
    HIGH
}
