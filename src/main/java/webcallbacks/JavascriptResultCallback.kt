package webcallbacks

import android.util.Log
import android.webkit.ValueCallback

/** The result of a script run in a detail body; [kind] names the script (2: inline image swap). It is only logged. */
class JavascriptResultCallback(private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.d("JavascriptResult", "script $kind: $value")
    }
}
