package com.facebook.ads;

/** Stand-in for the Facebook ad SDK (not served here): the load mode that ao.a(ag) takes. */
public enum ag {
    e
}
