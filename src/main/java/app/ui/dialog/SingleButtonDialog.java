/*
 * Notice dialog with an optional title and a message, closed by its close icon through `cancel`.
 */
package app.ui.dialog;

import app.ui.binding.TradingNoticeDialogBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qn.app.wallet.R;

public class SingleButtonDialog extends AlertDialog {

    public TradingNoticeDialogBinding binding;
    public final String title;
    public final String message;

    public SingleButtonDialog(Context context, String title, String message) {
        super(context, R.style.walletDialog);
        this.title = title;
        this.message = message;
    }

    public final void onOkClicked(View view) {
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradingNoticeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // An empty or null title hides the title view. An empty message keeps whatever the layout
        // shows.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            binding.tvMessage.setText(message);
        }
        binding.ivClose.setOnClickListener(this::onOkClicked);
    }
}
