package androidx.databinding

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a view model's or screen's resource flow; [f] selects whose results it hands on.
 * 5: the home's tiles for app.home2.HomeViewModel; 16: the profile's recognition for
 * app.viewmodel2.PeopleViewModel; 21: the album media picker's save; 2: the deep-link service's
 * answer for deeplink2.DeepLinkViewModel, 1: that state for the link screen.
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
            2 -> {
                // The deep-link service's answer becomes the link screen's state.
                (target as deeplink2.DeepLinkViewModel).state.value = value as Resource<*>
            }
            1 -> {
                // The link screen follows that state: a resolved link opens home with it, a link
                // that can't be resolved opens home without it.
                val activity = target as com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
                when (val resource = value as Resource<*>?) {
                    is Resource.Success -> com.oblalin.aurora.deeplink.DeepLinkHandlerActivity.forwardResult(
                        activity, resource.data as com.oblalin.aurora.commons.model.base.BaseResponse<*>?)
                    is Resource.Error -> {
                        activity.hideLoader()
                        activity.startActivity(navigation.ThemeColors.homeIntent(activity))
                        activity.finish()
                    }
                    else -> {}
                }
            }
            else -> throw IllegalArgumentException("r_2: no collector for $f")
        }
    }
}
