/*
 * Opens a full-screen album viewer when an image is tapped. The whole image list is sent as Gson
 * JSON, along with the tapped position and fixed flags as extras. Kind 0 starts the sfcore
 * LanleTecActivity and any other kind starts the zeus one.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity

class ImageClickListener : View.OnClickListener {

    // Selects which album viewer is opened.
    @JvmField
    val _kind: Int

    @JvmField
    val _imageView: ImageView

    @JvmField
    val _imagesList: List<*>

    @JvmField
    val _position: Int

    constructor(imageView: ImageView, imagesList: ArrayList<*>, position: Int, kind: Int) {
        this._kind = kind
        this._imageView = imageView
        this._imagesList = imagesList
        this._position = position
    }

    /**
     * The context comes from the stored image view, not the clicked view v, so v may be any view
     * sharing this listener.
     */
    override fun onClick(v: View) {
        when (this._kind) {
            0 -> {
                val ctx = this._imageView.context
                // The list is serialized at tap time, so changes made to it after construction are
                // included.
                val intent = Intent(ctx, LanleTecActivity::class.java)
                    .putExtra("IS_SCREEN_FEED_REPLY", true)
                    .putExtra("myjsons", Gson().toJson(this._imagesList))
                    .putExtra("comingFrom", "homeFeed")
                    .putExtra("position", this._position)
                ctx.startActivity(intent)
            }
            else -> {
                val ctx = this._imageView.context
                val intent = Intent(ctx, com.oblalin.aurora.zeus.album.view.LanleTecActivity::class.java)
                    .putExtra("IS_SCREEN_FEED_REPLY", true)
                    .putExtra("myjsons", Gson().toJson(this._imagesList))
                    .putExtra("comingFrom", "homeFeed")
                    .putExtra("position", this._position)
                ctx.startActivity(intent)
            }
        }
    }
}
