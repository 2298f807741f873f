// Stand-in for the one-key phone sign-in SDK (not served): where it hands back its results, each a
// JSON string read through TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
