// Stand-in for the MSA OAID SDK's IIdentifierListener: told the ids once the SDK has them (a null
// supplier when the device supports none).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
