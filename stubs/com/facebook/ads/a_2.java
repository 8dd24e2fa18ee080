package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (not served here): an ad. */
public class a_2 {
}
