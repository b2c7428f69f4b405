package app.util

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object AppUtils {

    /** ID of the channel entry in the APK Signing Block; its value is a UTF-8 JSON object. */
    private const val CHANNEL_BLOCK_ID = 0x71777777

    private const val EOCD_SIGNATURE = 0x06054b50
    private const val EOCD_MIN_SIZE = 22
    private const val SIG_BLOCK_MAGIC = "APK Sig Block 42"

    /**
     * 从安装包签名块中读取渠道 JSON
     *
     * The APK Signing Block sits just before the zip central directory; it holds ID-value pairs,
     * and the channel JSON is the value stored under [CHANNEL_BLOCK_ID]. Null when the file is not
     * a signed zip, has no such entry, or cannot be read.
     */
    fun readChannelJson(file: File): String? {
        return try {
            RandomAccessFile(file, "r").use { apk ->
                val centralDirOffset = findCentralDirOffset(apk) ?: return null
                if (centralDirOffset < 32) return null
                // footer: uint64 block size, then the 16-byte magic, right before the central directory
                val footer = read(apk, centralDirOffset - 24, 24)
                val magic = String(footer.array(), 8, 16, Charsets.US_ASCII)
                if (magic != SIG_BLOCK_MAGIC) return null
                val blockSize = footer.getLong(0)
                val blockStart = centralDirOffset - blockSize - 8
                if (blockSize < 24 || blockStart < 0) return null
                // The pairs run from after the leading size field up to the footer.
                val pairs = read(apk, blockStart + 8, (blockSize - 24).toInt())
                while (pairs.remaining() >= 12) {
                    val length = pairs.long
                    if (length < 4 || length > pairs.remaining()) return null
                    val id = pairs.int
                    val valueLength = (length - 4).toInt()
                    if (id == CHANNEL_BLOCK_ID) {
                        val value = ByteArray(valueLength)
                        pairs.get(value)
                        return String(value, Charsets.UTF_8)
                    }
                    pairs.position(pairs.position() + valueLength)
                }
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Finds the End of Central Directory record (searched backwards over a trailing comment of up
     * to 65535 bytes) and returns the central directory offset it stores.
     */
    private fun findCentralDirOffset(apk: RandomAccessFile): Long? {
        val fileLength = apk.length()
        if (fileLength < EOCD_MIN_SIZE) return null
        val tailLength = minOf(fileLength, (EOCD_MIN_SIZE + 0xffff).toLong()).toInt()
        val tail = read(apk, fileLength - tailLength, tailLength)
        for (pos in tailLength - EOCD_MIN_SIZE downTo 0) {
            if (tail.getInt(pos) == EOCD_SIGNATURE) {
                val commentLength = tail.getShort(pos + 20).toInt() and 0xffff
                if (pos + EOCD_MIN_SIZE + commentLength == tailLength) {
                    return tail.getInt(pos + 16).toLong() and 0xffffffffL
                }
            }
        }
        return null
    }

    private fun read(apk: RandomAccessFile, offset: Long, length: Int): ByteBuffer {
        val bytes = ByteArray(length)
        apk.seek(offset)
        apk.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}
