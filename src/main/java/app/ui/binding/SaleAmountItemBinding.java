package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qn.app.wallet.R;

/**
 * View binding for the item_sale_amount layout, whose root is a single RadioButton.
 */
public final class SaleAmountItemBinding implements ViewBinding {
    @NonNull public final RadioButton root;
    @NonNull public final RadioButton radioButton;

    /**
     * root and radioButton are expected to be the same instance, as bind() passes it twice.
     */
    public SaleAmountItemBinding(@NonNull RadioButton root, @NonNull RadioButton radioButton) {
        this.root = root;
        this.radioButton = radioButton;
    }

    /** Returns the root view. */
    @NonNull @Override public RadioButton getRoot() {
        return root;
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static SaleAmountItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument inflate exists, so callers always choose the parent and attach
        // mode.
        View view = inflater.inflate(R.layout.item_sale_amount, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static SaleAmountItemBinding bind(@NonNull View rootView) {
        // Checked explicitly because there is no child lookup here whose failure would report a
        // missing ID.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root itself is the bound view, so this cast fails with ClassCastException for
        // any other root type.
        RadioButton view = (RadioButton) rootView;

        return new SaleAmountItemBinding(view, view);
    }
}
