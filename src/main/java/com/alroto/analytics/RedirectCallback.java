/*
 * Has a single method, so a lambda can implement it.
 */
package com.alroto.analytics;

/**
 * Told the URL that an ad link finally led to.
 */
public interface RedirectCallback {
    void onRedirect(String url);
}
