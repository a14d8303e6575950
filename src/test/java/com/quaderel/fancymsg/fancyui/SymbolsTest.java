/*
 * Robolectric tests for the symbol-typing screen, each opening it through Screens.open with the
 * same button id and driving it as a user would. Taps go to grid cells and the delete, new,
 * confirm, keyboard and back buttons, and each test checks the box's text, the screen's
 * currentText field, popups, dialogs, the clipboard or the soft keyboard. The draft kept by
 * PreferencesManager carries text from one opening to the next within a test.
 */
package com.quaderel.fancymsg.fancyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.util.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SymbolsTest {

    private static String text(SymbolsActivity screen) {
        return screen.editText.getText().toString();
    }

    /**
     * Passing the position as both position and id fires the grid's item-click listener as a real
     * tap would, with no child view needed.
     */
    private static void tapSymbol(SymbolsActivity screen, int position) {
        ((GridView) screen.findViewById(R.id.gridView1)).performItemClick(null, position, position);
    }

    private static PopupWindow askClear(SymbolsActivity screen) {
        screen.findViewById(R.id.btnImgNew).performClick();
        // The newest popup shown by the application is the one this click opened; the text check
        // proves it is the clear prompt before callers press its buttons.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Do you want clear box?", ((TextView) popup.getContentView().findViewById(R.id.tv_version)).getText().toString());
        return popup;
    }

    @Test
    public void opensWithGridAndSavedDraft() throws Exception {
        // The draft is stored before opening so the screen can load it while it is created.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setSymbolContent("draft");
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        assertEquals(screen.symbolList.size(), ((GridView) screen.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertEquals("draft", text(screen));
        // 5 is the length of "draft", so the cursor is expected at the end of the loaded text.
        assertEquals(5, screen.editText.getSelectionStart());
    }

    @Test
    public void symbolsAppendAndDeleteRemovesLast() throws Exception {
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        tapSymbol(screen, 0);
        tapSymbol(screen, 1);
        assertEquals("\u2764\u2765", text(screen));
        screen.findViewById(R.id.btnImgDeleteCharater).performClick();
        // The field is checked here, not the box, to show delete updates both.
        assertEquals("\u2764", screen.currentText);
        screen.findViewById(R.id.btnImgDeleteCharater).performClick();
        // The third delete runs on already-empty text and must leave it empty.
        screen.findViewById(R.id.btnImgDeleteCharater).performClick();
        assertEquals("", text(screen));
    }

    @Test
    public void newAsksBeforeClearing() throws Exception {
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        tapSymbol(screen, 0);
        PopupWindow popup = askClear(screen);
        // In this prompt btnMore declines: the popup closes and the text stays.
        popup.getContentView().findViewById(R.id.btnMore).performClick();
        assertFalse(popup.isShowing());
        assertEquals("\u2764", text(screen));
        // A fresh prompt is opened, since the first one was dismissed.
        askClear(screen).getContentView().findViewById(R.id.btnConfirm).performClick();
        assertEquals("", text(screen));
        assertEquals("", screen.currentText);
    }

    @Test
    public void confirmSharesTheText() throws Exception {
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        tapSymbol(screen, 2);
        screen.findViewById(R.id.btnImgConfirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        // Confirm also copies the text, read back through Screens.clip.
        assertEquals("\u2763", Screens.clip());
    }

    @Test
    public void backSavesDraftForNextOpening() throws Exception {
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        screen.editText.setText("kept");
        // Robolectric's getCurrentFocus reads only what the test sets: hand it the real focused view.
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // A new opening showing "kept" proves back saved the draft.
        assertEquals("kept", text(Screens.open(R.id.btnMyText)));
    }

    @Test
    public void keyboardButtonTogglesSoftKeyboard() throws Exception {
        SymbolsActivity screen = Screens.open(R.id.btnMyText);
        InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The starting state is recorded, not assumed, so the test checks a flip from either
        // state.
        boolean before = shadowOf(imm).isSoftInputVisible();
        screen.findViewById(R.id.btnImgKeyboard).performClick();
        // Idling the main looper for 200 ms runs work posted with a delay up to that time, such as
        // a deferred keyboard change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(!before, shadowOf(imm).isSoftInputVisible());
        screen.findViewById(R.id.btnImgKeyboard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(before, shadowOf(imm).isSoftInputVisible());
    }
}
