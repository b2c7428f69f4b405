/*
 * Another field-less class; only its type distinguishes it from UserEventLogin.
 */
package com.talradex.tuntu.model

class UserEventLogout
