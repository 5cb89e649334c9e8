package j7

import android.view.View
import com.skydoves.balloon.Balloon

/** The tap on the view shown with a balloon (overlay, input border): it closes the balloon. */
class b_2(private val balloon: Balloon, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        balloon.dismiss()
    }
}
