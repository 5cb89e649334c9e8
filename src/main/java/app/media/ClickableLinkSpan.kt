/*
 * A clickable span that opens the search detail for its text and draws that text black, bold and
 * without underline. The two constructors set switchKind to 0 or 1. Both branches currently behave
 * the same, because CommonUtils is only an import alias of app.ui.AppUtils.
 */
package app.media

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.AppUtils as CommonUtils
import com.simpplr.cb.envestnet.R
import app.ui.AppUtils

public class ClickableLinkSpan : ClickableSpan {
  private val switchKind: Int
  private val text: String
  private val context: Context

  public constructor(
    text: String,
    context: Context,
  ) : super() {
    switchKind = 0
    this.text = text
    this.context = context
  }

  // The int argument is not read; this constructor only selects the second variant.
  public constructor(
    text: String,
    context: Context,
    variant: Int,
  ) : super() {
    switchKind = 1
    this.text = text
    this.context = context
  }

  public override fun onClick(view: View): Unit {
    when (switchKind) {
      // The branches differ only in the name used for the same AppUtils call.
      0 -> CommonUtils.openSearchDetail(context, text)
      else -> AppUtils.openSearchDetail(context, text)
    }
  }

  public override fun updateDrawState(ds: TextPaint): Unit {
    when (switchKind) {
      0 -> {
        // The base ClickableSpan applies the link colour and underline, so those are overridden
        // after this call.
        super.updateDrawState(ds)
        ds.setColor(context.getColor(R.color.black))
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        ds.isUnderlineText = false
      }
      else -> {
        super.updateDrawState(ds)
        ds.setColor(context.getColor(R.color.black))
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
        ds.isUnderlineText = false
      }
    }
  }
}
