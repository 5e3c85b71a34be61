package com.facebook.ads;

/** Stand-in for the Audience Network SDK (an ad service is not rebuilt here): an ad that a listener is told about. */
public interface Ad {
}
