/*
 * Checks the Decorate screen and the share dialog that a tap opens. Rows join the typed text with
 * each R.array.Decorate line and then with each wrap format. The tests cover copying on tap, the
 * hidden Edit button and each share button's intent. Intents are read from the started-activity
 * queue, so a button that starts nothing reads as null.
 */
package com.quaderel.fancymsg.fancyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {
    /**
     * Format of the first wrap row: %s is replaced by the typed text, which sits between two
     * identical ornaments.
     */
    private static final String FIRST_WRAP = "\u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022 %s \u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022";

    private static String item(DecorateActivity screen, int i) {
        // Rows are read from the screen's messages list, which is what the adapter shows.
        return ((Message) screen.messages.get(i)).getText();
    }

    private static Dialog tapFirstRow(DecorateActivity screen) {
        Screens.tap(screen.recyclerView, 0);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent click(DecorateActivity screen, Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void opensWithDecorationsAroundEmptyText() throws Exception {
        DecorateActivity screen = Screens.open(R.id.btnDecorate);
        String[] lines = screen.getResources().getStringArray(R.array.Decorate);
        // With the text above the line by default, row 0 is the text, a newline, then lines[0].
        // Empty text leaves only the leading newline.
        assertEquals("\n" + lines[0], item(screen, 0));
        // Wrap rows start right after the last array line, at index lines.length.
        assertEquals(String.format(FIRST_WRAP, ""), item(screen, lines.length));
        assertEquals(screen.messages.size(), screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void typingAndRadioMoveTheText() throws Exception {
        DecorateActivity screen = Screens.open(R.id.btnDecorate);
        String[] lines = screen.getResources().getStringArray(R.array.Decorate);
        // Setting the text rebuilds the rows at once: "hi" gives "hi\n" + lines[0].
        screen.editText.setText("hi");
        assertEquals("hi\n" + lines[0], item(screen, 0));
        assertEquals(String.format(FIRST_WRAP, "hi"), item(screen, lines.length));
        // radioBottom swaps the order to the line first, then a newline and the text, as row 1
        // shows.
        screen.findViewById(R.id.radioBottom).performClick();
        assertEquals(lines[1] + "\nhi", item(screen, 1));
    }

    @Test
    public void tapOpensShareDialogWithoutEditAndCopies() throws Exception {
        DecorateActivity screen = Screens.open(R.id.btnDecorate);
        Dialog dialog = tapFirstRow(screen);
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        // Edit is hidden on this screen, unlike on Art.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnEdit).getVisibility());
        // The tap alone already puts the row text on the clipboard.
        assertEquals(item(screen, 0), Screens.clip());
    }

    @Test
    public void shareButtonsSendTheText() throws Exception {
        DecorateActivity screen = Screens.open(R.id.btnDecorate);
        screen.editText.setText("hi");
        Dialog dialog = tapFirstRow(screen);
        String text = item(screen, 0);

        // Clears earlier toasts so the next check sees the copy toast.
        ShadowToast.reset();
        // Copy starts no activity; it writes the clipboard and shows the clip_board toast.
        assertEquals(null, click(screen, dialog, R.id.btnCopy));
        assertEquals(text, Screens.clip());
        assertEquals(screen.getString(R.string.clip_board), ShadowToast.getTextOfLatestToast());

        // Share wraps an ACTION_SEND carrying the text in a chooser.
        Intent chooser = click(screen, dialog, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // SMS starts the ACTION_SEND directly, without a chooser.
        Intent sms = click(screen, dialog, R.id.btnSms);
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals(text, sms.getStringExtra(Intent.EXTRA_TEXT));

        // This button targets one fixed package directly.
        Intent messenger = click(screen, dialog, R.id.btnFacebook);
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(text, messenger.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappAndViberNeedTheirApp() throws Exception {
        DecorateActivity screen = Screens.open(R.id.btnDecorate);
        Dialog dialog = tapFirstRow(screen);
        String text = item(screen, 0);

        // Before its package is installed, the button only shows a toast. Afterwards it starts a
        // chooser whose inner intent targets that package.
        assertEquals(null, click(screen, dialog, R.id.btnWhatsapp));
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsapp);
        Intent wa = click(screen, dialog, R.id.btnWhatsapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", wa.getPackage());
        assertEquals(text, wa.getStringExtra(Intent.EXTRA_TEXT));

        // btnViber checks differently: it looks among the apps that resolve a text/plain
        // ACTION_SEND. Another app alone still gives the toast, and only a resolver in its own
        // package lets the intent start.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, app("com.other.app"));
        assertEquals(null, click(screen, dialog, R.id.btnViber));
        assertEquals("Please install viber android application", ShadowToast.getTextOfLatestToast());
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(send, app("com.viber.voip"));
        Intent viber = click(screen, dialog, R.id.btnViber).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.viber.voip", viber.getPackage());
        assertEquals(text, viber.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static ResolveInfo app(String packageName) {
        // Builds a fake resolver entry for addResolveInfoForIntent; the activity name is the
        // package plus .Share.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        return info;
    }
}
