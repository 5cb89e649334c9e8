package com.oblalin.aurora.zeus.model.base

/** The type-2 screens read the same answer envelope. */
typealias BaseResponse<T> = com.oblalin.aurora.commons.model.base.BaseResponse<T>
