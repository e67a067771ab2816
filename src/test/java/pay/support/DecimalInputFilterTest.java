/*
 * Checks DecimalInputFilter by typing keys into a bare text field that carries only that filter,
 * then comparing the text left. Each test is a string of keystrokes or pastes, and the text the
 * field ends with.
 */
package pay.support;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    /** Types each piece at the end of a field that holds the filter, as a keyboard does. */
    private static String type(String... keys) {
        // A new field for each call, so no text from an earlier test reaches the next.
        SpannableStringBuilder field = new SpannableStringBuilder();
        field.setFilters(new InputFilter[]{new DecimalInputFilter()});
        for (String key : keys) {
            field.append(key);
        }
        return field.toString();
    }

    @Test
    public void acceptsAnAmountWithUpToThreeDecimals() {
        // The seventh key, "6", would be a fourth decimal, so it is dropped; the keys before it
        // stay.
        assertEquals("12.345", type("1", "2", ".", "3", "4", "5", "6"));
    }

    @Test
    public void rejectsLettersALeadingPointASecondPointAndDigitsAfterALoneZero() {
        assertEquals("", type("a"));
        assertEquals("", type("."));
        // The second "." is dropped on its own, and the "5" after it is still accepted.
        assertEquals("1.5", type("1", ".", ".", "5"));
        // After a lone leading "0", the digit "7" is refused, but a point may still follow.
        assertEquals("0.5", type("0", "7", ".", "5"));
    }

    @Test
    public void rejectsAPastedAmountThatWouldGiveASecondPoint() {
        // Pasting "2.5" onto "1.5" would give "1.52.5". The whole paste is refused, not just its
        // point.
        assertEquals("1.5", type("1.5", "2.5"));
    }

    @Test
    public void rejectsAValueAboveTheIntegerLimit() {
        assertEquals("2147483647", type("2147483647"));
        // Adding "8" would make 2147483648, one above Integer.MAX_VALUE, so it is refused;
        // 2147483647 itself passes.
        assertEquals("214748364", type("214748364", "8"));
    }
}
