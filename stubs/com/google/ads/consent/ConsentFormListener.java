/*
 * Stand-in for the ad consent library's ConsentFormListener, which no registry here serves.
 * c() is called when the form has loaded, d() when it shows.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener
{
    public abstract void c();

    public abstract void d();

    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    public abstract void onConsentFormError(String error);
}
