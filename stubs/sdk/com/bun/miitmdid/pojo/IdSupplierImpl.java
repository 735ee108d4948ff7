// Stand-in for the MSA device id (OAID) SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/** The ids of a device that has none: empty. */
public class IdSupplierImpl implements IdSupplier {

    @Override
    public String getOAID() {
        return "";
    }
}
