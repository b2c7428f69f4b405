/*
 * Packs the logs into a zip, uploads it as a multipart file, reports the returned server path to a
 * second endpoint and finally calls next with 0. The archive is always written to aa.zip under the
 * log directory, overwriting any earlier copy, and that same path is read back for the upload.
 */
package app.util

import app.net.api.ApiService
import com.talradex.tuntu.util.LogCat
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 压缩并上传日志
 */
suspend fun uploadLogFile(next: ((which: Int?) -> Unit)?) {
    //压缩日志文件->上传
    LogCat.deleteExpiredLogs()

    val saveFile = File(LogCat.logcatDir)
    val zipFile = LogCat.logDir+"/aa.zip"
    val fos = ZipOutputStream(FileOutputStream(zipFile))
    fos.use {
        // A single log file is zipped under its own name; for a directory, each file it lists is
        // added under its name.
        if (saveFile.isFile){
            LogCat.copyFileToZip(saveFile, fos, saveFile.getName())
        }else{
            val files: Array<File>? = saveFile.listFiles()
            if(files.isNullOrEmpty()){
                // An empty or unreadable directory still produces an archive, holding one entry
                // with an empty name.
                fos.putNextEntry(ZipEntry(""))
                fos.closeEntry()
                fos.close()
            }else{
                for (file in files) {
                    LogCat.copyFileToZip(file, fos, file.getName())
                }
                fos.closeEntry()
                fos.close()
            }
        }
    }
    val file = File(LogCat.logDir + "/aa.zip")
    //构造 RequestBody
    val requestBody = RequestBody.create(
        "text/plain".toMediaTypeOrNull(),
        file
    )
    //构造 MultipartBody.Part
    val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
    val uploadFile = ApiService.holder.api.uploadFile(part)
    // If the upload response has no data, the path sent here is null.
    ApiService.holder.api.uploadAppLogs(mapOf("path" to uploadFile.data?.file_path))
    next!!(0)
}
