package imagecache

import android.content.Context
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

/** Picasso memory cache of the full-screen profile photo's image client. */
class ImageMemoryCache(context: Context) : Cache by LruCache(context)
