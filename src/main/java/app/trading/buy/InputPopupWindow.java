/*
 * A popup for typing an order number dims the host activity while it is open. The context must be
 * an Activity, since setWindowAlpha casts it to reach the window. showAsDropDown lowers the window
 * alpha to 0.9 before showing, and the dismiss listener restores it to 1.0. Confirm passes the
 * field's text to the InputListener and then dismisses the popup.
 */
package app.trading.buy;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.ui.binding.TradingOrderFilterBinding;

public class InputPopupWindow extends PopupWindow {

    public final Context context;
    public TradingOrderFilterBinding binding;
    public InputListener listener;
    public String text = "";

    public InputPopupWindow(Context context) {
        super(context);
        this.context = context;
        // initView runs only after context is assigned, because it inflates the layout with that
        // context.
        initView();
    }

    public static TradingOrderFilterBinding getBinding(InputPopupWindow window) {
        return window.binding;
    }

    public final void initView() {
        binding = TradingOrderFilterBinding.inflate(LayoutInflater.from(context));
        View v = binding.getRoot();
        setContentView(v);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the text field can take keyboard input.
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        binding.etOrderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The clear icon is shown only while the field holds text.
                getBinding(InputPopupWindow.this).ivOrderNumberClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
        binding.etOrderNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press pastes the clipboard straight into the field. Returning true
                // consumes the event, so the usual selection menu does not appear.
                getBinding(InputPopupWindow.this).etOrderNumber.onTextContextMenuItem(android.R.id.paste);
                return true;
            }
        });
        binding.ivOrderNumberClear.setOnClickListener(v1 -> onClearClick(v1));
        binding.tvCancel.setOnClickListener(v2 -> onCancelClick(v2));
        binding.btnConfirm.setOnClickListener(v3 -> onConfirmClick(v3));
        setOnDismissListener(() -> this.onDismissed());
        if (!TextUtils.isEmpty(text)) {
            binding.etOrderNumber.setText(text);
            binding.etOrderNumber.setSelection(binding.etOrderNumber.getText().length());
        }
    }

    public final void onClearClick(View v) {
        binding.etOrderNumber.setText("");
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The listener must be set before the user can confirm, since onInput is called here without a
     * null check; the text passed may be empty.
     */
    public final void onConfirmClick(View v) {
        String orderNumber = binding.etOrderNumber.getText().toString();
        listener.onInput(orderNumber);
        dismiss();
    }

    public final void onDismissed() {
        // 恢复窗口原始透明度
        setWindowAlpha(1.0f);
    }

    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        setWindowAlpha(0.9f);
        // Calls the three-argument overload rather than itself, so there is no recursion; update
        // then applies the changed state to the popup now showing.
        showAsDropDown(anchor, 0, 0);
        update();
    }
}
