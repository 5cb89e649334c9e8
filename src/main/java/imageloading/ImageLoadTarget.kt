package imageloading

import com.bumptech.glide.request.target.CustomTarget

/** A Glide target of a typed resource that its subclass places into the views it drives. */
abstract class ImageLoadTarget<T : Any> : CustomTarget<T>()
