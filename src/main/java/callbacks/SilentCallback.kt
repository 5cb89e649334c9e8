package callbacks

import com.squareup.picasso.Callback

/** An image load whose outcome needs no handling: the placeholder stays on error. */
class SilentCallback(val kind: Int) : Callback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
    }
}
