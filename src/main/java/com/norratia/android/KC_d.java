/*
 * Builds a POST to the norratia_server string with the method name appended as is, carrying the
 * pairs as a UTF-8 form body, e.g. username=ann&password=secret.
 */
package com.norratia.android;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

/** Builds the requests to the Norratia server. */
public final class KC_d {
    public static HttpPost a(String method, List params) {
        HttpPost httpPost = new HttpPost(Norratia.getString("norratia_server") + method);
        httpPost.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
        return httpPost;
    }
}
