package androidx.databinding

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a view model's or screen's resource flow; [f] selects whose results it hands on.
 * 5: the home's tiles for app.home2.HomeViewModel; 16: the profile's recognition for
 * app.viewmodel2.PeopleViewModel; 21: the album media picker's save.
 */
class r_2(private val target: Any, private val f: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (f) {
            16 -> {
                val vm = target as app.viewmodel2.PeopleViewModel
                when (val resource = value as Resource<*>?) {
                    is Resource.Loading -> vm.loadingLiveData.value = resource.isLoading
                    is Resource.Success -> {
                        vm.loadingLiveData.value = false
                        vm.hasLoaded = true
                        vm.peopleLiveData.value = resource.data
                    }
                    is Resource.Error -> {
                        vm.loadingLiveData.value = false
                        vm.errorLiveData.value = resource.throwable ?: Throwable(resource.message)
                    }
                    else -> {}
                }
            }
            21 -> {
                // The album media picker's save: saveLiveData tells whether the files were added.
                val vm = target as app.album.AlbumMediaViewModel
                when (val resource = value as Resource<*>?) {
                    is Resource.Loading -> vm.loadingLiveData.setValue(resource.isLoading)
                    is Resource.Success -> {
                        vm.loadingLiveData.setValue(false)
                        vm.saveLiveData.setValue(true)
                    }
                    is Resource.Error -> {
                        vm.loadingLiveData.setValue(false)
                        vm.saveLiveData.setValue(false)
                    }
                    else -> {}
                }
            }
            5 -> {
                // The home's tiles: each gets its place and its own load.
                @Suppress("UNCHECKED_CAST")
                (target as app.home2.HomeViewModel).publishSections(value as List<app.homemodel.HomeTileData>)
            }
            else -> throw IllegalArgumentException("r_2: no collector for $f")
        }
    }
}
