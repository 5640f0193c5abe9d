/*
 * Static holder of the consent flag and the ad request extras; changing the flag alone does
 * nothing until applyConsent copies it into the extras.
 */
package app.ui.ads;

import android.os.Bundle;

/**
 * The user's ad consent, and the extras that the app's ad requests carry
 */
public final class AdConfig
{
    /**
     * Whether ads may be personalized
     */
    public static boolean personalizedAds;

    /**
     * Network extras of the ad requests; "npa" is "1" when ads must not be personalized
     */
    public static final Bundle adRequestExtras = new Bundle();

    private AdConfig()
    {
    }

    /**
     * Puts the consent into the extras of the ad requests
     */
    public static void applyConsent()
    {
        // For example, personalizedAds false puts "npa" = "1"; a later call overwrites the earlier
        // value.
        adRequestExtras.putString("npa", personalizedAds ? "0" : "1");
    }
}
