package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (its ads reach no ad server here): an ad. */
public interface Ad {
}
