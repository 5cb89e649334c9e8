package cache

import android.content.Context
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

/** In-memory image cache sized from the device's memory class. */
class MemoryCache(context: Context) : Cache by LruCache(context)
