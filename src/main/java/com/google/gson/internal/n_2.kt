package com.google.gson.internal

import app.core2.ErrorLogger
import java.lang.reflect.Method

/** Makes instances without running a constructor, through Unsafe.allocateInstance. */
class n_2(private val allocateInstance: Method, private val unsafe: Any?) : ErrorLogger() {
    override fun newInstance(c: Class<*>): Any = allocateInstance.invoke(unsafe, c)!!
}
