package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MSA device-identifier (OAID) SDK: the identifiers a device supplies.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
