/*
 * Holds the InviteUserItem records of one answer under the key items.
 */
package com.talradex.tuntu.model

data class InviteUser(val items: List<InviteUserItem>)
