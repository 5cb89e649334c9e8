package models

import com.oblalin.aurora.sfcore.model.base.BaseResponse
import mentionmodel.PeopleResult

/** A page of mention suggestions (people or sites) in the answer's envelope. */
class ConfigSnapshot : BaseResponse<PeopleResult>()
