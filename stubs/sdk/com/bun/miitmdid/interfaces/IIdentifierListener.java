// Stand-in for the MSA device id (OAID) SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.interfaces;

/** Receives the device ids. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
