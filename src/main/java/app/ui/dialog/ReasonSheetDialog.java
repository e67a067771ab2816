/*
 * Bottom-sheet dialog for picking one reason from a list and adding free text. `onCreate` builds
 * one radio button per reason, using the reason's `cid` as the view id, with a divider after each.
 * Submit maps the checked id back to its reason and passes (1, reason, description) to
 * `ReasonSelectListener`. The close icon cancels the dialog, while submit leaves closing to the
 * callback.
 */
package app.ui.dialog;

import app.ui.binding.DialogOrderReportBinding;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qn.app.wallet.R;
import com.tech.pay.ui.orderdetail.bean.OrderReportResp;

import java.util.List;

import pay.support.DensityUtils;

public class ReasonSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    public final List<OrderReportResp> reasons;
    public ReasonSelectListener callback;
    public DialogOrderReportBinding binding;

    public ReasonSheetDialog(Context context, List<OrderReportResp> reasons) {
        super(context, R.style.walletDialog);
        this.reasons = reasons;
    }

    public void setCallback(ReasonSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, both the close icon and submit do nothing.
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            cancel();
        } else if (id == R.id.tv_submit) {
            int checkedRadioButtonId = binding.rgReason.getCheckedRadioButtonId();
            // -1 is the id `RadioGroup` reports when no button is checked. In that case a toast is
            // shown and the dialog stays open.
            if (checkedRadioButtonId == -1) {
                Toast.makeText(getContext(), "未选择举报原因", Toast.LENGTH_SHORT).show();
                return;
            }
            // Radio button ids are the reason ids
            OrderReportResp checkReason = null;
            // Streams need API 24, so older devices use a loop. Both paths take the first reason
            // whose `cid` equals the checked id.
            if (Build.VERSION.SDK_INT < 24) {
                for (OrderReportResp reason : reasons) {
                    if (checkedRadioButtonId == reason.cid) {
                        checkReason = reason;
                        break;
                    }
                }
            } else {
                checkReason = reasons.stream().filter(it -> checkedRadioButtonId == it.cid).findFirst().get();
            }
            String desc = binding.etComplain.getText().toString();
            // The first argument is always 1 here. The description is passed as typed, and can be
            // empty.
            callback.onReasonSelected(1, checkReason, desc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogOrderReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        View view = window.getDecorView();
        // Removing the decor padding and setting the window width to MATCH_PARENT let the sheet
        // span the full screen width.
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        binding.ivClose.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        // One radio button per reason, each followed by a divider line
        for (OrderReportResp reason : reasons) {
            RadioButton radioButton = new RadioButton(getContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            // The button id doubles as the reason key that `onClick` matches against `cid`, so
            // each `cid` must be usable as a view id.
            radioButton.setId(reason.cid);
            radioButton.setText(reason.text);
            radioButton.setTextColor(Color.parseColor("#252525"));
            radioButton.setButtonDrawable(R.drawable.btn_check_material_anim);
            params.setMargins(0, DensityUtils.dpToPx(18.0F), 0, 0);
            radioButton.setLayoutParams(params);

            View divideView = new View(getContext());
            RadioGroup.LayoutParams divideParam = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            divideView.setBackgroundColor(getContext().getResources().getColor(R.color.line_divider));
            divideParam.setMargins(0, DensityUtils.dpToPx(18.0F), 0, 0);
            // The divider is 1 pixel high and sits 18 dp below its reason button. It is added
            // after the button so the two alternate in the group.
            divideParam.height = 1;
            divideView.setLayoutParams(divideParam);
            binding.rgReason.addView(radioButton);
            binding.rgReason.addView(divideView);
        }
    }

    public interface ReasonSelectListener {
        void onReasonSelected(int type, OrderReportResp reason, String desc);
    }
}
