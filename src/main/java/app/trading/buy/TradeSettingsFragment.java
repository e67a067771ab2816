package app.trading.buy;

import com.tech.pay.hope.base.BaseFragment;

import java.util.List;

public class TradeSettingsFragment extends BaseFragment {

    public void setOptions(String title,
                           String editHint,
                           List<Integer> idList) {

    }
}
