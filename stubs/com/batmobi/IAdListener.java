package com.batmobi;

/** Stand-in for the BatMobi ad SDK (not served here): an ad's listener. */
public interface IAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(AdError error);

    void onAdLoadFinish(Object ad);

    void onAdShowed();
}
