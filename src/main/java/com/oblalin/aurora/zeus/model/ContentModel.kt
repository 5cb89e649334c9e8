package com.oblalin.aurora.zeus.model

/**
 * Base of the type-2 content responses and upload models, so that one callback can take any of
 * them and tell them apart by their type.
 */
open class ContentModel
