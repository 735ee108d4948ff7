// Stand-in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves.
package com.tonyodev.fetch2;

/** Networks a download may use; the app only asks for ALL. */
public enum NetworkType {
    ALL
}
