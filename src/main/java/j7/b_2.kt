package j7

import android.view.View
import com.skydoves.balloon.Balloon

/** Tap on the view behind a balloon (its overlay or anchor border): closes the balloon. [kind] names the screen. */
class b_2(private val balloon: Balloon, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        balloon.dismiss()
    }
}
