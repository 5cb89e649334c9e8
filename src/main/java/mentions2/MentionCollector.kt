/*
 * Turns each Resource emitted by a search flow into view model state, with type picking the
 * target. 0 fills peopleResult, 1 fills sitesResult, and any other value rebuilds mentionItems as
 * topics and publishes topicsResult. Success and Error both read data as a BaseResponse whose
 * result holds listOfItems. A null anywhere in that chain stores null for people and sites.
 * Resources of any other kind change nothing.
 */
package mentions2

import mentions.MentionViewModel

import app.util3.AppUtils
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import mentionmodel.MentionItem
import peoplemention.MentionsResult
import sitemention.SitesResult

class MentionCollector(private val viewModel: MentionViewModel,
					   private val type: Int): FlowCollector<Any> {
	override suspend fun emit(value: Any) {
		// Every emitted value must be a Resource, or this cast throws.
		handleResult(value as Resource<*>)
	}

	suspend fun handleResult(result: Resource<*>) {
		when (type) {
			0 -> {
				if (result is Resource.Success)
					viewModel.peopleResult.value = ((result.data as BaseResponse<*>?)?.result as MentionsResult?)?.listOfItems
				else if (result is Resource.Error)
					viewModel.peopleResult.value = ((result.data as BaseResponse<*>?)?.result as MentionsResult?)?.listOfItems
			}

			1 -> {
				if (result is Resource.Success)
					viewModel.sitesResult.value = ((result.data as BaseResponse<*>?)?.result as SitesResult?)?.listOfItems
				else if (result is Resource.Error)
					viewModel.sitesResult.value = ((result.data as BaseResponse<*>?)?.result as SitesResult?)?.listOfItems
			}

			else -> {
				// Topic results apply only while the job exists and is not cancelled, so results
				// that arrive after cancellation are dropped.
				if (viewModel.job != null && viewModel.job?.isCancelled == false) {
					if (result is Resource.Success) {
						viewModel.mentionItems.clear()
						// If the response has no list, the elvis keeps the already cleared
						// mentionItems, so topicsResult gets an empty list.
						viewModel.mentionItems = ((result.data as BaseResponse<*>?)?.result as MentionsResult?)?.listOfItems?.let {
							viewModel.mentionItems.clear()
							it.forEach {
								val item = MentionItem()
								item.name = it?.name
								item.url = it?.url
								item.id = it?.id
								item.listType = "topics"
								viewModel.mentionItems.add(item)
							}
							@Suppress("UNCHECKED_CAST")
							AppUtils.sortDescending(viewModel.query, viewModel.mentionItems as ArrayList<Any?>)
							viewModel.mentionItems
						} ?: viewModel.mentionItems
						viewModel.topicsResult.value = viewModel.mentionItems
					} else if (result is Resource.Error) {
						// On error the items are copied unchanged, without the "topics" listType.
						viewModel.mentionItems.clear()
						((result.data as BaseResponse<*>?)?.result as MentionsResult?)?.listOfItems?.let {
							viewModel.mentionItems.addAll(it)
						}
						viewModel.topicsResult.value = viewModel.mentionItems
					}
				}
			}
		}
	}
}
