/*
 * Robolectric test that walks from the launcher to the About screen. It taps each link button and
 * checks the intent started, then picks both consent options and checks AdConfig's flag and "npa"
 * extra after each. Gallery.next takes the launcher's started intent and builds the About activity
 * from it.
 */
package com.myhappyapps.happysaturdayimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.myhappyapps.happysaturdayimages.activities.AboutUsActivity;
import com.myhappyapps.happysaturdayimages.activities.MainActivity;

import app.ui.ads.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest
{
    @Test
    public void opensFromTheLauncherWithItsLinksAndTheAdConsent()
    {
        // setup() takes the activity through create, start and resume, so its views exist and
        // clicks reach their listeners.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.about_button).performClick();
        final AboutUsActivity about = Gallery.next(main, AboutUsActivity.class);

        about.findViewById(R.id.privacy_policy_button).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // in turn.
        assertView("https://apps.example/policies", shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.about_action_button).performClick();
        assertView("market://details?id=com.myhappyapps.happysaturdayimages", shadowOf(about).getNextStartedActivity());

        // Option 0 enables personalized ads and gives "npa" "0"; option 1 then reverses both,
        // which also shows that the second choice overwrites the first.
        chooseConsent(about, 0);
        assertTrue(AdConfig.personalizedAds);
        assertEquals("0", AdConfig.adRequestExtras.getString("npa"));
        chooseConsent(about, 1);
        assertFalse(AdConfig.personalizedAds);
        assertEquals("1", AdConfig.adRequestExtras.getString("npa"));
    }

    private static void assertView(final String address, final Intent intent)
    {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    /**
     * Opens the consent form, which offers both options, and picks one
     */
    private static void chooseConsent(final AboutUsActivity about, final int option)
    {
        about.findViewById(R.id.consent_form_button).performClick();
        final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Exactly two entries are required for option indexes 0 and 1 to be valid.
        assertEquals(2, form.getListView().getCount());
        shadowOf(form).clickOnItem(option);
    }
}
