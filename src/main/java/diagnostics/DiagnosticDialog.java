/*
 * AlertDialog that lists diagnostic facts in a RecyclerView, with confirm and cancel buttons. The
 * facts are each timed-out host (mostly masked), the current IP, the app version, the device
 * maker, brand and model, and the stored username. The constructor only stores its inputs.
 * onCreate inflates the layout, widens the window, builds the rows in that fixed order and
 * attaches the adapter. Either button reports to the Listener, if one is set, and then closes the
 * dialog.
 */
package diagnostics;

import app.ui.binding.LauncherDialogBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qn.app.wallet.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.UserPrefs;
import pay.support.DensityUtils;
import util.helper.AppInfo;

/**
 * 诊断信息展示dialog
 */
public class DiagnosticDialog extends AlertDialog {
    /**
     * Each entry must parse as a URI with a host part, since onCreate masks the result of getHost.
     */
    public List<String> hosts;

    public LauncherDialogBinding binding;

    public String currentIp;

    /**
     * One handler serves both buttons; views other than the two buttons skip the listener but
     * still close the dialog.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (v.getId() == binding.btnConfirm.getId()) {
                    listener.onSelect(1);
                } else if (v.getId() == binding.btnCancel.getId()) {
                    listener.onSelect(0);
                }
            }
            // Runs after the listener call and even with no listener, so both buttons always close
            // the dialog.
            DiagnosticDialog.this.cancel();
        }
    };
    public Listener listener;

    public DiagnosticDialog(Context context, List<String> hosts, String currentIp) {
        super(context, R.style.walletDialog);

        this.hosts = hosts;
        this.currentIp =  currentIp;

    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LauncherDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        // 38dp side padding together with MATCH_PARENT width leaves an even margin on both sides.
        window.getDecorView().setPadding(DensityUtils.dpToPx(38.0F), 0, DensityUtils.dpToPx(38.0F), 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        binding.btnConfirm.setOnClickListener(clickListener);
        binding.btnCancel.setOnClickListener(clickListener);

        String version = AppInfo.getVersionName(getContext());
        String deviceInfo = Build.MANUFACTURER + ":" + Build.BRAND + ":" + Build.MODEL;
        // The user id shown is the username from the UserPrefs singleton.
        String userId = UserPrefs.getInstance().getUsername();

        List<DiagnosticItem> items = new ArrayList<>();

        // 主机名只保留末尾 8 个字符，其余用星号遮盖
        for (String host : hosts) {
            String host0 = Uri.parse(host).getHost();
            // For a 20-character host, the first 12 characters become "*****" and the last 8 stay.
            // A host of 8 characters or fewer has an empty range to replace, so "*****" is just
            // put in front.
            host0 = new StringBuilder(host0).replace(0, Math.max(0, host0.length() - 8), "*****").toString();
            // The warning flag is true only for these timed-out host rows.
            items.add(new DiagnosticItem("连接超时", host0, true));
        }

        items.add(new DiagnosticItem("当前IP", currentIp, false));

        items.add(new DiagnosticItem("应用版本", version, false));
        items.add(new DiagnosticItem("机器类型", deviceInfo, false));
        items.add(new DiagnosticItem("用户id", userId, false));
        DiagnosticAdapter adapter = new DiagnosticAdapter(items);
        adapter.setListener((item, position, count) -> onItemClicked(item, position, count));
        binding.recyclerView.setAdapter(adapter);
    }

    public static void onItemClicked(DiagnosticItem item, int position, int count) {

    }


    /**
     * onSelect receives 1 for confirm and 0 for cancel.
     */
    public interface Listener {
        void onSelect(int index);
    }
}
