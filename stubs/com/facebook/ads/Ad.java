// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): Ad, the type
// the ad listener callbacks are given.
package com.facebook.ads;

public interface Ad {
}
