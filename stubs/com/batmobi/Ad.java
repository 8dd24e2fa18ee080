package com.batmobi;

/** Stand-in for the BatMobi ad SDK (not served here): an ad. */
public class Ad {
}
