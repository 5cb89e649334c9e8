package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Opens the gallery or the camera for the type-1 composer. Picks come back to the screen's
 * onActivityResult with request code [PICK_MEDIA]; a photo taken with [CAPTURE_PHOTO] is written
 * to [imageUri], a video with [CAPTURE_VIDEO] to [videoUri]. With a fragment, the result goes to
 * the fragment.
 */
object MediaPicker {

    const val PICK_MEDIA = 234
    const val CAPTURE_PHOTO = 256
    const val CAPTURE_VIDEO = 257

    /** Where the last photo taken is written. */
    @JvmStatic
    var imageUri: Uri? = null

    /** Where the last video recorded is written. */
    @JvmStatic
    var videoUri: Uri? = null

    /** Pictures from the gallery; several when allowMultiple. */
    @JvmStatic
    fun selectFromPhotos(activity: Activity, fragment: Fragment?, allowMultiple: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        start(activity, fragment, intent, PICK_MEDIA)
    }

    /** Pictures and videos from the gallery; several when allowMultiple. */
    @JvmStatic
    fun selectPhotosVideo(activity: Activity, fragment: Fragment?, allowMultiple: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        start(activity, fragment, intent, PICK_MEDIA)
    }

    /** A photo taken with the camera, written to imageUri. */
    @JvmStatic
    fun startCamera(activity: Activity, fragment: Fragment?) {
        val uri = outputUri(activity, "jpg")
        imageUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(activity, fragment, intent, CAPTURE_PHOTO)
    }

    /** A video recorded with the camera, written to videoUri. */
    @JvmStatic
    fun startCameraVideo(activity: Activity, fragment: Fragment?) {
        val uri = outputUri(activity, "mp4")
        videoUri = uri
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(activity, fragment, intent, CAPTURE_VIDEO)
    }

    private fun outputUri(activity: Activity, extension: String): Uri {
        val directory = activity.externalCacheDir ?: activity.cacheDir
        val file = File(directory, "capture_" + System.currentTimeMillis() + "." + extension)
        return FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
    }

    private fun start(activity: Activity, fragment: Fragment?, intent: Intent, requestCode: Int) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
