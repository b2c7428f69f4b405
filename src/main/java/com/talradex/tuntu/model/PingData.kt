/*
 * Declares no fields; Serializable, so an instance can be put into extras.
 */
package com.talradex.tuntu.model

import java.io.Serializable

class PingData : Serializable
