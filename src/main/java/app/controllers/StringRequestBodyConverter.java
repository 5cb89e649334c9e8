/*
 * Retrofit converter that turns a String into an okhttp RequestBody carrying
 * PlainTextConverterFactory's plain-text media type; getInstance lazily creates a shared instance
 * whose factory holds a new PublishSubject.
 */
package app.controllers;

import app.ui.PlainTextConverterFactory;

import io.reactivex.subjects.PublishSubject;

import okhttp3.RequestBody;

import retrofit2.Converter;

public final class StringRequestBodyConverter implements Converter {
    public final Object factory;
    public static StringRequestBodyConverter instance = null;

    public StringRequestBodyConverter(Object obj) {
        this.factory = obj;
    }

    public static StringRequestBodyConverter getInstance() {
        if (instance == null) {
            synchronized (StringRequestBodyConverter.class) {
                // Rechecked under the lock so racing threads build only one instance.
                if (instance == null) {
                    instance = new StringRequestBodyConverter();
                }
            }
        }
        return instance;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) {
        // The input must be a String; any other type fails the cast with ClassCastException.
        return RequestBody.create(PlainTextConverterFactory.PLAIN_TEXT_TYPE, (String) obj);
    }

    public StringRequestBodyConverter() {
        this.factory = PublishSubject.create();
    }
}
