/*
 * Stand-in for the ad consent library's ConsentForm, which no registry here serves. A plain
 * dialog that offers the options the builder turned on; no form is fetched from the policy URL.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm
{
    private final Builder builder;

    public ConsentForm(final Builder builder, final Void unused)
    {
        this.builder = builder;
    }

    /**
     * Loads the form; the listener's onConsentFormLoaded() is told it is ready
     */
    public void load()
    {
        // Reports the form as loaded at once and never calls onConsentFormError, whereas the
        // library first fetches the form and may fail.
        builder.listener.onConsentFormLoaded();
    }

    /**
     * Shows the form; choosing an option closes it with that status
     */
    public void show()
    {
        final List<ConsentStatus> options = new ArrayList<>();
        if (builder.personalized)
        {
            options.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized)
        {
            options.add(ConsentStatus.NON_PERSONALIZED);
        }
        final String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++)
        {
            labels[i] = options.get(i) == ConsentStatus.PERSONALIZED ? "Show personalized ads" : "Show non-personalized ads";
        }

        new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data")
                .setItems(labels, (dialog, which) -> builder.listener.onConsentFormClosed(options.get(which), false))
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder
    {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(final Context context, final URL privacyPolicyUrl)
        {
            this.context = context;
        }

        public Builder withListener(final ConsentFormListener listener)
        {
            this.listener = listener;
            return this;
        }

        /**
         * Offers personalized ads
         */
        public Builder withPersonalizedAdsOption()
        {
            personalized = true;
            return this;
        }

        /**
         * Offers non-personalized ads
         */
        public Builder withNonPersonalizedAdsOption()
        {
            nonPersonalized = true;
            return this;
        }
    }
}
