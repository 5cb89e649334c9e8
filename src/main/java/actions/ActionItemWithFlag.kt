package actions

import android.app.PendingIntent
import android.os.Parcel

/** An action held as a pending intent, with whether its icon is shown. */
class ActionItemWithFlag(@JvmField val action: PendingIntent?, @JvmField val showIcon: Boolean) : ActionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeInt(if (showIcon) 1 else 0)
    }
}
