// Stand-in for the MSA device id (OAID) SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.interfaces;

/** The device ids. */
public interface IdSupplier {
    String getOAID();
}
