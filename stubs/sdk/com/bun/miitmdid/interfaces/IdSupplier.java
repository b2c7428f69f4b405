// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid), which the registry does not serve.
// Nothing in the app starts the OAID SDK, so no supplier is ever handed out and the app falls back
// to ANDROID_ID.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    /** The device's OAID, or "" where none is supported. */
    String getOAID();
}
