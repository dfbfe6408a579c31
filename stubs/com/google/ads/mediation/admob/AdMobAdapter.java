// Stand-in for the AdMob mediation adapter class (outside code that can't be had here); the code
// only names it as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
