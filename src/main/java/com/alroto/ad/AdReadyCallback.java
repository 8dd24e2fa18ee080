/*
 * Callback that AdReadyAdapter calls, with no arguments, once a Facebook ad loads.
 */
package com.alroto.ad;

public interface AdReadyCallback {
	void onAdLoaded();
}
