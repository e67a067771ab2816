/*
 * Shows the result of a roulette draw from a JSON string passed through the arguments.
 * onCreateDialog inflates the layout, parses the JSON into RouletteDrawData with Gson, and picks a
 * winning or losing title, background and button text by status; showPrize then shows either the
 * prize text or an image. The two prize views are kept in fields so showPrize can reach them.
 * Parse errors are printed and shown in a toast, and the layout keeps its defaults.
 */
package app.ui.roulette;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.bean.roulettemodel.RouletteDrawData;

import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;

/**
 * @Description 抽奖后结果弹窗
 */
public class RouletteResultDialog extends DialogFragment {
    public AppCompatTextView prizeText;
    public AppCompatImageView prizeImage;

    public static RouletteResultDialog newInstance(String jsonObject) {
        RouletteResultDialog fragmentDemo = new RouletteResultDialog();
        Bundle args = new Bundle();
        // onCreateDialog reads this string back under the same key.
        args.putString("json_object", jsonObject);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }

    /**
     * Statuses 2 and 3 count as winning; any other value, such as 0 or 1, is treated as a loss.
     */
    public final boolean isWinningStatus(int status) {
        if (status == 2 || status == 3) {
            return true;
        }
        return false;
    }


    /**
     * A win with an empty or null image URL shows the prize text; a win with a URL, or any loss,
     * loads the URL into the image view with Glide.
     */
    public final void showPrize(String urlImage, String prize, int status) {
        if (isWinningStatus(status)) {
            if (TextUtils.isEmpty(urlImage)) {
                prizeText.setText(prize);
                prizeText.setVisibility(View.VISIBLE);
            } else {
                prizeImage.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.AUTOMATIC lets Glide choose which form of the remote image to
                // cache on disk.
                Glide.with(requireContext())
                        .load(urlImage)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(prizeImage);
            }
        } else {
            prizeImage.setVisibility(View.VISIBLE);
            Glide.with(requireContext())
                    .load(urlImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(prizeImage);
        }
    }

    /**
     * Confirm and close both simply dismiss the dialog.
     */
    public final void onConfirmClick(View view) {
        dismiss();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        // Inflated with a null parent because AlertDialog attaches the view itself through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sroulette_wt, null);
        AppCompatImageView rouletteBg = view.findViewById(R.id.ivRouletteBg);
        AppCompatImageView rouletteSure = view.findViewById(R.id.ivRouletteSure);
        AppCompatTextView rouletteSureText = view.findViewById(R.id.tvRouletteSure);
        AppCompatImageView rouletteClose = view.findViewById(R.id.btn_roule_close);
        AppCompatTextView resultTitle = view.findViewById(R.id.tvResultPrizeTitle);
        // These two are stored in fields for showPrize; the other views are only needed inside
        // this method.
        prizeText = view.findViewById(R.id.tvResultPrize);
        prizeImage = view.findViewById(R.id.ivResultPrizePic);
        Bundle bundle = getArguments();
        // Without arguments the view is shown as laid out, and the two buttons get no click
        // listeners.
        if (bundle != null) {
            String sObj = bundle.getString("json_object");
            try {
                // The anonymous TypeToken supplies the RouletteDrawData type; a null string makes
                // fromJson return null, so the block below is skipped.
                RouletteDrawData result = new Gson().fromJson(sObj, new TypeToken<RouletteDrawData>() {
                }.getType());
                if (result != null) {
                    // 是中奖状态
                    if (isWinningStatus(result.getStatus())) {
                        // The winning title puts the congratulations string and the draw title on
                        // two lines.
                        resultTitle.setText(
                                String.format(Locale.getDefault(), "%s\n%s", getString(R.string.congratulations_str), result.getTitle())
                        );
                    } else { // 未中奖
                        // A loss swaps in the no-prize background and sets the button text to
                        // persistent_str.
                        rouletteBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.img_roulette_bg_sroulette_no_prize_wt));
                        resultTitle.setText(
                                String.format(Locale.getDefault(), "%s\n%s", getString(R.string.sorry_not_drawe), result.getTitle())
                        );
                        rouletteSureText.setText(R.string.persistent_str);
                    }
                    // Runs for both outcomes; the status decides how the prize is shown.
                    showPrize(result.getPic(), result.getBonus(), result.getStatus());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or view setup appears as its message in a short
                // toast; the listeners below are still set.
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            rouletteSure.setOnClickListener(this::onConfirmClick);
            rouletteClose.setOnClickListener(this::onCloseClick);
        }
        builder.setView(view);
        return builder.create();
    }
}
