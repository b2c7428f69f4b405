/*
 * Declares no fields or members; an instance carries only its type.
 */
package com.talradex.tuntu.model

class SystemConfigBean
