/*
 * Luban asks apply for each path; true lets the image be compressed, false keeps the file
 * untouched.
 */
package com.talradex.tuntu.util

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

/**
 * 图片压缩过滤：空路径和 gif 不压缩
 */
object ImageFilter : CompressionPredicate {
    override fun apply(path: String?): Boolean {
        return !(TextUtils.isEmpty(path) || path!!.lowercase().endsWith(".gif"))
    }
}
