/*
 * Downloads the image at a URL into a local file through Glide's download-only pipeline. It then
 * copies the file into the device album unless a picture with the same name is already there, and
 * shows a toast on the main thread for either outcome. run() blocks while it waits on the Glide
 * future, so it must be called from a background coroutine.
 */
package app.web.media

import android.webkit.WebView
import app.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.talradex.tuntu.R
import com.talradex.tuntu.ui.web.CommonH5Activity
import com.talradex.tuntu.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the picture at [url] through Glide and saves it to the album.
 */
class SavePictureTask(
    private val activity: CommonH5Activity,
    private val url: String,
) {

    suspend fun run() {
        val builder =
            Glide.with(activity.findViewById<WebView>(R.id.web_view)).downloadOnly()
                .load(url)
        val target = builder.submit(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        )
        // get() blocks until the download finishes and throws if it fails; the returned file is
        // Glide's cached copy, not a new file.
        val resource: File = target.get()
        val picName: String = resource.getName()
        val name: String = picName.substringBeforeLast(".")
        val target_path: String = resource.getAbsolutePath()
        // The album name keeps the cached file's base name, the part before the last dot, and adds
        // the extension FileUtils reports for the full path.
        val image_name: String = name + "." + FileUtils.getExtension(target_path)

        // When the name is already in the album, nothing is written.
        if (FileUtils.isInAlbum(image_name)) {
            withContext(Dispatchers.Main) {
                showToast(activity.resources.getString(R.string._album_exists))
            }
            return
        } else {
            FileUtils.saveToAlbum(resource, activity, image_name, null)
            withContext(Dispatchers.Main) {
                showToast(activity.resources.getString(R.string._save_success))
            }
        }
    }
}
