/*
 * Holds the MessageX entries of one answer under the key items.
 */
package com.talradex.tuntu.model

data class MessageBean(val items: List<MessageX>)
