package app.externalfile

import androidx.lifecycle.ViewModel

/** The view model the external-file preview screen is given (by the "EXTERNALFILEPREVIEW" factory key); the file itself comes in the screen's arguments. */
class Repository : ViewModel()
