/*
 * Handles each value from a tile flow on the main dispatcher. When the value carries a tile, it
 * first posts an update keyed at offset + count, then appends the stored model to the target view
 * model's item list. The variant decides both the expected value type and which view model class
 * the target is cast to.
 */
package app.home2

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import app.tiles.ContentTileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import results.ApiResult
import results.AppInstalledEvent
import app.homemodel.HomeTileData
import zeus.ZeusHomeViewModel

// variant 0 collects an ApiResult, 1 and 2 a Resource for HomeViewModel, any other a Resource for ZeusHomeViewModel
class `TileCollector`(
    private val target: ViewModel,
    private val offset: Int,
    private val count: Int,
    private val model: HomeBaseModel,
    private val variant: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The tiles are collected off the main thread; the list and its updates are changed on it.
        withContext(Dispatchers.Main) { emitOnMain(value) }
    }

    /**
     * variant must match both the runtime type of value and the class of target. A mismatch makes
     * the casts throw ClassCastException.
     */
    private suspend fun emitOnMain(value: Any) {
        when (variant) {
            0 -> {
                val result = value as ApiResult
                when {
                    // The key is offset + count, so offset 10 and count 3 give index 13. Both
                    // branches append the model, so every value adds exactly one item.
                    result is AppInstalledEvent -> ((target as HomeViewModel).itemUpdates.setValue(
                        (offset + count) to (result.data as HomeTileData)
                    )).also { ((target as HomeViewModel).items.add(model as HomeTileData)) }
                    else -> (target as HomeViewModel).items.add(model as HomeTileData)
                }
            }
            // Variant 1, variant 2 and any other variant all go through collectResource, which
            // branches on variant again to pick the target class.
            1 -> (value as Resource<*>).collectResource()
            2 -> (value as Resource<*>).collectResource()
            else -> (value as Resource<*>).collectResource()
        }
    }

    private suspend fun Resource<*>.collectResource() {
        when {
            // A resource that is not Success posts no update, but the also block below still
            // appends the model.
            this !is Resource.Success<*> -> {
            }
            else -> when (variant) {
                1 -> (target as HomeViewModel).itemUpdates.setValue((offset + count) to (this.data as HomeTileData))
                2 -> (target as HomeViewModel).itemUpdates.setValue((offset + count) to (this.data as HomeTileData))
                else -> (target as ZeusHomeViewModel).itemUpdates.setValue((offset + count) to (this.data as ContentTileModel))
            }
        }.also {
            // This runs after the when for every resource. A flow that emits several values
            // therefore appends the same model once per value.
            when (variant) {
                1 -> (target as HomeViewModel).items.add(model as HomeTileData)
                2 -> (target as HomeViewModel).items.add(model as HomeTileData)
                else -> (target as ZeusHomeViewModel).items.add(model as ContentTileModel)
            }
        }
    }
}
