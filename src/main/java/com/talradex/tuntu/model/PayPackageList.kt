/*
 * Holds the PayPackage choices of one answer under the key items.
 */
package com.talradex.tuntu.model

data class PayPackageList(val items: List<PayPackage>)
