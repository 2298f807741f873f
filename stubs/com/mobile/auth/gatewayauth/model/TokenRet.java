// Stand-in for the one-key phone sign-in SDK (not served): a result as the listener receives it.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRet {
    private final String code;
    private final String msg;
    private final String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /** Null for null; a JSON object with code, msg and token otherwise (absent fields read as null). */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            return new TokenRet(
                    obj.isNull("code") ? null : obj.getString("code"),
                    obj.isNull("msg") ? null : obj.getString("msg"),
                    obj.isNull("token") ? null : obj.getString("token"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a token result: " + json, e);
        }
    }

    public String toJsonString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            obj.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj.toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
