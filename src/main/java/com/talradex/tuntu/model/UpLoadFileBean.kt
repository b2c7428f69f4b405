/*
 * Holds one file_path string, named exactly as its JSON key.
 */
package com.talradex.tuntu.model

data class UpLoadFileBean(val file_path: String)
