/*
 * Lets Retrofit send and receive String values as bodies: a String request parameter gets a
 * StringRequestBodyConverter and a String response gets a PagerPrevCommand, both built with this
 * factory.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;

import app.controllers.PagerPrevCommand;
import app.controllers.StringRequestBodyConverter;

public final class PlainTextConverterFactory extends Converter.Factory {

    public static final okhttp3.MediaType PLAIN_TEXT_TYPE
            = okhttp3.MediaType.parse("text/plain");

    @Override
    public final Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, retrofit2.Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new StringRequestBodyConverter(this);
        }
        // Returning null tells Retrofit this factory can't convert the type, so it asks the next
        // registered factory.
        return null;
    }

    @Override
    public final Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            retrofit2.Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new PagerPrevCommand(this);
        }
        return null;
    }
}
