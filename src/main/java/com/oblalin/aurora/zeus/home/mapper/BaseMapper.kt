package com.oblalin.aurora.zeus.home.mapper

/** Maps a server answer to the rows the home list stores or shows; options names the section. */
interface BaseMapper {
    fun mapToAnotherClass(`object`: Any?, options: String): Any?
}
