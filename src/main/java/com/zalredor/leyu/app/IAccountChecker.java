/*
 * Defines the account states AccountManager derives and the callback that reports whether a user
 * info load succeeded.
 */
package com.zalredor.leyu.app;

public interface IAccountChecker {
    enum AccountState {
        ACCOUNT_STATE_NOT_AUTH,
        ACCOUNT_STATE_NOT_BIND,
        ACCOUNT_STATE_NOT_SET_PWD,
        ACCOUNT_STATE_OPEN_SUCCESS,
        ACCOUNT_STATE_UNKNOWN
    }

    interface AccountCallback {
        void onSuccess();

        void onFailure(int code, String message);
    }
}
