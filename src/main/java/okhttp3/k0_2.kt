package okhttp3

/** One part of a multipart upload body, under the name the upload flows use. */
typealias k0_2 = MultipartBody.Part
