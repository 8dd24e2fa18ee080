package com.batmobi;

/** Stand-in for the BatMobi ad SDK (not served here): a load error. */
public class AdError {
}
