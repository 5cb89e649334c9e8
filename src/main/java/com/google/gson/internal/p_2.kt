package com.google.gson.internal

import app.core2.ErrorLogger
import java.lang.reflect.Method

/** Makes instances without running their constructor, through ObjectInputStream.newInstance. */
class p_2(private val newInstance: Method) : ErrorLogger() {
    override fun newInstance(c: Class<*>): Any = newInstance.invoke(null, c, Any::class.java)!!
}
