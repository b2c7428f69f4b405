/*
 * Robolectric tests of CameraH5Activity's file chooser. They call the WebView chrome client's
 * onShowFileChooser directly, with a recording callback and fixed chooser params. For an image
 * input the activity shows a CustomDialog with camera and album buttons, and each button starts an
 * activity for result. The result the test feeds back decides what the callback receives: null for
 * a cancelled photo, or the picked file's Uri from the album. For another accept type no dialog
 * appears and the callback gets null at once.
 */
package com.talradex.tuntu.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.CustomDialog
import com.talradex.tuntu.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.PaySupport.waitUntil
import java.io.File

/** The feedback page: its file chooser takes a photo or a picture of the album and hands the file to the page. */
@RunWith(RobolectricTestRunner::class)
class CameraH5ActivityTest {

    /**
     * Records every value handed back, null included and in order, so a test can check the page
     * was answered exactly once and with what.
     */
    private class Answers : ValueCallback<Array<Uri>> {
        val values = mutableListOf<Array<Uri>?>()
        override fun onReceiveValue(value: Array<Uri>?) {
            values += value
        }
    }

    /**
     * Params of a single-file image input without capture. The documents params in the second test
     * differ only in their accept type.
     */
    private val images = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    /** The page asks for a file; the user picks one of the chooser's two buttons. */
    private fun choose(page: CameraH5Activity, button: Int, answers: Answers): Intent {
        val web = page.findViewById<WebView>(R.id.web_view)
        // Invokes the chooser as the WebView would when the page's file input is clicked.
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, answers, images)
        waitUntil("the chooser") { page.supportFragmentManager.fragments.any { it is CustomDialog } }
        // last() takes the newest dialog, since one from an earlier choose call may still be in
        // the fragment manager.
        val view = page.supportFragmentManager.fragments.filterIsInstance<CustomDialog>().last().customView!!.findViewById<View>(button)
        waitUntil("the chooser's buttons") { view.hasOnClickListeners() }
        view.performClick()
        // Peeks so that polling leaves the intent in place; the next line then consumes it and
        // returns its intent.
        waitUntil("the picker") { shadowOf(page).peekNextStartedActivityForResult() != null }
        return shadowOf(page).nextStartedActivityForResult.intent
    }

    @Test
    fun takesAPhotoOrHandsBackAnAlbumPicture() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before the page opens, so the buttons go straight to the camera
        // and picker intents.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, CameraH5Activity::class.java).putExtra("url", "portal.example/views/apph5/feedback")
        val page = Robolectric.buildActivity(CameraH5Activity::class.java, intent).setup().get()

        // the camera button takes a photo; cancelling it answers the page with nothing
        val cancelled = Answers()
        val camera = choose(page, R.id.tv_camera, cancelled)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A cancelled capture comes back with RESULT_CANCELED and no data, and the page must get
        // exactly one null answer.
        shadowOf(page).receiveResult(camera, Activity.RESULT_CANCELED, null)
        assertEquals(1, cancelled.values.size)
        assertNull(cancelled.values[0])

        // the album button picks a picture, which reaches the page as a file
        val picked = Answers()
        val album = choose(page, R.id.tv_album, picked)
        assertEquals(Intent.ACTION_PICK, album.action)
        // The file only needs to exist with some content; 64 bytes counting 0 to 63 serve.
        val picture = File(app.cacheDir, "picked.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The file reaches the callback asynchronously, so the test polls before comparing.
        waitUntil("the file handed to the page") { picked.values.isNotEmpty() }
        // The callback receives an array holding exactly the picked file's Uri.
        assertArrayEquals(arrayOf(Uri.fromFile(picture)), picked.values[0])
    }

    @Test
    fun aFileInputForOtherThanImagesIsAnsweredWithNothing() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CameraH5Activity::class.java).putExtra("url", "portal.example/views/apph5/feedback")
        val page = Robolectric.buildActivity(CameraH5Activity::class.java, intent).setup().get()
        val documents = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // the page's input takes a document: the app has no chooser for it and answers at once with nothing
        val answers = Answers()
        val web = page.findViewById<WebView>(R.id.web_view)
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, answers, documents)
        assertEquals(1, answers.values.size)
        assertNull(answers.values[0])
        // The single null answer comes without any chooser dialog being added.
        assertFalse(page.supportFragmentManager.fragments.any { it is CustomDialog })
    }
}
