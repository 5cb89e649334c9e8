/*
 * Adapts one object to many single-method contracts at once: OkHttp's Authenticator, Dns and
 * logger, plus the commons-lang3 Failable consumer, function, predicate and operator types for
 * objects, ints, longs and doubles. Every method forwards to a helper call and adds nothing
 * beyond, in some methods, choosing a branch. The variant field, fixed at construction, is the
 * only state. Methods that switch on it compare against one number per contract: 5 for the
 * bi-predicate, 10 double predicate, 14 double operator, 16 function, 20 int predicate, 24 int
 * operator and 28 long predicate. Methods without a switch ignore variant.
 */
package okhttp3;

import java.util.List;

import callbacks.BiConsumers;
import callbacks.BiFunctions;
import callbacks.BiPredicates;
import callbacks.Consumers;
import callbacks.DoubleConsumers;
import callbacks.DoubleFunctions;
import callbacks.DoublePredicates;
import callbacks.DoubleToIntFunctions;
import callbacks.DoubleToLongFunctions;
import callbacks.DoubleUnaryOperators;
import callbacks.Functions;
import callbacks.IntConsumers;
import callbacks.IntFunctions;
import callbacks.IntPredicates;
import callbacks.IntToDoubleFunctions;
import callbacks.IntToLongFunctions;
import callbacks.IntUnaryOperators;
import callbacks.LongConsumers;
import callbacks.LongFunctions;
import callbacks.LongPredicates;

import okhttp3.logging.HttpLoggingInterceptor$Logger;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableDoubleFunction;
import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.FailableDoubleToIntFunction;
import org.apache.commons.lang3.function.FailableDoubleToLongFunction;
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableIntPredicate;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailableIntToLongFunction;
import org.apache.commons.lang3.function.FailableIntUnaryOperator;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailableLongFunction;
import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Two instances differ only in variant; Dns.u1 is built with 1, which matches none of the case
 * labels, so every switch it runs takes the default branch.
 */
public final class b_2 implements Authenticator, Dns, HttpLoggingInterceptor$Logger, FailableBiConsumer, FailableBiFunction, FailableBiPredicate, FailableConsumer, FailableDoubleConsumer, FailableDoubleFunction, FailableDoublePredicate, FailableDoubleToIntFunction, FailableDoubleToLongFunction, FailableDoubleUnaryOperator, FailableFunction, FailableIntConsumer, FailableIntFunction, FailableIntPredicate, FailableIntToDoubleFunction, FailableIntToLongFunction, FailableIntUnaryOperator, FailableLongConsumer, FailableLongFunction, FailableLongPredicate {
    // Selects which implementation the switching methods use.
    public final int variant;

    /**
     * Any int is accepted; a value outside the seven case labels just selects the default branches
     * everywhere.
     */
    public b_2(int variant) {
        this.variant = variant;
    }

    /**
     * A float argument widens to this overload, since no float version exists.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleConsumer
    public final void accept(double value) {
        DoubleConsumers.accept(value);
    }

    /**
     * Byte, short and char arguments widen to this int overload, because int is the nearest
     * widening target among the primitive accepts.
     */
    @Override // org.apache.commons.lang3.function.FailableIntConsumer
    public final void accept(int value) {
        IntConsumers.accept(value);
    }

    @Override // org.apache.commons.lang3.function.FailableLongConsumer
    public final void accept(long value) {
        LongConsumers.accept(value);
    }

    /**
     * A boxed Integer or Double resolves here, not to a primitive overload, because Java first
     * looks for matches without unboxing and Object already fits.
     */
    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final void accept(Object obj) {
        Consumers.accept(obj);
    }

    @Override // org.apache.commons.lang3.function.FailableBiConsumer
    public final void accept(Object first, Object second) {
        BiConsumers.accept(first, second);
    }

    /**
     * Both arms return BiPredicates.and(this, other), so variant does not change which helper
     * runs; passing this hands the helper this instance, whose own test does branch on variant,
     * with 5 selecting testCase.
     */
    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate and(FailableBiPredicate failableBiPredicate) {
        switch (this.variant) {
            case 5:
                return BiPredicates.and(this, failableBiPredicate);
            default:
                return BiPredicates.and(this, failableBiPredicate);
        }
    }

    /**
     * Same shape as the other predicate combinators: both arms make one call, and the label 10 is
     * the one test(double) checks.
     */
    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        switch (this.variant) {
            case 10:
                return DoublePredicates.and(this, failableDoublePredicate);
            default:
                return DoublePredicates.and(this, failableDoublePredicate);
        }
    }

    /**
     * Label 20 matches test(int); the two arms are the same call.
     */
    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate and(FailableIntPredicate failableIntPredicate) {
        switch (this.variant) {
            case 20:
                return IntPredicates.and(this, failableIntPredicate);
            default:
                return IntPredicates.and(this, failableIntPredicate);
        }
    }

    /**
     * Label 28 matches test(long); the arms are identical.
     */
    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate and(FailableLongPredicate failableLongPredicate) {
        switch (this.variant) {
            case 28:
                return LongPredicates.and(this, failableLongPredicate);
            default:
                return LongPredicates.and(this, failableLongPredicate);
        }
    }

    /**
     * No switch here: chaining always goes through BiConsumers.andThen with this as its first
     * argument.
     */
    @Override // org.apache.commons.lang3.function.FailableBiConsumer
    public final FailableBiConsumer andThen(FailableBiConsumer failableBiConsumer) {
        return BiConsumers.andThen(this, failableBiConsumer);
    }

    /**
     * Forwards to BiFunctions.andThen with this first and the given function second; variant is
     * not read.
     */
    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final FailableBiFunction andThen_2(FailableFunction failableFunction) {
        return BiFunctions.andThen(this, failableFunction);
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final FailableConsumer andThen(FailableConsumer failableConsumer) {
        return Consumers.andThen(this, failableConsumer);
    }

    @Override // org.apache.commons.lang3.function.FailableDoubleConsumer
    public final FailableDoubleConsumer andThen(FailableDoubleConsumer failableDoubleConsumer) {
        return DoubleConsumers.andThen(this, failableDoubleConsumer);
    }

    /**
     * Label 14 is the one applyAsDouble(double) and compose also check; here both arms call
     * DoubleUnaryOperators.andThen alike.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleUnaryOperator
    public final FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        switch (this.variant) {
            case 14:
                return DoubleUnaryOperators.andThen(this, failableDoubleUnaryOperator);
            default:
                return DoubleUnaryOperators.andThen(this, failableDoubleUnaryOperator);
        }
    }

    /**
     * Label 16 matches apply(Object), but for chaining both arms make the same Functions.andThen
     * call.
     */
    @Override // org.apache.commons.lang3.function.FailableFunction
    public final FailableFunction andThen(FailableFunction failableFunction) {
        switch (this.variant) {
            case 16:
                return Functions.andThen(this, failableFunction);
            default:
                return Functions.andThen(this, failableFunction);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableIntConsumer
    public final FailableIntConsumer andThen(FailableIntConsumer failableIntConsumer) {
        return IntConsumers.andThen(this, failableIntConsumer);
    }

    /**
     * Label 24 also appears in applyAsInt(int) and in compose for int operators; both arms here
     * are one call.
     */
    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator failableIntUnaryOperator) {
        switch (this.variant) {
            case 24:
                return IntUnaryOperators.andThen(this, failableIntUnaryOperator);
            default:
                return IntUnaryOperators.andThen(this, failableIntUnaryOperator);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongConsumer
    public final FailableLongConsumer andThen(FailableLongConsumer failableLongConsumer) {
        return LongConsumers.andThen(this, failableLongConsumer);
    }

    /**
     * An int argument goes to apply(int) and a long to apply(long); only double and float
     * arguments reach DoubleFunctions.apply.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleFunction
    public final Object apply(double value) {
        return DoubleFunctions.apply(value);
    }

    @Override // org.apache.commons.lang3.function.FailableIntFunction
    public final Object apply(int value) {
        return IntFunctions.apply(value);
    }

    /**
     * A long never narrows to int, so apply(5L) lands here rather than in apply(int).
     */
    @Override // org.apache.commons.lang3.function.FailableLongFunction
    public final Object apply(long value) {
        return LongFunctions.apply(value);
    }

    /**
     * Unlike the combinators, the arms differ: variant 16 calls Functions.applyCase and any other
     * value Functions.applyDefault. Example: new b_2(16).apply(x) runs applyCase(x), while
     * Dns.u1.apply(x) runs applyDefault(x).
     */
    @Override // org.apache.commons.lang3.function.FailableFunction
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 16:
                return Functions.applyCase(obj);
            default:
                return Functions.applyDefault(obj);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final Object apply(Object first, Object second) {
        return BiFunctions.apply(first, second);
    }

    /**
     * Variant 14 routes to DoubleUnaryOperators.applyCase, every other value to applyDefault. An
     * int argument binds to applyAsDouble(int) instead and never reaches this switch:
     * applyAsDouble(3) skips it, applyAsDouble(3.0) does not.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleUnaryOperator
    public final double applyAsDouble(double operand) {
        switch (this.variant) {
            case 14:
                return DoubleUnaryOperators.applyCase(operand);
            default:
                return DoubleUnaryOperators.applyDefault(operand);
        }
    }

    /**
     * Receives int, char, byte and short arguments; there is no branch on variant, so label 14 has
     * no effect here.
     */
    @Override // org.apache.commons.lang3.function.FailableIntToDoubleFunction
    public final double applyAsDouble(int value) {
        return IntToDoubleFunctions.applyAsDouble(value);
    }

    /**
     * applyAsInt(2.5) lands here and applyAsInt(2) in the int operator; a long argument also
     * widens to double and comes here, as no long overload exists.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleToIntFunction
    public final int applyAsInt(double value) {
        return DoubleToIntFunctions.applyAsInt(value);
    }

    /**
     * Variant 24 selects IntUnaryOperators.applyCase, anything else applyDefault; for Dns.u1, with
     * variant 1, that is applyDefault.
     */
    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public final int applyAsInt(int operand) {
        switch (this.variant) {
            case 24:
                return IntUnaryOperators.applyCase(operand);
            default:
                return IntUnaryOperators.applyDefault(operand);
        }
    }

    /**
     * A long argument binds here, not to applyAsLong(int), because long widens to double but never
     * narrows to int; so applyAsLong(7L) passes 7.0 to DoubleToLongFunctions.applyAsLong.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleToLongFunction
    public final long applyAsLong(double value) {
        return DoubleToLongFunctions.applyAsLong(value);
    }

    @Override // org.apache.commons.lang3.function.FailableIntToLongFunction
    public final long applyAsLong(int value) {
        return IntToLongFunctions.applyAsLong(value);
    }

    /**
     * Authentication goes entirely to c_2.a with the same route and response; variant plays no
     * part, and whatever c_2.a returns is passed back unchanged.
     */
    @Override // okhttp3.Authenticator
    public final Request authenticate(Route route, Response response) {
        return c_2.a(route, response);
    }

    /**
     * Both arms are the same DoubleUnaryOperators.compose call; the label 14 is the one
     * applyAsDouble(double) checks.
     */
    @Override // org.apache.commons.lang3.function.FailableDoubleUnaryOperator
    public final FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        switch (this.variant) {
            case 14:
                return DoubleUnaryOperators.compose(this, failableDoubleUnaryOperator);
            default:
                return DoubleUnaryOperators.compose(this, failableDoubleUnaryOperator);
        }
    }

    /**
     * Same pattern under label 16: both arms call Functions.compose(this, other).
     */
    @Override // org.apache.commons.lang3.function.FailableFunction
    public final FailableFunction compose(FailableFunction failableFunction) {
        switch (this.variant) {
            case 16:
                return Functions.compose(this, failableFunction);
            default:
                return Functions.compose(this, failableFunction);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableIntUnaryOperator
    public final FailableIntUnaryOperator compose(FailableIntUnaryOperator failableIntUnaryOperator) {
        switch (this.variant) {
            case 24:
                return IntUnaryOperators.compose(this, failableIntUnaryOperator);
            default:
                return IntUnaryOperators.compose(this, failableIntUnaryOperator);
        }
    }

    /**
     * Each message goes as-is to okhttp3.logging.b_2.a, a different class from this one despite
     * the shared simple name, so the fully qualified name is needed to reach it.
     */
    @Override // okhttp3.logging.HttpLoggingInterceptor$Logger
    public final void log(String str) {
        okhttp3.logging.b_2.a(str);
    }

    /**
     * Resolution is q_2.a(str) with nothing added; the raw List returned still satisfies the
     * List<InetAddress> declared in Dns at compile time, and no element is checked here.
     */
    @Override // okhttp3.Dns
    public final List lookup(String str) {
        return q_2.a(str);
    }

    /**
     * negate_2 through negate_5 each hand this to the matching predicate helper's negate, and in
     * each of them the two arms are identical.
     */
    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate negate_2() {
        switch (this.variant) {
            case 5:
                return BiPredicates.negate(this);
            default:
                return BiPredicates.negate(this);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate negate_3() {
        switch (this.variant) {
            case 10:
                return DoublePredicates.negate(this);
            default:
                return DoublePredicates.negate(this);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate negate_4() {
        switch (this.variant) {
            case 20:
                return IntPredicates.negate(this);
            default:
                return IntPredicates.negate(this);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate negate_5() {
        switch (this.variant) {
            case 28:
                return LongPredicates.negate(this);
            default:
                return LongPredicates.negate(this);
        }
    }

    /**
     * The or methods follow the and methods: one call in both arms per contract, under labels 5,
     * 10, 20 and 28.
     */
    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final FailableBiPredicate or(FailableBiPredicate failableBiPredicate) {
        switch (this.variant) {
            case 5:
                return BiPredicates.or(this, failableBiPredicate);
            default:
                return BiPredicates.or(this, failableBiPredicate);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        switch (this.variant) {
            case 10:
                return DoublePredicates.or(this, failableDoublePredicate);
            default:
                return DoublePredicates.or(this, failableDoublePredicate);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate or(FailableIntPredicate failableIntPredicate) {
        switch (this.variant) {
            case 20:
                return IntPredicates.or(this, failableIntPredicate);
            default:
                return IntPredicates.or(this, failableIntPredicate);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final FailableLongPredicate or(FailableLongPredicate failableLongPredicate) {
        switch (this.variant) {
            case 28:
                return LongPredicates.or(this, failableLongPredicate);
            default:
                return LongPredicates.or(this, failableLongPredicate);
        }
    }

    /**
     * Variant 10 calls DoublePredicates.testCase, any other value testDefault; test(2.5f) also
     * lands here, since float widens to double.
     */
    @Override // org.apache.commons.lang3.function.FailableDoublePredicate
    public final boolean test(double value) {
        switch (this.variant) {
            case 10:
                return DoublePredicates.testCase(value);
            default:
                return DoublePredicates.testDefault(value);
        }
    }

    /**
     * Variant 20 selects testCase; byte, short and char arguments widen to this int overload.
     */
    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final boolean test(int value) {
        switch (this.variant) {
            case 20:
                return IntPredicates.testCase(value);
            default:
                return IntPredicates.testDefault(value);
        }
    }

    /**
     * Variant 28 selects testCase; test(9L) binds here, while an int argument does not, because
     * test(int) matches it exactly.
     */
    @Override // org.apache.commons.lang3.function.FailableLongPredicate
    public final boolean test(long value) {
        switch (this.variant) {
            case 28:
                return LongPredicates.testCase(value);
            default:
                return LongPredicates.testDefault(value);
        }
    }

    /**
     * Variant 5 selects BiPredicates.testCase(first, second); every other value, including the 1
     * in Dns.u1, takes testDefault. This is the only two-argument test, so any pair of objects,
     * nulls or boxed values included, reaches it.
     */
    @Override // org.apache.commons.lang3.function.FailableBiPredicate
    public final boolean test(Object first, Object second) {
        switch (this.variant) {
            case 5:
                return BiPredicates.testCase(first, second);
            default:
                return BiPredicates.testDefault(first, second);
        }
    }
}
