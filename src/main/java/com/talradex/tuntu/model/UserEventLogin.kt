/*
 * Has no fields; an instance is told apart from others by its type alone.
 */
package com.talradex.tuntu.model

class UserEventLogin
