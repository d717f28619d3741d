/*
 * Runs one POST request per startWebService call: pre() runs on the calling thread, then a new
 * thread builds the URL from Constants.serverUrl and getPath(), sends getPostData() and hands the
 * body to parse(). Each outcome is posted to the main looper as a callback. Subclasses supply the
 * path, the body and the parser, while callAttempt is shared by every call on the same instance.
 */
package com.my.city.app.apicontroller;

import android.os.Handler;
import android.os.Looper;

import com.my.city.app.Print;
import com.my.city.app.utils.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Posts a request to the city's server on a background thread and answers on the main thread. A
 * call that cannot reach the server is tried again while its attempts are under MAX_CALL_ATTEMPT.
 */
public abstract class APIController<T> {

    private static final int MAX_CALL_ATTEMPT = 3;
    /**
     * Counts attempts across retries and across startWebService calls, and only resetCallAttempt
     * sets it back. A reused controller that already reached 3 therefore gives up after its first
     * failure.
     */
    private int callAttempt = 0;

    protected abstract String getPath();

    protected abstract String getPostData();

    protected abstract T parse(String response);

    public void startWebService(WebControllerCallback<T> callback) {
        callback.pre();
        new Thread(() -> callWebService(callback)).start();
    }

    private void callWebService(WebControllerCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callAttempt++;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.serverUrl + getPath()).openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(getPostData().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                main.post(callback::onTokenExp);
            } else if (code >= 400) {
                main.post(() -> callback.postFail(this, message));
            } else {
                // The \A delimiter reads the whole stream as one token; an empty body throws
                // NoSuchElementException, which ends in postFail below.
                T result = parse(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                main.post(() -> callback.postSuccess(result));
            }
        } catch (IOException ex) {
            Print.log(ex);
            // Retries at once on the same thread: a failure on attempt 1 or 2 retries, and a third
            // failure posts onNetworkError.
            if (callAttempt < MAX_CALL_ATTEMPT) {
                callWebService(callback);
            } else {
                main.post(callback::onNetworkError);
            }
        } catch (RuntimeException ex) {
            // An answer that cannot be parsed.
            main.post(() -> callback.postFail(this, ex.getMessage()));
        }
    }

    public void resetCallAttempt() {
        callAttempt = 0;
    }
}
