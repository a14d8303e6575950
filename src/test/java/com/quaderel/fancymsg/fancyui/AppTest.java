/*
 * Drives the launcher screen under Robolectric. It covers the action bar and buttons, the routes
 * from buttons and menu items to screens and to store, email and policy pages, the about and
 * settings popups, and the exit and upgrade dialogs. It also checks the fallback from store URIs
 * to web pages when no store app resolves. Each test starts a fresh MainActivity from the launcher
 * intent through Screens.start and reads started intents, popups and dialogs back from Robolectric
 * shadows.
 */
package com.quaderel.fancymsg.fancyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quaderel.fancymsg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static String nextUri(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private static PopupWindow popup() {
        // Returns the most recently shown popup window in the app, which is the one the last click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void launcherOpensMainScreenWithActionBarAndButtons() throws Exception {
        MainActivity main = Screens.start();
        assertTrue(main.getSupportActionBar().isShowing());
        assertEquals(main.getString(R.string.fancy_text), ((TextView) main.findViewById(R.id.btnFancy)).getText().toString());
        assertTrue(main.findViewById(R.id.btnSettings).isShown());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity main = Screens.start();
        int[] buttons = {R.id.btnFancy, R.id.btnDecorate, R.id.btnArt, R.id.btnMyText};
        Class<?>[] screens = {FancyTextActivity.class, DecorateActivity.class, ArtActivity.class, SymbolsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each click leaves one intent queued, so reading it here keeps the queue aligned with
            // the next button.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Every screen start must also set the push_up_in enter transition.
            assertEquals(R.anim.push_up_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void menuOpensStorePolicyFeedbackAndAbout() throws Exception {
        MainActivity main = Screens.start();
        shadowOf(main).clickMenuItem(R.id.menu_more_app);
        assertEquals("market://search?q=pub:ExampleStudio", nextUri(main));
        shadowOf(main).clickMenuItem(R.id.menu_policy);
        assertEquals("https://privacy.example/home", nextUri(main));
        shadowOf(main).clickMenuItem(R.id.menu_feedback);
        // Feedback starts a chooser, and the email intent itself rides in its EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        shadowOf(main).clickMenuItem(R.id.menu_about);
        PopupWindow about = popup();
        assertEquals("v1.0", ((TextView) about.getContentView().findViewById(R.id.tv_version)).getText().toString());
        // Confirm closes the about popup without starting anything.
        about.getContentView().findViewById(R.id.btnConfirm).performClick();
        assertFalse(about.isShowing());

        shadowOf(main).clickMenuItem(R.id.menu_about);
        // popup() is read again because the second About click shows a new window.
        popup().getContentView().findViewById(R.id.btnMore).performClick();
        // More must both dismiss the popup and open the publisher page.
        assertFalse(popup().isShowing());
        assertEquals("market://search?q=pub:ExampleStudio", nextUri(main));
    }

    @Test
    public void storeLinksFallBackToWebPageWithoutStoreApp() throws Exception {
        MainActivity main = Screens.start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With activity checking on, starting an intent that nothing resolves fails. Only the web
        // URLs registered below can open, so the store URIs must fall back to them.
        app.checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        for (String uri : new String[]{"http://play.google.com/store/apps/developer?id=ExampleStudio",
                "http://play.google.com/store/apps/details?id=com.quaderel.fancymsg"}) {
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), browser);
        }
        shadowOf(main).clickMenuItem(R.id.menu_more_app);
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleStudio", nextUri(main));
        // openAppPage follows the same fallback for the app's own page.
        main.openAppPage();
        assertEquals("http://play.google.com/store/apps/details?id=com.quaderel.fancymsg", nextUri(main));
    }

    @Test
    public void settingsSwitchIsSavedAndShownAgain() throws Exception {
        MainActivity main = Screens.start();
        main.findViewById(R.id.btnSettings).performClick();
        SwitchButton sb = popup().getContentView().findViewById(R.id.sb_text_state);
        assertTrue(sb.isChecked());
        // The switch starts on; toggling it and pressing Confirm must store the new state.
        sb.toggle();
        popup().getContentView().findViewById(R.id.btnConfirm).performClick();

        // A second MainActivity reads the state back, which shows it was saved outside the first
        // activity.
        MainActivity again = Screens.start();
        again.findViewById(R.id.btnSettings).performClick();
        assertFalse(((SwitchButton) popup().getContentView().findViewById(R.id.sb_text_state)).isChecked());
    }

    @Test
    public void backShowsExitDialog() throws Exception {
        MainActivity main = Screens.start();
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        // Cancel hides the dialog and leaves the activity running.
        main.exitDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Rate us opens the app's store page. Confirm on the same dialog then finishes the
        // activity.
        main.exitDialog.findViewById(R.id.btnRateus).performClick();
        assertEquals("market://details?id=com.quaderel.fancymsg", nextUri(main));
        main.exitDialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeDialogCannotBeCancelledAndOpensStore() throws Exception {
        MainActivity main = Screens.start();
        main.showUpgradeDialog("New version", "Please upgrade");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("Please upgrade", shadowOf(dialog).getMessage().toString());
        // The upgrade dialog must not close on back or on an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handling is posted to the main looper, so idling it runs the click
        // before the intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.quaderel.fancymsg", nextUri(main));

        main.showUpgradeDialog("New version", "Please upgrade");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
