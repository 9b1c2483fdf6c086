// Stand-in for Meiqia (not served by any registry here): result of the SDK init.
package com.meiqia.core.callback;

public interface OnInitCallback {

    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
