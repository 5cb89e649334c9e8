package imagetarget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target not tied to one view: subclasses place the loaded resource (and resize its view)
 * themselves. They keep no resource of their own, so nothing is released when the load is cleared.
 */
abstract class ResourceTarget : CustomTarget<Any>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
}
