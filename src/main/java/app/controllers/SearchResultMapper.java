package app.controllers;

import androidx.arch.core.util.Function;

import app.polls.FileListViewModel;

import io.reactivex.subjects.PublishSubject;

import network3.RequestData;

public final class SearchResultMapper implements Function {
    public final Object host;
    public static SearchResultMapper instance;

    public SearchResultMapper(Object obj) {
        this.host = obj;
    }

    public SearchResultMapper() {
        this.host = PublishSubject.create();
    }

    @Override
    public final Object apply(Object obj) {
        RequestData requestData = (RequestData) obj;
        // Only instances built with a FileListViewModel work here. The request's body, params and
        // requestBody go straight to repository.search.
        return ((FileListViewModel) this.host).repository.search(requestData.body, requestData.params, requestData.requestBody);
    }
}
