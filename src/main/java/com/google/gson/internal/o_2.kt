package com.google.gson.internal

import app.core2.ErrorLogger
import java.lang.reflect.Method

/** Makes instances without running their constructor, through ObjectStreamClass.newInstance with Object's constructor id. */
class o_2(private val newInstance: Method, private val constructorId: Int) : ErrorLogger() {
    override fun newInstance(c: Class<*>): Any = newInstance.invoke(null, c, constructorId)!!
}
