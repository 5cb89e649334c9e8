package imagetarget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target of a drawable, not tied to one view: subclasses place the loaded drawable (and
 * resize its view) themselves. They keep no drawable of their own, so nothing is released when
 * the load is cleared.
 */
abstract class ResourceTarget : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
}
