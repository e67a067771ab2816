/*
 * Dialog that shows a numbered list of notices in a ListView with a close button. The constructor
 * stores the context and the list and stops outside taps from closing it. onCreate sets the layout
 * and then calls initViews, which finds the views, attaches a NoticeAdapter on the first call or
 * refreshes it later, and makes the close button cancel. The adapter reads the dialog's notices
 * list directly, so each row shows that list as it stands when the row is bound.
 */
package notice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qn.app.wallet.R;
import com.tech.pay.ui.main.bean.NoticeInfo;

import java.util.List;

public class NoticeDialog extends Dialog {
    public Context context;
    public List<NoticeInfo> notices;
    public ListView listView;
    public ImageView closeButton;
    public NoticeAdapter adapter;
    public RelativeLayout container;

    public NoticeDialog(Context context, List<NoticeInfo> notices) {
        super(context, R.style.walletDialog);

        this.context = context;
        this.notices = notices;
        // Outside taps no longer dismiss; the close button's cancel still does.
        setCanceledOnTouchOutside(false);

    }


    /**
     * Must run after setContentView, since findViewById searches the content layout set there.
     */
    public final void initViews() {
        listView = this.findViewById(R.id.dialog_notice_listview);
        closeButton = this.findViewById(R.id.dialog_notice_delete);
        container = this.findViewById(R.id.mRelaRelativeLayout);

        if (adapter == null) {
            adapter = new NoticeAdapter();
            listView.setAdapter(adapter);
        }else {
            // On a repeat call the existing adapter stays attached and only redraws, picking up
            // changes made to notices.
            adapter.notifyDataSetChanged();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_notice);

        initViews();
    }

    public class NoticeAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public NoticeAdapter() {
            // With no context the inflater stays null, and getView needs it to inflate new rows.
            if (context == null) {
                return;
            }
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return notices.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the notice; callers needing the NoticeInfo must read
            // notices at that index.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row inflates its layout and caches its child views in a holder stored as the
            // view's tag; a reused row takes that holder back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_wallet_dialog_notice, viewGroup, false);
                holder.number = view.findViewById(R.id.item_dialog_notice_number);
                holder.content = view.findViewById(R.id.item_dialog_notice_content);
                holder.divider = view.findViewById(R.id.item_dialog_notice_divider);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }

            // Numbering starts at 1, so position 0 shows "1".
            holder.number.setText(String.valueOf(i+1));
            holder.content.setText(notices.get(i).content);
            // 最后一项不显示分隔线
            if (i == notices.size() -1) {
                holder.divider.setVisibility(View.GONE);
            }else {
                // Set explicitly because a reused row may have been the last one and still have
                // its divider GONE.
                holder.divider.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public class ViewHolder {

            public TextView number;
            public TextView content;
            public ImageView divider;

        }
    }


}
