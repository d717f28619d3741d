/*
 * Only pre() runs on the caller's thread; postFail receives the controller, and onTokenExp answers
 * HTTP 401 only.
 */
package com.my.city.app.apicontroller;

/**
 * A request's outcomes, on the main thread; pre() runs before the request.
 */
public interface WebControllerCallback<T> {

    void pre();

    void postSuccess(T result);

    void postFail(APIController controller, String message);

    void onNetworkError();

    void onTokenExp();
}
