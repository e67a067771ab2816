package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qn.app.wallet.R;
import com.tech.pay.ui.trade.TradeInActivity;
import com.tech.pay.ui.trade.TradeOutActivity;

/**
 * The pay tab when the feature is off (integration mode), titled "资金划转" by MainActivity: the
 * fund transfer in and out of the wallet.
 */
public class OtherFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_other, container, false);
        root.findViewById(R.id.btn_other_trade_in).setOnClickListener(v -> startActivity(new Intent(getContext(), TradeInActivity.class)));
        root.findViewById(R.id.btn_other_trade_out).setOnClickListener(v -> startActivity(new Intent(getContext(), TradeOutActivity.class)));
        return root;
    }
}
