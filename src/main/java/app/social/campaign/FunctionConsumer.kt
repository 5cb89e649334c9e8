/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a lambda can be passed where
 * RxJava expects a Consumer. Every branch of accept, 0 through 28 and the else, makes the same
 * call, so the value of kind never changes what happens.
 */
package app.social.campaign

import io.reactivex.functions.Consumer

class FunctionConsumer(kind: Int, function: Function1<Any?, Any?>) :
    Consumer<Any?> {
    /**
     * kind is stored at construction and read only to choose among branches that all do the same
     * thing.
     */
    val kind: Int
    /**
     * function is called once with each value passed to accept, and whatever it returns is
     * discarded.
     */
    val function: Function1<Any?, Any?>

    init {
        this.kind = kind
        this.function = function
    }

    /**
     * Any exception thrown by the function propagates out of accept to the RxJava code that called
     * it.
     */
    @Throws(Exception::class)
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                function.invoke(o)
            }
            1 -> {
                function.invoke(o)
            }
            2 -> {
                function.invoke(o)
            }
            3 -> {
                function.invoke(o)
            }
            4 -> {
                function.invoke(o)
            }
            5 -> {
                function.invoke(o)
            }
            6 -> {
                function.invoke(o)
            }
            7 -> {
                function.invoke(o)
            }
            8 -> {
                function.invoke(o)
            }
            9 -> {
                function.invoke(o)
            }
            10 -> {
                function.invoke(o)
            }
            11 -> {
                function.invoke(o)
            }
            12 -> {
                function.invoke(o)
            }
            13 -> {
                function.invoke(o)
            }
            14 -> {
                function.invoke(o)
            }
            15 -> {
                function.invoke(o)
            }
            16 -> {
                function.invoke(o)
            }
            17 -> {
                function.invoke(o)
            }
            18 -> {
                function.invoke(o)
            }
            19 -> {
                function.invoke(o)
            }
            20 -> {
                function.invoke(o)
            }
            21 -> {
                function.invoke(o)
            }
            22 -> {
                function.invoke(o)
            }
            23 -> {
                function.invoke(o)
            }
            24 -> {
                function.invoke(o)
            }
            25 -> {
                function.invoke(o)
            }
            26 -> {
                function.invoke(o)
            }
            27 -> {
                function.invoke(o)
            }
            28 -> {
                function.invoke(o)
            }
            else -> {
                function.invoke(o)
            }
        }
    }
}
