// Stand-in for the one-key phone sign-in SDK (not served): taps on its sign-in page's controls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
