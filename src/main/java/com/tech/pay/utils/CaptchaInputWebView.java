/*
 * WebView that can hold keyboard focus and open the soft keyboard. Each constructor makes it
 * focusable, including in touch mode, and it always reports itself as a text editor. Its input
 * connection is a plain BaseInputConnection with a Done action and ordinary text input.
 */
package com.tech.pay.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class CaptchaInputWebView extends WebView {
    public CaptchaInputWebView(Context context) {
        super(context);
        setupFocus();
    }

    public CaptchaInputWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocus();
    }

    public CaptchaInputWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFocus();
    }

    public void setupFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // false makes this a minimal connection rather than a full editor.
        BaseInputConnection fic = new BaseInputConnection(this, false);
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        outAttrs.inputType = EditorInfo.TYPE_CLASS_TEXT;
        return fic;
    }
}
