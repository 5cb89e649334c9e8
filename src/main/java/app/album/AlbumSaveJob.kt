/*
 * Sends the given save request for the view model's album through its repository and collects each
 * emitted result with r_2(viewModel, 21).
 */
package app.album

import androidx.databinding.r_2
import com.oblalin.aurora.commons.model.album.zeus.SaveMediaToAlbumRequestZeus

class AlbumSaveJob(
    private val viewModel: AlbumMediaViewModel,
    private val request: SaveMediaToAlbumRequestZeus
) {

    suspend fun run() {

        val repo = viewModel.repository
        // albumId is read when run is called, not when the job is built.
        val albumId = viewModel.albumId
        repo.saveMediaToAlbum(albumId, request)
            .collect(r_2(viewModel, 21))
    }

}
