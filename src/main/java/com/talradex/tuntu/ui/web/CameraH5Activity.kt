/*
 * Hosts a web page in a WebView and answers its file-input requests with a single image, taken by
 * the camera or picked from the gallery. The page URL is built from the intent's "url" extra plus
 * login, version, channel and device query parameters. When the page opens a chooser, the chrome
 * client stores the page's callback in filePathCallback and shows a camera/album dialog, and the
 * permission requests run from there. onActivityResult turns the returned image into a file path,
 * and compressAndSendImage compresses that file with Luban. The compressed file, or null, is then
 * delivered to the page through the stored callback.
 */
package com.talradex.tuntu.ui.web

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.channel.ChannelConfig
import com.talradex.tuntu.MyApplication
import com.talradex.tuntu.R
import com.talradex.tuntu.base.BaseWebActivity
import app.ui.CustomDialog
import com.talradex.tuntu.model.User
import app.util.CompressCallbackAdapter
import app.util.DeviceManager
import app.util.CameraFileUtils
import app.web.media.CameraCapturePermissionCallback
import app.web.media.DismissAndOpenClickLambda
import app.web.media.DismissAndResetClickLambda
import app.web.media.GalleryPickPermissionCallback
import app.web.media.ListRationaleHandler
import app.web.media.PermissionExplainHandler
import app.web.media.PermissionExplainListHandler
import app.web.media.ScopeRationaleHandler
import com.talradex.tuntu.util.ImageFilter
import com.talradex.tuntu.widget.TitleBar
import com.permissionx.guolindev.PermissionMediator
import com.talradex.tuntu.util.getVersionName
import com.talradex.tuntu.util.showToast
import java.io.File
import top.zibin.luban.Luban

class CameraH5Activity : BaseWebActivity() {

    companion object {
        /**
         * Request code for the camera-plus-write-storage permission set; storagePermissionRequest
         * (1) selects the storage set.
         */
        const val CAMERA_PERMISSION_REQUEST = 0

        /**
         * Static entry point so code outside this class can start the private requestPermissions
         * flow on a given activity.
         */
        @JvmStatic
        fun requestPermissionsOn(activity: CameraH5Activity, requestCode: Int) = activity.requestPermissions(requestCode)
    }

    @JvmField
    val storagePermissionRequest = 1

    /**
     * Holds the WebView's pending chooser callback between onShowFileChooser and the result paths
     * below. Each path answers it either with a URI array or with null.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val rawUrl = intent?.getStringExtra("url")
        // Nullable because intent may be null, hence the == true comparison below.
        val darkTheme = intent?.getBooleanExtra("dark", false)

        val token = User.getLoginToken()
        val url = "${if (rawUrl?.startsWith("http") == true) "" else "https://"}$rawUrl" +
            "?tk=$token&version=${getVersionName(MyApplication.context)}" +
            "&org_id=${User.getOrgId()}&channel=${ChannelConfig.channelName}" +
            "&os_type=1&imei=${if (MyApplication.isReady) DeviceManager.getImei() else ""}" +
            "&app-type=5&logined=${if (token.isEmpty()) "notlogined" else "logined"}"

        val mWebView = findViewById<WebView>(R.id.web_view)
        if (mWebView != null) {
            initWebView(mWebView)
            // A transparent background lets a dark page show through instead of the WebView's
            // default color.
            if (darkTheme == true) {
                mWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            }
            mWebView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // Mirrors each page title into the title bar.
                    findViewById<TitleBar>(R.id.title_bar).setTitle(title)
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    valueCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The callback is stored before branching, so the dialog flow and
                    // onActivityResult can answer it later.
                    filePathCallback = valueCallback
                    fileChooserParams?.acceptTypes?.let {
                        if (it.contains("image/*")) {
                            openImageChooser(this@CameraH5Activity)
                        } else {
                            valueCallback?.onReceiveValue(null)
                            filePathCallback = null
                        }
                    }
                    // Returning true tells the WebView that this client owns the request and will
                    // call the callback itself.
                    return true
                }
            }
            mWebView.loadUrl(url)
        }

    }

    private fun openImageChooser(activity: CameraH5Activity) {
        // Dialog with camera (tv_camera) and album (tv_album) entries. Each click lambda receives
        // both the dialog and this activity.
        val customDialog = CustomDialog().apply {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.center_dialog)
            setLayoutRes(R.layout.dialog_album_camera)
            cancelable = true
            setViewOnclick(R.id.tv_camera, DismissAndResetClickLambda(this, activity) as (View) -> Unit)
            setViewOnclick(R.id.tv_album, DismissAndOpenClickLambda(this, activity) as (View) -> Unit)
        }
        customDialog.show(activity.supportFragmentManager)
    }


    private fun requestPermissions(requestCode: Int) {
        // Codes other than 0 and 1 fall through and request nothing. storagePermissionRequest is
        // not a constant, so its branch is an ordinary equality check.
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> {
                val request = PermissionMediator(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // The camera set and the gallery set each use their own rationale and
                // settings-redirect handlers.
                request.explainReasonCallback = ScopeRationaleHandler.INSTANCE
                request.forwardToSettingsCallback = ListRationaleHandler.INSTANCE
                request.request(CameraCapturePermissionCallback(this))
            }

            storagePermissionRequest -> {
                val request = PermissionMediator(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                request.explainReasonCallback = PermissionExplainHandler.INSTANCE
                request.forwardToSettingsCallback = PermissionExplainListHandler.INSTANCE
                request.request(GalleryPickPermissionCallback(this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the camera capture and 4 is the gallery pick. Any other code, a non-OK
        // result, or a gallery result without data reaches the else branch and answers the page
        // with null.
        when {
            // 拍照返回
            requestCode == 2 && resultCode == RESULT_OK -> {
                var filePath: String? = null
                // The capture target is read from CameraFileUtils.contentUri, not from data,
                // because a camera intent normally returns no URI for a supplied output.
                val contentUri = CameraFileUtils.contentUri
                val scheme = contentUri.scheme
                if (scheme != null) {
                    when (scheme) {
                        ContentResolver.SCHEME_FILE -> {
                            filePath = contentUri.path
                        }

                        ContentResolver.SCHEME_CONTENT -> {
                            // For a content URI, the file path comes from the MediaStore DATA
                            // column of the first row. If there is no row or no such column, the
                            // path stays null.
                            val cursor = contentResolver.query(contentUri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                                if (columnIndex > -1) {
                                    filePath = cursor.getString(columnIndex)
                                }
                            }
                            cursor?.close()
                        }

                        else -> {
                            filePath = contentUri.path
                        }
                    }
                } else {
                    filePath = contentUri.path
                }
                // A null or empty path shows an error toast and answers the page with null.
                if (filePath != null && filePath.isNotEmpty()) {
                    val imgUri = Uri.fromFile(File(filePath))
                    compressAndSendImage(imgUri)
                } else {
                    showToast("照片错误")
                    filePathCallback?.onReceiveValue(null)
                }
            }

            // 相册返回
            requestCode == 4 && resultCode == RESULT_OK && data != null -> {
                val realUri = data.data
                var filePath: String? = null
                if (realUri != null) {
                    // Document-provider URIs are resolved by authority. Any other authority leaves
                    // filePath null.
                    if (DocumentsContract.isDocumentUri(this, realUri)) {
                        when {
                            "com.android.externalstorage.documents" == realUri.authority -> {
                                val docId = DocumentsContract.getDocumentId(realUri)
                                // A document ID such as "primary:DCIM/a.jpg" splits into
                                // ["primary", "DCIM/a.jpg"]. This gives the external storage root
                                // + "/DCIM/a.jpg". Volumes other than "primary" are not resolved.
                                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                val type = split[0]
                                if ("primary".equals(type, ignoreCase = true)) {
                                    filePath = Environment.getExternalStorageDirectory().path + "/" + split[1]
                                }
                            }

                            "com.android.providers.downloads.documents" == realUri.authority -> {
                                val id = DocumentsContract.getDocumentId(realUri)
                                // Download IDs are either "raw:" followed by an absolute path, for
                                // which substring(4) strips the prefix, or a numeric row ID that
                                // is looked up under public_downloads. Any other form leaves the
                                // path null.
                                if (id.startsWith("raw:")) {
                                    filePath = id.substring(4)
                                } else if (id.toLongOrNull() != null) {
                                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                                    filePath = CameraFileUtils.getDataColumn(this, contentUri, null, null)
                                }
                            }

                            "com.android.providers.media.documents" == realUri.authority -> {
                                val docId = DocumentsContract.getDocumentId(realUri)
                                // A media ID such as "image:42" selects the collection by its
                                // prefix and queries _ID = 42. An unrecognised prefix keeps the
                                // Images collection as the default.
                                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                val type = split[0]
                                var contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                when {
                                    "image" == type -> {
                                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    }

                                    "video" == type -> {
                                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    }

                                    "audio" == type -> {
                                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    }
                                }
                                val selection = MediaStore.Images.Media._ID + "=?"
                                val selectionArgs = arrayOf(split[1])
                                filePath = CameraFileUtils.getDataColumn(this, contentUri, selection, selectionArgs)
                            }
                        }
                    } else if ("content".equals(realUri.scheme, ignoreCase = true)) {
                        // Plain content URIs go straight to a DATA-column lookup, and file URIs
                        // use their path as is.
                        filePath = CameraFileUtils.getDataColumn(this, realUri, null, null)
                    } else if ("file".equals(realUri.scheme, ignoreCase = true)) {
                        filePath = realUri.path
                    }
                }
                // Only a null path is rejected here. Unlike the camera branch, an empty path is
                // passed on to compression.
                if (filePath == null) {
                    filePathCallback?.onReceiveValue(null)
                } else {
                    val imgUri = Uri.parse("file://$filePath")
                    compressAndSendImage(imgUri)
                }
            }

            else -> {
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    /**
     * 压缩图片
     */
    fun compressAndSendImage(imgUri: Uri) {
        val callback = object : CameraFileUtils.FileCallback() {
            override fun onSuccess(file: File) {
                val resultUri = Uri.fromFile(file)
                // The page receives a one-element array holding the compressed file's URI.
                filePathCallback?.onReceiveValue(arrayOf(resultUri))
            }

            override fun onError(e: Throwable) {
                showToast("照片压缩错误")
                filePathCallback?.onReceiveValue(null)
            }
        }
        // Files of 1000 KB or less are not compressed. ImageFilter decides which inputs Luban
        // handles, and the adapter forwards Luban's results to the callback above.
        Luban.with(applicationContext)
            .load(imgUri)     //传人要压缩的图片
            .ignoreBy(1000)//多少字节以上压缩 单位(kb)
            .filter(ImageFilter)
            .setCompressListener(CompressCallbackAdapter(callback))
            .launch()
    }

}
