package switchfunctions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import android.webkit.MimeTypeMap
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import results.ApiResult
import results.ErrorResult
import uploadviewmodel.UploadFileViewModel
import java.io.File

/**
 * Uploads a file put in the upload view model's trigger. The item is first handed to progress
 * as started; the answer names the stored file, and an error carries the item.
 */
class UploadFileFunction(private val viewModel: UploadFileViewModel) : Function<AttachedFileItem, LiveData<ApiResult>> {

    override fun apply(input: AttachedFileItem): LiveData<ApiResult> {
        val repository = viewModel.repository
        val file = input.filePath?.let { File(it) }
        if (file == null || !file.exists()) {
            return androidx.lifecycle.h0_2<ApiResult>(ErrorResult(input, "No file to upload", null))
        }
        viewModel.progress.m(input)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)?.toMediaTypeOrNull()
        val part = MultipartBody.Part.createFormData("file", input.name ?: file.name, file.asRequestBody(type))
        return repository.send(repository.apiService.uploadReplyFile(part), input)
    }
}
