/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.talradex.tuntu.model

class Invite
