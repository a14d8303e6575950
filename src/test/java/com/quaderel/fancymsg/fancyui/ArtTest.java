/*
 * Covers the Art screen and its editor. The list holds the array entries plus appended styles. The
 * share dialog's Edit button opens EditArtActivity for a result on the tapped text, and the editor
 * has New, Symbol, Keyboard, Reset and Confirm buttons. The editor is built from the intent Art
 * started, and its result goes back through receiveResult to check that Art shares the edited
 * text.
 */
package com.quaderel.fancymsg.fancyui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {

    /** Opens Art, taps the first entry and presses Edit in the share dialog. */
    private static EditArtActivity openEditor(ArtActivity art) throws Exception {
        Screens.tap(art.recyclerView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On this screen the share dialog shows Edit; DecorateTest checks that it is hidden there.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnEdit).getVisibility());
        dialog.findViewById(R.id.btnEdit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(art).getNextStartedActivityForResult();
        // Building from the started intent gives the editor the same extras Art passed.
        return (EditArtActivity) Screens.build(started.intent);
    }

    @Test
    public void listsArtEntriesThenStyles() throws Exception {
        ArtActivity art = Screens.open(R.id.btnArt);
        String[] entries = art.getResources().getStringArray(R.array.Art);
        // The list is the R.array.Art entries followed by four more, so appended entries are
        // offset by entries.length.
        assertEquals(entries.length + 4, art.recyclerView.getAdapter().getItemCount());
        assertEquals(entries[0], ((Message) art.items.get(0)).getText());
        assertEquals("(\u2022\u203f\u2022)", ((Message) art.items.get(entries.length)).getText());
    }

    @Test
    public void editOpensEditorOnTheTappedText() throws Exception {
        ArtActivity art = Screens.open(R.id.btnArt);
        EditArtActivity editor = openEditor(art);
        assertEquals(((Message) art.items.get(0)).getText(), editor.artInput.getText().toString());
    }

    @Test
    public void editorButtons() throws Exception {
        EditArtActivity editor = openEditor(Screens.open(R.id.btnArt));
        // New clears the field.
        editor.findViewById(R.id.btnImgNew).performClick();
        assertEquals("", editor.artInput.getText().toString());

        editor.artInput.setText("ab");
        editor.findViewById(R.id.btnImgSymbol).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = (GridView) shadowOf(picker).getView();
        // Picking grid position 1 appends that symbol after the existing "ab" and closes the
        // picker.
        grid.performItemClick(null, 1, 1);
        assertEquals("ab\u2765", editor.artInput.getText().toString());
        assertFalse(picker.isShowing());

        // The keyboard button must show the soft keyboard and move focus to the input.
        editor.findViewById(R.id.btnImgKeyboard).performClick();
        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(editor.artInput.hasFocus());
    }

    @Test
    public void resetRestoresTheTappedText() throws Exception {
        ArtActivity art = Screens.open(R.id.btnArt);
        EditArtActivity editor = openEditor(art);
        String tapped = ((Message) art.items.get(0)).getText();
        editor.artInput.setText("changed");
        // Reset restores the tapped text, not the last typed state.
        editor.findViewById(R.id.btnImgReset).performClick();
        assertEquals(tapped, editor.artInput.getText().toString());

        // Reset still works after New, so the tapped text is kept apart from the field.
        editor.findViewById(R.id.btnImgNew).performClick();
        editor.findViewById(R.id.btnImgReset).performClick();
        assertEquals(tapped, editor.artInput.getText().toString());
    }

    @Test
    public void confirmReturnsEditedTextToShareDialog() throws Exception {
        ArtActivity art = Screens.open(R.id.btnArt);
        EditArtActivity editor = openEditor(art);
        // Whitespace-only input counts as empty: Confirm shows the must_have_text alert and the
        // editor stays open.
        editor.artInput.setText("   ");
        editor.findViewById(R.id.btnImgConfirm).performClick();
        assertEquals(editor.getString(R.string.must_have_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(editor.isFinishing());

        editor.artInput.setText("edited");
        editor.findViewById(R.id.btnImgConfirm).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // The editor's own intent stands for the request Art made, delivering RESULT_OK and the
        // edited text back to Art.
        shadowOf(art).receiveResult(editor.getIntent(), Activity.RESULT_OK, result);
        // Art shows the share dialog again and copies the returned text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("edited", Screens.clip());
    }
}
