package zeus

import androidx.lifecycle.ViewModel
import app.image.SequentialLiveData
import app.tiles.ContentTileModel

/**
 * App type 2's home tiles: the tiles in their order, and each tile's loaded data announced with
 * its position in the home list (the tile collectors fill both).
 */
class ZeusHomeViewModel : ViewModel() {
    val items = ArrayList<ContentTileModel>()
    val itemUpdates = SequentialLiveData<Pair<Int, ContentTileModel>>()
}
