/*
 * Holds the ResourcesItem entries of one answer under the key items.
 */
package com.talradex.tuntu.model

data class UserResources(val items: List<ResourcesItem>)
