package uploads

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import results.ApiResult
import uploadviewmodel.UploadFileViewModel

/** Uploads each photo or cover picture put in the upload view model's uploadInput; the answer comes as an ApiResult. */
class UploadDataFunction(private val viewModel: UploadFileViewModel) : Function<ProfileImageUpload, LiveData<ApiResult>> {

    override fun apply(input: ProfileImageUpload): LiveData<ApiResult> {
        val repository = viewModel.repository
        val body = input.file.asRequestBody("image/png".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", input.file.name, body)
        val service = repository.apiService
        return repository.send(if (input.photo) service.uploadProfilePhoto(input.peopleId, part) else service.uploadProfileCover(input.peopleId, part), input)
    }
}
