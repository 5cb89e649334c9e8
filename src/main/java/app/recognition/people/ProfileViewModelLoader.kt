/*
 * Supplies the view model the people list dialog needs, chosen by kind. Kind 0 builds a
 * PeopleViewModel from the dialog's own factory. Any other kind builds a ProfileFollowViewModel
 * through a repository factory named "profileFollowFavoriteRepository". The result is typed Any,
 * so callers must cast it.
 */
package app.recognition.people

import app.people.PeopleViewModel
import app.profile.ProfileFollowViewModel
import viewmodels.ViewModelUtils
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

class ProfileViewModelLoader(
    val dialog: RecognitionPeopleListBottomSheetDialog,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ViewModelUtils.getFragmentViewModel(
                dialog,
                dialog.viewModelFactory,
                PeopleViewModel::class
            ) as PeopleViewModel
            else -> ViewModelUtils.getRepositoryViewModel(
                dialog,
                RepositoryViewModelFactory("profileFollowFavoriteRepository", 0),
                ProfileFollowViewModel::class
            ) as ProfileFollowViewModel
        }
    }
}
