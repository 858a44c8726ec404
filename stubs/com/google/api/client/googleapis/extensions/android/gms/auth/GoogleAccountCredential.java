// STAND-IN for GoogleAccountCredential of google-api-client-android (its OAuth tokens come from
// Google Play services, which can't be had here; Google account sign-in is part of the plain
// sign-in stand-in). It holds the signed-in account's name and sends it as the bearer token of
// each Drive request; the local Drive replacement (stubs/drive/server) accepts any bearer.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private String accountName;

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public GoogleAccountCredential setSelectedAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().setAuthorization("Bearer " + accountName);
    }
}
