package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;

import app.controllers.PagerPrevCommand;
import app.controllers.StringRequestBodyConverter;

/**
 * Converts only String. Returning null for other types lets Retrofit fall back to the next
 * registered factory.
 */
public final class PlainTextConverterFactory extends retrofit2.h_2 {

    public static final okhttp3.y_2 PLAIN_TEXT_TYPE
            = okhttp3.y_2.c("text/plain");

    @Override
    public final Converter a(Type type) {
        if (String.class.equals(type)) {
            return new StringRequestBodyConverter(this);
        }
        return null;
    }

    @Override
    public final Converter b(Type type, Annotation[] annotations, retrofit2.p0 retrofit)  {
        if (String.class.equals(type)) {
            return new PagerPrevCommand(this);
        }
        return null;
    }
}
