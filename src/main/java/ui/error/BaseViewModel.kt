package ui.error

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.simpplr.cb.envestnet.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base class for all View Models for generic Actions; subclasses may hand it their repository,
 * which maps their errors.
 */
open class BaseViewModel(val errorParser: Any? = null) : ViewModel() {

    /**
     * Subscriptions added here are disposed in onCleared. Calling clear() instead of dispose()
     * keeps the container usable afterwards.
     */
    val disposables = CompositeDisposable()

    /** Visibility (View.VISIBLE / GONE) of the screen's list or progress, as the view model sets it. */
    val visibilityState = MutableLiveData<Int>()

    /** Keeps [disposable] until the view model is cleared. */
    fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showNetworkFailError(context: Context, throwable: Throwable) {
        var errorMessage = context.getString(R.string.internet_fail)
        var errorTitle = ""
        // Only a message naming ERROR_SERVICE_NOT_AVAILABLE gets a title. Any other failure shows
        // the generic text under an empty title.
        if (throwable.message?.contains("ERROR_SERVICE_NOT_AVAILABLE") == true) {
            errorTitle = context.getString(R.string.connection_failed)
            errorMessage = context.getString(R.string.connection_failed_unable_to_connect)
        }

        val dialog = AlertDialog.Builder(context).create()
        dialog.setTitle(errorTitle)
        if (errorMessage.isNotBlank()) {
            dialog.setMessage(errorMessage)
        }
        dialog.setCanceledOnTouchOutside(false)

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.common_ok), DialogClickListener(0))
        dialog.show()

        // getButton only returns the button once the dialog has been shown, so the colour is set
        // after show().
        val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setTextColor(context.getColor(R.color.bluecolor))
    }

    /**
     * Here were clearing the subscription list
     */
    override fun onCleared() {
        disposables.clear()
    }
}
