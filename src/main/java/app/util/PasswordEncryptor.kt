package app.util

import java.security.MessageDigest

/**
 * 密码加密
 */
object PasswordEncryptor {

    /**
     * The MD5 digest of the UTF-8 bytes of [str], as 32 lowercase hex digits. Null when the digest
     * cannot be made.
     */
    fun encrypt(str: String): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder(digest.size * 2)
            for (b in digest) {
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
