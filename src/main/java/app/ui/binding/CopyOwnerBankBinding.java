/*
 * Fills typed fields from the children of a layout that is already inflated. There is no inflate
 * method, so callers must get the view elsewhere and pass it to bind. bind looks up eight child
 * ids in order and throws on the first missing one, naming it. llRoot is not looked up at all; it
 * is the root view itself. A successful call yields ten non-null fields, and root and llRoot are
 * the same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyOwnerBankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivCopyOwnerBank;

    @NonNull
    public final LinearLayout llBuyerName;

    @NonNull
    public final LinearLayout llBuyerNickname;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llOwnerBank;

    @NonNull
    public final TextView tvBuyer;

    @NonNull
    public final TextView tvBuyerAccount;

    @NonNull
    public final TextView tvBuyerNameText;

    @NonNull
    public final TextView tvOwnerBank;

    public CopyOwnerBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopyOwnerBank,
            @NonNull LinearLayout llBuyerName, @NonNull LinearLayout llBuyerNickname, @NonNull LinearLayout llRoot,
            @NonNull LinearLayout llOwnerBank, @NonNull TextView tvBuyer, @NonNull TextView tvBuyerAccount,
            @NonNull TextView tvBuyerNameText, @NonNull TextView tvOwnerBank) {
        this.root = rootView;
        this.ivCopyOwnerBank = ivCopyOwnerBank;
        this.llBuyerName = llBuyerName;
        this.llBuyerNickname = llBuyerNickname;
        this.llRoot = llRoot;
        this.llOwnerBank = llOwnerBank;
        this.tvBuyer = tvBuyer;
        this.tvBuyerAccount = tvBuyerAccount;
        this.tvBuyerNameText = tvBuyerNameText;
        this.tvOwnerBank = tvOwnerBank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CopyOwnerBankBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so the error path can report which view is missing.
        int id;
        missingId: {
            id = R.id.iv_copy_owner_bank;
            ImageView ivCopyOwnerBank = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyOwnerBank == null) {
                break missingId;
            }

            id = R.id.ll_buyer_name;
            LinearLayout llBuyerName = ViewBindings.findChildViewById(rootView, id);
            if (llBuyerName == null) {
                break missingId;
            }

            id = R.id.ll_buyer_nickname;
            LinearLayout llBuyerNickname = ViewBindings.findChildViewById(rootView, id);
            if (llBuyerNickname == null) {
                break missingId;
            }

            // The root is used directly rather than searched for, because the lookup helper only
            // searches the root's descendants and would not match the root's own id. The cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.ll_owner_bank;
            LinearLayout llOwnerBank = ViewBindings.findChildViewById(rootView, id);
            if (llOwnerBank == null) {
                break missingId;
            }

            id = R.id.tv_buyer;
            TextView tvBuyer = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyer == null) {
                break missingId;
            }

            id = R.id.tv_buyer_account;
            TextView tvBuyerAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyerAccount == null) {
                break missingId;
            }

            id = R.id.tv_buyer_name_text;
            TextView tvBuyerNameText = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyerNameText == null) {
                break missingId;
            }

            id = R.id.tv_owner_bank;
            TextView tvOwnerBank = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnerBank == null) {
                break missingId;
            }

            // The root is cast a second time here, so this argument and llRoot refer to the same
            // view.
            return new CopyOwnerBankBinding((LinearLayout) rootView, ivCopyOwnerBank, llBuyerName, llBuyerNickname,
                    llRoot, llOwnerBank, tvBuyer, tvBuyerAccount, tvBuyerNameText, tvOwnerBank);
        }
        // Reached only through a break from the block above. For example, if ll_buyer_name is
        // absent, the message ends with its qualified name, such as "pkg:id/ll_buyer_name", and
        // the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
