/*
 * Fills an edit form from the FileEditModel argument and fills the language spinner once the
 * shared view model publishes its languages. When save is tapped, it sends the edited title,
 * description and language code through UpdateFileDataAction. The view model's loading flag
 * disables save while it is true, and its downloadCompleted flag closes the screen.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import app.ui.observers.LazyFragmentViewModel
import bindings.FileDetailEditDetailBinding
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.model.ContentDetails.File.VideoFileLanguages
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.model.FileEditModel
import com.simpplr.cb.envestnet.R
import kotlinx.coroutines.launch
import languages.FileViewModel
import languages.LoadLanguagesAction
import languages.UpdateFileDataAction
import java.util.WeakHashMap

/**
 * The type-2 file detail's edit screen, added over the detail tab: the file's title, description
 * and language (from the FileEditModel argument). The languages on offer and the save go through
 * the file screen's shared view model; the screen closes once the save completes.
 */
class FileDetailEditDetailFragment : BaseFragment() {

    val viewModel by lazy { LazyFragmentViewModel(this, 12)() as FileViewModel }

    lateinit var binding: FileDetailEditDetailBinding

    /**
     * Backs the spinner, so that save can turn a spinner position back into a language code; it
     * stays empty until the first languages arrive.
     */
    private var languages: List<VideoFileLanguages> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FileDetailEditDetailBinding(null, inflater.inflate(R.layout.file_detail_edit_detail, container, false))
        val file = arguments?.getParcelable<FileEditModel>(ARG_FILE)
        binding.titleField.setText(file?.title)
        binding.descriptionField.setText(file?.description)
        viewModel.languages.observe(viewLifecycleOwner) { list ->
            languages = list.orEmpty()
            binding.languageSpinner.adapter = ArrayAdapter(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, languages.map { it.name })
            // For example, with codes en, fr and de and a file in fr, index 1 is selected; a code
            // not in the list gives -1, the spinner stays on its first entry, and save then sends
            // that entry's code.
            val selected = languages.indexOfFirst { it.code == file?.language }
            if (selected >= 0) binding.languageSpinner.setSelection(selected)
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.saveButton.isEnabled = it != true }
        viewModel.downloadCompleted.observe(viewLifecycleOwner) { done ->
            if (done == true) {
                // Reset before leaving because LiveData hands its last value to each new observer;
                // left true, a later edit screen on the same view model would close as soon as it
                // started observing.
                viewModel.downloadCompleted.value = false
                parentFragmentManager.popBackStack()
            }
        }
        binding.saveButton.setOnClickListener { file?.let { save(it) } }
        viewLifecycleOwner.lifecycleScope.launch { LoadLanguagesAction(viewModel)() }
        return binding.root
    }

    private fun save(file: FileEditModel) {
        val fileId = file.fileId ?: return
        // getOrNull covers an empty spinner, whose selected position is -1, by falling back to the
        // file's own language.
        val language = languages.getOrNull(binding.languageSpinner.selectedItemPosition)?.code ?: file.language
        val data = WeakHashMap<String, Any?>()
        data["title"] = binding.titleField.text.toString().trim()
        data["description"] = binding.descriptionField.text.toString().trim()
        data["language"] = language
        viewLifecycleOwner.lifecycleScope.launch { UpdateFileDataAction(viewModel, fileId, data)() }
    }

    companion object {
        /** The argument holding the file's FileEditModel. */
        const val ARG_FILE = "fileEditModel"
    }
}
