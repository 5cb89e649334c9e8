package com.oblalin.aurora.sfcore.model

/** Common base of the back-end answer models; callers tell them apart by their type. */
abstract class ContentDetailsModel
