/*
 * Hides the soft keyboard for the window that holds the given EditText and returns the
 * InputMethodManager's boolean result.
 */
package pay.support;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {


	public static boolean hideKeyboard(Context context, EditText editText) {

		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean result = inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		return result;
	}
}
