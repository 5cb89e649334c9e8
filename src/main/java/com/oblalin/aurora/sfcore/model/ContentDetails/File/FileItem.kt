package com.oblalin.aurora.sfcore.model.ContentDetails.File

/** The file of a file details answer. */
typealias FileItem = FileItem2
