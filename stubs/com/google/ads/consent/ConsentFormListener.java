/*
 * Stand-in for the ad consent library's ConsentFormListener, which no registry here serves.
 * onConsentFormLoaded() is called when the form has loaded, onConsentFormOpened() when it shows.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener
{
    public abstract void onConsentFormLoaded();

    public abstract void onConsentFormOpened();

    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    public abstract void onConsentFormError(String error);
}
