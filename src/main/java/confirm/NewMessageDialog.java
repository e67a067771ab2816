/*
 * Shows a bound layout filled with the data's title and content, and sends both buttons through
 * one handler that passes the data's id and a flag. setData must be called before the view is
 * created, because onCreateView reads the data only once. The listener is read at click time, so
 * it can be set later. Without a listener, a click just closes the dialog. With one, the dialog
 * stays open and closing it is up to the listener.
 */
package confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tech.pay.bean.ShowAlertBean;

import app.ui.binding.NewMessageDialogBinding;

/**
 * The new-message alert of the home screen (HomeFragment.showNewMessageDialog): the unread
 * message's title and content; cancel reports (id, false), confirm (id, true) to open the list.
 */
public class NewMessageDialog extends DialogFragment {

    public interface ActionListener {
        void onAction(String id, boolean jumpToDetail);
    }

    private ShowAlertBean data;
    private ActionListener actionListener;
    public NewMessageDialogBinding binding;

    public void setData(ShowAlertBean data) {
        this.data = data;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewMessageDialogBinding.inflate(inflater, container, false);
        if (data != null) {
            binding.titleText.setText(data.getTitle());
            binding.contentText.setText(data.getContent());
        }
        // The id is captured once, at view creation, and is null when no data was set, so the
        // listener then gets a null id. A later setData does not change what the buttons of an
        // existing view report.
        String id = data == null ? null : data.getId();
        binding.cancelButton.setOnClickListener(v -> act(id, false));
        binding.confirmButton.setOnClickListener(v -> act(id, true));
        return binding.getRoot();
    }

    /**
     * Only the no-listener case dismisses here. A listener that wants the dialog gone must close
     * it itself.
     */
    private void act(String id, boolean jump) {
        if (actionListener != null) actionListener.onAction(id, jump);
        else dismiss();
    }
}
