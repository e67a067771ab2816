/*
 * Shows a full-width drop-down popup with an online/offline radio group and cancel and confirm
 * buttons. Confirm maps the checked button to 1 for online or 2 for offline, passes it to the
 * SelectionListener, then closes the popup. Showing sets the host window's alpha to 0.9 and
 * dismissing restores it to 1; both cast the context to Activity, so it must be one.
 */
package app.ui.popup;

import app.ui.binding.DialogCommissionFilterBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 包含 RadioGroup 单选框的 PopupWindow
 */
public class RadioPopupWindow extends PopupWindow {
    public final Context context;
    public DialogCommissionFilterBinding binding;
    /**
     * Set through setSelectionListener; it must be set before the user confirms with a button
     * checked, because onConfirmClick calls it then.
     */
    public SelectionListener listener;

    public RadioPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // 初始化 Binding
        binding = DialogCommissionFilterBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // 设置 PopupWindow 属性
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);  // 点击外部区域时关闭
        setTouchable(true);  // 允许触摸事件
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // 背景透明

        // 初始化按钮的点击事件
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        // 设置 PopupWindow 关闭时的监听器
        setOnDismissListener(this::onDismissed);
    }

    /**
     * 取消操作
     */
    public final void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 确认操作
     */
    public final void onConfirmClick(View v) {
        // With neither button checked, getCheckedRadioButtonId returns -1, which matches neither
        // id, so the popup closes without a callback.
        if (binding.rgOnlineStatus.getCheckedRadioButtonId() == binding.rbOnline.getId()) {
            listener.onSelected(1);
        } else if (binding.rgOnlineStatus.getCheckedRadioButtonId() == binding.rbOffline.getId()) {
            listener.onSelected(2);
        }
        dismiss();
    }

    /**
     * PopupWindow 消失时的操作
     */
    public final void onDismissed() {
        // Restores full opacity to the activity window that showAsDropDown set to 0.9.
        setWindowAlpha(1f);
    }

    /**
     * 设置窗口的透明度
     * @param alpha 窗口透明度 (0.0 - 1.0)
     */
    public final void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window, and FLAG_DIM_BEHIND is added on every
        // call, whether dimming or restoring.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * 设置选择监听器
     * @param listener 回调监听器
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 显示 PopupWindow，并设置窗口透明度
     * @param anchorView 锚点视图
     */
    @Override
    public void showAsDropDown(View anchorView) {
        // Dims the activity first, then calls the three-argument overload, which places the popup
        // below the anchor with no offset.
        setWindowAlpha(.9f);
        showAsDropDown(anchorView, 0, 0);  // 设置 PopupWindow 显示的位置
        // update re-applies the popup's current settings to the window now shown.
        update();
    }

    /**
     * 选择监听接口
     */
    public interface SelectionListener {
        /**
         * 当选择某个选项时的回调
         * @param selectedId 选中的选项编号（1 或 2）
         */
        void onSelected(int selectedId);
    }
}
