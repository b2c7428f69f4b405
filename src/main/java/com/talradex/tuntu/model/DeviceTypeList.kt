/*
 * Holds the DeviceX entries of one answer under the key items.
 */
package com.talradex.tuntu.model

data class DeviceTypeList(val items: List<DeviceX>)
