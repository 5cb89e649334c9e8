/*
 * Holds three read-only values: an int bucket count and two doubles for growth factor and scale.
 * One shared default instance is created in the first static block and handed to o3_2.j in the
 * second. Method e answers each request constant with a new instance, a builder, a fixed
 * initialized flag, a field-name table, the default instance, or a lazily built parser, and throws
 * for any other constant. The parser is cached in a volatile static and is assigned at most once.
 */
package app.bootstrap;

import com.google.api.Distribution$BucketOptions$ExponentialOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.b5;
import com.google.protobuf.k3_2;
import com.google.protobuf.n3_2;
import com.google.protobuf.o3_2;

/** Exponential bucket options: number of finite buckets, growth factor and scale. */
public final class Exponential extends
        o3_2 implements
        Distribution$BucketOptions$ExponentialOrBuilder {

    /**
     * Set in the first static block; static blocks run in textual order, so the second block and
     * every case returning it see a non-null value.
     */
    private static final Exponential DEFAULT_INSTANCE;

    static {
        Exponential defaultInstance = new Exponential();
        DEFAULT_INSTANCE = defaultInstance;
    }

    static {
        // Must stay after the block above, or DEFAULT_INSTANCE would still be null here.
        o3_2.j(Exponential.class, DEFAULT_INSTANCE);
    }

    public static final int NUM_FINITE_BUCKETS_FIELD_NUMBER = 1;
    /**
     * No setter appears in this class, so on the default instance all three getters return 0 or
     * 0.0.
     */
    private int numFiniteBuckets_;

    @Override
    public int getNumFiniteBuckets() {
        return numFiniteBuckets_;
    }

    public static final int GROWTH_FACTOR_FIELD_NUMBER = 2;
    private double growthFactor_;

    @Override
    public double getGrowthFactor() {
        return growthFactor_;
    }

    public static final int SCALE_FIELD_NUMBER = 3;
    private double scale_;

    @Override
    public double getScale() {
        return scale_;
    }

    @Override
    public final Object e(
            n3_2 methodToRun,
            o3_2 registry) {
        switch (methodToRun) {
            case NEW_MUTABLE_INSTANCE: {
                return new Exponential();
            }
            case NEW_BUILDER: {
                // shared builder, selected by kind 15
                return new MessageBuilder(15, (Object) null);
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Returns 1 every time, so no per-instance check is made.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                // Names appear in the same order as field numbers 1, 2 and 3.
                Object[] objects = new Object[] {
                        "numFiniteBuckets_",
                        "growthFactor_",
                        "scale_",
                };
                String info = "";
                return new b5(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Copies the volatile into a local, so the path where the parser already exists
                // costs one volatile read.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Exponential.class) {
                        // Checks again under the lock because another thread may have set PARSER
                        // after the first check; without this, a second parser could replace the
                        // first.
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new k3_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any constant that has no case above.
        throw new UnsupportedOperationException();
    }

    public static Exponential getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static Exponential defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until the first GET_PARSER request. Because it is volatile, a thread that sees it
     * non-null also sees a fully built parser.
     */
    private static volatile Parser<Exponential> PARSER;
}
