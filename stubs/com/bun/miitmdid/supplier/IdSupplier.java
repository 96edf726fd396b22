// Stand-in for the device identifier SDK (a device service): hands out the device's identifiers.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
