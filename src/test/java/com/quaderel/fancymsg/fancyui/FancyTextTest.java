/*
 * Checks the Fancy Text screen. It has 31 preview rows built from the input and rebuilt on every
 * text change, and each tap copies a row and shows an alert with its text. Row 21 shows its rule
 * on the samples: an underscore follows each lowercase letter only, so "fancy text" gives
 * "f_a_n_c_y_ t_e_x_t_" and "Ab1" gives "Ab_1".
 */
package com.quaderel.fancymsg.fancyui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.quaderel.fancymsg.R;
import com.quaderel.fancymsg.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FancyTextTest {

    private static String item(FancyTextActivity screen, int i) {
        return ((Message) screen.items.get(i)).getText();
    }

    private static String shownRow(FancyTextActivity screen, int i) {
        // Idling lets the RecyclerView lay out before a row view is looked up; without it
        // findViewByPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.recyclerView.getLayoutManager().findViewByPosition(i)).getText().toString();
    }

    @Test
    public void opensWith31PreviewsOfTheSample() throws Exception {
        FancyTextActivity screen = Screens.open(R.id.btnFancy);
        assertEquals(31, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("\u24d5\u24d0\u24dd\u24d2\u24e8 \u24e3\u24d4\u24e7\u24e3", shownRow(screen, 0));
        assertEquals("f_a_n_c_y_ t_e_x_t_", item(screen, 21));
    }

    @Test
    public void typingRebuildsEveryPreview() throws Exception {
        FancyTextActivity screen = Screens.open(R.id.btnFancy);
        screen.textInput.setText("ab!");
        assertEquals(31, screen.items.size());
        assertEquals("\u24d0\u24d1!", shownRow(screen, 0));
        // symbol rows past the fourth surround each letter; tables map letters and keep the rest
        assertEquals("\u2665a\u2665\u2665b\u2665!", item(screen, 4));
        assertEquals("a_b_!", item(screen, 21));
        screen.textInput.setText("Ab1");
        // Row 0 maps lowercase letters only, so the capital A and the digit pass through
        // unchanged.
        assertEquals("A\u24d11", item(screen, 0));
        assertEquals("Ab_1", item(screen, 21));
        // the uppercase Greek row gives 'r' the capital of the lowercase row's final sigma
        screen.textInput.setText("r");
        assertEquals("\u03a3", item(screen, 2));
    }

    @Test
    public void tappingPreviewCopiesItAndShowsAlert() throws Exception {
        FancyTextActivity screen = Screens.open(R.id.btnFancy);
        Screens.tap(screen.recyclerView, 1);
        assertEquals(item(screen, 1), Screens.clip());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The alert text is the message_copied string with @MSG@ replaced by the copied row.
        assertEquals(screen.getString(R.string.message_copied).replace("@MSG@", item(screen, 1)), message);
    }

    @Test
    public void emptyFieldGivesEmptyPreviews() throws Exception {
        FancyTextActivity screen = Screens.open(R.id.btnFancy);
        screen.textInput.setText("x");
        // Clearing after typing keeps all 31 rows, each now empty, rather than emptying the list.
        screen.textInput.setText("");
        assertEquals(31, screen.items.size());
        for (int i = 0; i < 31; i++) {
            assertEquals("", item(screen, i));
        }
    }
}
