package app.files

import com.oblalin.aurora.network.IRestApiService

/** Type-2 video files: the caption languages and a file's details. */
class FileRepository(val restService: IRestApiService)
