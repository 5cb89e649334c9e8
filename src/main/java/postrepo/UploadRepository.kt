package postrepo

/** The type-2 upload view model, under the name the profile screen uses (the factory's "uploadFileAttachmentRepository"). */
typealias UploadRepository = uploadviewmodel.UploadFileViewModel
