package uploadviewmodel

import androidx.lifecycle.ViewModel

/** The reply screen's media picks; the upload view model sends them. */
class MediaViewModel : ViewModel()
