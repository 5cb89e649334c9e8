package references

import java.lang.ref.Reference

/** Reads a weakly held view or object: null once it was collected, or when there is no reference. */
object ReferenceUtils {
    @JvmStatic
    fun get(reference: Reference<*>?): Any? = reference?.get()
}
