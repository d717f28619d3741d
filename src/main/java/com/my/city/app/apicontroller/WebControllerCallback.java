package com.my.city.app.apicontroller;

/**
 * The outcomes of one request, each answered on the main thread but pre(), which runs before it.
 */
public interface WebControllerCallback<T> {

    void pre();

    void postSuccess(T result);

    void postFail(APIController controller, String message);

    void onNetworkError();

    void onTokenExp();
}
