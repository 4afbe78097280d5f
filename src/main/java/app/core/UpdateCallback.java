/*
 * Receives status, success, error-code and result notices; ConfigResponseHandler calls onSuccess
 * after a successful response.
 */
package app.core;

public interface UpdateCallback {
    void onStatus(int i);

    void onSuccess();

    void showErrorCode(int i);

    void onResult(int i, boolean z, String str);
}
