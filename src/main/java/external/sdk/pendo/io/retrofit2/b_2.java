package external.sdk.pendo.io.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import javax.annotation.Nullable;

/** Pendo's call adapter (shrunk): turns a call of response type {@link #a()} into a T. */
public interface b_2<R, T> {
    Type a();

    T a(sdk.pendo.io.m6.a_2<R> call);

    /** Makes the adapter of a method's return type, or null when it takes other types. */
    abstract class a_2 {
        @Nullable
        public abstract b_2<?, ?> a(Type returnType, Annotation[] annotations, o_2 retrofit);

        /** The upper bound of type argument index of type ({@code ? extends Foo} gives Foo). */
        protected static Type a(int index, ParameterizedType type) {
            Type argument = type.getActualTypeArguments()[index];
            return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
        }

        /** The raw class of type ({@code List<? extends Foo>} gives List). */
        protected static Class<?> a(Type type) {
            return com.google.gson.internal.$Gson$Types.getRawType(type);
        }
    }
}
