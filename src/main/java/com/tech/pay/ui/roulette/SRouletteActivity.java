/*
 * Runs a prize-wheel screen. On creation it loads a scrolling notice and the wheel configuration
 * from the member roulette endpoints, downloads one image per prize, and hands titles, bonuses and
 * bitmaps to the wheel view once every download has finished or failed. The configured start and
 * end times pick one of three states: a start countdown with the draw button disabled, an expired
 * state, or an open state with a remaining-draws label and a timer that switches to the expired
 * state at the end time. Pressing start posts a draw request, and the returned prize id is matched
 * against the stored item ids to choose the stop slot. When the spin ends, the result dialog opens
 * and the record list reloads from page one, while a lower tab area toggles between the rule HTML
 * and that paged list.
 */
package com.tech.pay.ui.roulette;

import app.ui.binding.WalletRouletteBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.EmptyImageLoadListener;
import app.refresh.listener.LoadListener;
import app.ui.dialog.TwoButtonDialog;
import app.ui.roulette.RouletteResultDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.qn.app.wallet.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tech.pay.base.BaseWalletWebViewActivity;
import com.tech.pay.bean.BaseData;
import com.tech.pay.bean.roulettemodel.RewardRecord;
import com.tech.pay.bean.roulettemodel.RouletteDrawData;
import com.tech.pay.bean.roulettemodel.RouletteItemData;
import com.tech.pay.bean.roulettemodel.RouletteListData;
import com.tech.pay.bean.roulettemodel.RouletteNotice;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import statusbar.StatusBarHelper;
import dialog.ColorButtonDialog;
import okhttp3.Call;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import androidx.core.content.ContextCompat;
import util.JsonUtils;
import utils.TimeUtils;
import http.HttpRequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import callback.StringCallback;

// 转盘活动
public class SRouletteActivity extends BaseWalletWebViewActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before initView runs; every other method reaches the views through it.
     */
    private WalletRouletteBinding binding;
    private List<RouletteItemData> rouletteItems; // 转盘文字列表
    private RouletteDrawData drawData; // 抽奖结果
    /**
     * Filled by prepareRoulette in the order of rouletteItems, so an index here is also the wheel
     * slot that spinToItem receives; itemTitles and itemBonuses share the same indexing.
     */
    private String[] itemIds; // 奖项ID
    private String[] itemTitles; // 奖项文字
    private String[] itemBonuses;  //奖项额度
    private String noticeText; // 滚动公告
    private String ruleContent; // 活动规则
    /**
     * The raw list from the most recent record response, also checked when the record tab is
     * opened to decide whether the empty view shows first.
     */
    private List<RewardRecord> rewardRecords;
    /**
     * Rows shown by the adapter, accumulated across pages; it is cleared when page 1 arrives and
     * appended to for later pages.
     */
    private ArrayList<RewardRecord> rewardRecordList;
    private RewardRecordAdapter adapter;
    /**
     * Only one timer is kept at a time: both countdown starters cancel the previous one before
     * replacing it, and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer; // 倒计时器

    /**
     * Remaining draws as reported by the server; zero disables the start button in
     * updateRemainText.
     */
    private int drawTimes = 0; // 抽奖次数
    /**
     * Set in onClick just before requestDraw and cleared in both of its callbacks, so taps while a
     * draw request is in flight are ignored.
     */
    private boolean drawing; // 抽奖状态
    private String rouletteId; // 转盘ID
    /**
     * Time of the last accepted start tap, used for the 500 ms debounce in onClick.
     */
    private long lastClickTime = 0;
    /**
     * One-based page of reward records to request next.
     */
    private int pageNumber = 1;
    /**
     * Taken from the page info of the last record response; while it is 0, load-more requests
     * nothing.
     */
    private int totalPages = 0;
    /**
     * Counts down from the number of prize items as each image load succeeds or fails;
     * onImagesLoaded runs when it reaches zero.
     */
    private int pendingImages; // 待加载图片数
    /**
     * End of the event in epoch milliseconds, kept so the start countdown can begin the end
     * countdown when it finishes.
     */
    private long eventEndMillis; // 活动结束时间
    /**
     * 101 marks the wheel-configuration request and 102 the draw request; the retry button in
     * showCancelDialog reissues whichever was set.
     */
    private int requestType; // 请求标记
    /*
     * 当前显示内容：
     * 1:活动规则
     * 0:抽奖纪录
     * */
    private int tabMode = 1;

    /**
     * Wires the static views: status bar, the rule web view, click handlers for the four buttons,
     * wheel text style, and the record list bound to rewardRecordList through the adapter. It
     * needs binding to be inflated first.
     */
    private void initView() {
        StatusBarHelper.initStatusBar(this);

        configureWebView(binding.tvRule);

        binding.ivRouletteBack.setOnClickListener(this);
        binding.ivRouletteStart.setOnClickListener(this);
        binding.ivRecord.setOnClickListener(this);
        binding.ivRule.setOnClickListener(this);

        binding.viewRoulette.setTitleBold(false);
        binding.viewRoulette.setTextOffset(0f);

        //紀錄
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        adapter = new RewardRecordAdapter(this);
        binding.rvRecord.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        binding.rvRecord.setHasFixedSize(true);
        binding.rvRecord.setAdapter(adapter);
    }

    /**
     * Turns the refresh layout into load-more only. On each load-more, the footer is finished
     * after one second and the next page is requested only while pages remain. For example, on
     * page 2 of 3 page 3 is fetched, but on page 3 of 3 nothing is sent. One second later the
     * footer and listener are installed again.
     */
    private void setupRefresh() {
        binding.refreshLayoutCommen.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayoutCommen.setEnableRefresh(false);
        binding.refreshLayoutCommen.setEnableLoadMore(true);
        binding.refreshLayoutCommen.setOnLoadMoreListener(new LoadListener() {
            @Override
            public void onLoad(RefreshLayout refreshLayout) {
                //刷新完成
                binding.refreshLayoutCommen.finishLoadMore(1000);
                if (pageNumber < totalPages) {
                    pageNumber = pageNumber + 1;
                    if (pageNumber <= totalPages) {
                        fetchRewardRecords();
                    }
                }
                //1s后重新设置刷新控件
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set before initView, because initView and both fetches read
        // views through binding.
        super.onCreate(savedInstanceState);
        binding = WalletRouletteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        setupRefresh();
        // The notice and wheel requests are sent back to back and complete independently; neither
        // waits on the other.
        fetchNotice();
        fetchRewardList();
    }

    // 加载转盘数据
    private void fetchRewardList() {
        // The loading animation started here is cancelled in either callback, and again in
        // onImagesLoaded after the images arrive.
        startLoadingAnim();
        requestType = 101;
        String url = ApiConfig.apiAddress + "member/lucky-roulette/reward-list";
        HttpRequestBuilder.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                // An empty message makes showAlert fall back to the roulette_error string.
                showAlert("");
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                if (response != null) {
                    try {
                        Type type = new TypeToken<BaseData<RouletteListData>>() {
                        }.getType();
                        final BaseData<RouletteListData> data = JsonUtils.INSTANCE.parse(response, type);
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            binding.tvRouletteTitle.setText(data.getData().getTitle());
                            rouletteId = data.getData().getRouletteId();
                            rouletteItems = data.getData().getList();
                            ruleContent = data.getData().getRuleContent();
                            if (!TextUtils.isEmpty(ruleContent)) {
                                loadRuleHtml(ruleContent);
                            }
                            // The wheel and draw count are set up before the time check, so the
                            // wheel is prepared in all three time states.
                            prepareRoulette();
                            drawTimes = data.getData().getDrawTimes();

                            // 开始及结束时间判断
                            long startMillis = Integer.parseInt(data.getData().getStartUnixTimestamp()) * 1000L;
                            long endMillis = Integer.parseInt(data.getData().getEndUnixTimestamp()) * 1000L;
                            eventEndMillis = endMillis;

                            // Worked case: a start 10 s in the future gives a countdown of about
                            // 10000 ms; otherwise an end already past shows the expired state;
                            // otherwise the draw count is shown and a timer runs until the end.
                            if (startMillis - System.currentTimeMillis() > 0) {
                                // 转盘尚未開始
                                startCountdown(startMillis - System.currentTimeMillis());
                            } else if (endMillis - System.currentTimeMillis() < 0) {
                                // 活動已結束
                                showTimeOver();
                            } else {
                                // 正常允許抽獎
                                updateRemainText();
                                startEndCountdown(endMillis - System.currentTimeMillis()); // 結束倒數
                            }

                        } else if (data.getErrcode() == 2) {
                            showAlert(data.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 获取公告
    private void fetchNotice() {
        // Runs without a loading animation, and network errors are ignored.
        String url = ApiConfig.apiAddress + "member/lucky-roulette/notice";
        HttpRequestBuilder.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    try {
                        Type type = new TypeToken<BaseData<List<RouletteNotice>>>() {
                        }.getType();
                        BaseData<List<RouletteNotice>> data = JsonUtils.INSTANCE.parse(response, type);
                        // Contents are joined with seven spaces after each entry, so ["A","B"]
                        // becomes "A       B       "; noticeText is kept so a retry can tell
                        // whether the notice still needs loading.
                        if (data.getErrcode() == 0) {
                            StringBuilder str = new StringBuilder();
                            for (int i = 0; i < data.getData().size(); i++) {
                                str.append(data.getData().get(i).getContent()).append("       ");
                            }
                            noticeText = str.toString();
                            binding.tvAnnouncement.setText(noticeText);
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(SRouletteActivity.this, data.getErrcode(), data.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //  请求抽奖
    private void requestDraw() {
        // requestType is set first so that a retry from the error dialog repeats the draw rather
        // than the configuration load.
        requestType = 102;
        String url = ApiConfig.apiAddress + "member/lucky-roulette/reward-draw";
        Map<String, String> params = new HashMap<>();
        // Sent as the JSON body {"roulette_id": <id>} using the id from the wheel configuration.
        params.put("roulette_id", rouletteId);
        HttpRequestBuilder.post().url(url).content(JSON.toJSONString(params)).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCancelDialog("");
                drawing = false;
            }

            @Override
            public void onResponse(String response, int id) {
                // Cleared before parsing so the start button works again whatever the outcome.
                drawing = false;
                if (response != null) {
                    try {
                        Type type = new TypeToken<BaseData<RouletteDrawData>>() {
                        }.getType();
                        BaseData<RouletteDrawData> data = JsonUtils.INSTANCE.parse(response, type);
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            drawData = data.getData();
                            String drawId = drawData.getId();
                            // Linear search for the won prize id; its index is the slot to stop
                            // on. If no id matches, no spin starts and no result dialog appears,
                            // but the draw count is still updated below.
                            for (int i = 0; i < itemIds.length; i++) {
                                if (itemIds[i].equals(drawId)) {
                                    spinToItem(i);
                                    break;
                                }
                            }
                            // The server's remaining count replaces the local one; reaching zero
                            // disables the start button through updateRemainText.
                            drawTimes = drawData.getDrawTimes();
                            updateRemainText();
                        } else {
                            showCancelDialog(data.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 轉盤旋轉到指定ID的位置
    private void spinToItem(int targetPosition) {
        // The target slot and end callback are set before spin so that both are in place when the
        // animation starts and finishes.
        binding.viewRoulette.setLuckNumber(targetPosition);
        binding.viewRoulette.setLuckPanAnimEndCallBack(this::showResultDialog);
        binding.viewRoulette.spin();
    }

    //抽奖结果
    private void showResultDialog(String result) {
        // The string passed by the wheel callback is not used; the dialog is built from drawData
        // saved in requestDraw.
        try {
            // 發送獲獎數據到 RouletteResultDialog
            DialogFragment fragment = RouletteResultDialog.newInstance(new Gson().toJson(drawData));
            // Not cancelable, so the dialog closes only through its own buttons.
            fragment.setCancelable(false);
            // 使用 FragmentManager 显示弹窗
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            fragment.show(ft, "SRouletteDialog");

            // Refreshes the record list from page 1 after each draw.
            pageNumber = 1;
            fetchRewardRecords();

        } catch (Exception e) {
            // Any failure while building or showing the dialog is reported as a toast with the
            // exception message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadRuleHtml(String html) {
        // With a null base URL, relative links in the rule HTML have no base to resolve against.
        binding.tvRule.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Builds the three parallel arrays and starts one asynchronous image load per item. Loads may
     * complete in any order, so each URL carries its slot index after a final "?", and the
     * callbacks read it back. An empty list starts no loads, so onImagesLoaded never runs.
     */
    private void prepareRoulette() {
        itemIds = new String[rouletteItems.size()];
        itemTitles = new String[rouletteItems.size()];
        itemBonuses = new String[rouletteItems.size()];

        List<String> imgUrlList = new ArrayList<>();
        // Shared by all callbacks; each fills only the slot recovered from its own URI.
        final Bitmap[] bitmaps = new Bitmap[rouletteItems.size()];
        pendingImages = rouletteItems.size();
        ImageLoader imageLoader = ImageLoader.getInstance();

        for (int i = 0; i < rouletteItems.size(); i++) {
            RouletteItemData item = rouletteItems.get(i);
            itemIds[i] = item.getId();
            itemTitles[i] = item.getTitle();
            itemBonuses[i] = item.getBonus();

            if (TextUtils.isEmpty(item.getPic())) {
                // Items without a picture still go through the loader as "i?i" (item 3 becomes
                // "3?3") so they are counted down like the others.
                imgUrlList.add(String.format(Locale.getDefault(), "%d?%d", i, i));
            } else {
                // For a picture "a.png" at index 2 this gives "a.png?2"; if the picture already
                // contains "?", the index is still the last segment.
                imgUrlList.add(String.format(Locale.getDefault(), "%s?%d", item.getPic(), i));
            }

            imageLoader.loadImage(imgUrlList.get(i), new EmptyImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Splitting on "?" and taking the last piece recovers the slot, e.g. "a.png?2"
                    // gives 2.
                    String[] str = imageUri.split("\\?");
                    int index = Integer.parseInt(str[str.length - 1]);
                    bitmaps[index] = loadedImage;
                    // Success and failure both decrement, so the wheel appears once every image
                    // has settled either way.
                    --pendingImages;
                    if (pendingImages == 0) {
                        onImagesLoaded(bitmaps);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    String[] str = imageUri.split("\\?");
                    int index = Integer.parseInt(str[str.length - 1]);
                    // A failed image leaves its slot null, and the wheel still receives the whole
                    // array.
                    bitmaps[index] = null;
                    --pendingImages;
                    if (pendingImages == 0) {
                        onImagesLoaded(bitmaps);
                    }
                }
            });
        }
    }

    //取得所有圖片後更新轉盤
    private void onImagesLoaded(Bitmap[] bitmaps) {
        cancelLoadingAnim();
        // The three arrays share the index order of rouletteItems, so titles, bonuses and images
        // line up per slot.
        binding.viewRoulette.setData(itemTitles, itemBonuses, bitmaps);
        binding.viewRoulette.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the wheel is spinning, so the activity stays open until the
        // spin's end callback has shown the result.
        if (!binding.viewRoulette.isSpinning()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The start button is also made unclickable when no draws remain, so this branch is not
        // reached in that state.
        int id = v.getId();
        if (id == R.id.ivRouletteBack) {
            if (!binding.viewRoulette.isSpinning()) {
                finish();
            }
        } else if (id == R.id.ivRouletteStart) {
            //no refresh during roulette draw
            binding.refreshLayoutCommen.setEnableRefresh(false);
            // 防抖机制，500ms内只允许提交一次
            if ((System.currentTimeMillis() - lastClickTime) < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Both guards are needed: isSpinning covers the animation, and drawing covers the gap
            // while the request is pending.
            if (!binding.viewRoulette.isSpinning() && !drawing) {
                drawing = true;
                requestDraw();
            }
        } else if (id == R.id.ivRecord) {
            // tabMode must be set before setEmptyVisible, which shows the empty view only in
            // record mode.
            tabMode = 0;
            //唯獨紀錄初始化顯示 下次開啟不會顯示
            if (rewardRecords == null || rewardRecords.isEmpty()) {
                setEmptyVisible(true);
            }
            //no refresh when changing tab
            binding.refreshLayoutCommen.setEnableRefresh(false);
            binding.refreshLayoutCommen.setEnableLoadMore(true);
            // Opening the record tab always restarts from page 1 and reloads the list.
            pageNumber = 1;
            fetchRewardRecords();
            switchTab(true);
        } else if (id == R.id.ivRule) {
            tabMode = 1;
            // In rule mode setEmptyVisible hides the empty view whatever the argument.
            setEmptyVisible(false);
            switchTab(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the active countdown so its ticks no longer update views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Swaps button images and text colours, then shows either the record list with its header or
     * the rule web view, never both.
     */
    private void switchTab(boolean showRecord) {
        if (showRecord) {
            binding.ivRecord.setImageResource(R.drawable.img_roulette_btn1_wt);
            binding.ivRule.setImageResource(R.drawable.img_roulette_btn2_wt);
            binding.tvRecordBtn.setTextColor(ContextCompat.getColor(this, R.color.color_roulette_txt_btn_on_wt));
            binding.tvRuleBtn.setTextColor(ContextCompat.getColor(this, R.color.color_roulette_txt_btn_off_wt));
            binding.tvBottomTitle.setText(getString(R.string.roulette_record));
            binding.rvRecord.setVisibility(View.VISIBLE);
            binding.llRecordTitle.setVisibility(View.VISIBLE);
            binding.tvRule.setVisibility(View.GONE);
        } else {
            binding.ivRecord.setImageResource(R.drawable.img_roulette_btn2_wt);
            binding.ivRule.setImageResource(R.drawable.img_roulette_btn1_wt);
            binding.tvRecordBtn.setTextColor(ContextCompat.getColor(this, R.color.color_roulette_txt_btn_off_wt));
            binding.tvRuleBtn.setTextColor(ContextCompat.getColor(this, R.color.color_roulette_txt_btn_on_wt));
            binding.tvBottomTitle.setText(getString(R.string.roulette_look_rule));
            binding.rvRecord.setVisibility(View.GONE);
            binding.llRecordTitle.setVisibility(View.GONE);
            binding.tvRule.setVisibility(View.VISIBLE);
        }
    }

    private void fetchRewardRecords() {
        String url = ApiConfig.apiAddress + "member/lucky-roulette/reward-record";
        // The loading animation is shown only for the first page; later pages rely on the
        // load-more footer.
        if (pageNumber == 1) {
            startLoadingAnim();
        }
        // Each page holds up to 100 records.
        HttpRequestBuilder.get().url(url).addParam("count", "100").addParam("page", String.valueOf(pageNumber)).tag(this).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                if (response != null) {
                    try {
                        Type type = new TypeToken<BaseData<List<RewardRecord>>>() {
                        }.getType();
                        BaseData<List<RewardRecord>> data = JsonUtils.INSTANCE.parse(response, type);
                        // Page 1 clears the accumulated rows before any are added, so a restart
                        // from page 1 replaces the list instead of appending to it.
                        if (pageNumber == 1) {
                            if (rewardRecordList == null) {
                                rewardRecordList = new ArrayList<>();
                            } else {
                                rewardRecordList.clear();
                            }
                        }
                        if (data.getErrcode() == 0) {
                            rewardRecords = data.getData();
                            if (rewardRecords != null) {
                                for (int i = 0; i < rewardRecords.size(); i++) {
                                    // Only username, win and createTime are copied into a new
                                    // display row.
                                    RewardRecord rewardRecord = new RewardRecord();
                                    rewardRecord.setUsername(rewardRecords.get(i).getUsername());
                                    rewardRecord.setWin(rewardRecords.get(i).getWin());
                                    String timeStr = rewardRecords.get(i).getCreateTime();
                                    if (timeStr != null) {
                                        // The text before and after the first space goes on two
                                        // lines, so "a b" becomes "a\nb".
                                        String[] str = timeStr.split(" ");
                                        rewardRecord.setCreateTime(str[0] + "\n" + str[1]);
                                    }
                                    rewardRecordList.add(rewardRecord);
                                }
                                if (!rewardRecords.isEmpty()) {
                                    setEmptyVisible(false);
                                } else {
                                    setEmptyVisible(true);
                                }
                            }

                            if (data.getPage() != null) {
                                // totalPages is refreshed on every page, so load-more in
                                // setupRefresh uses the latest count.
                                totalPages = data.getPage().getTotalPage();
                            }
                            // The adapter reads rewardRecordList directly, so the whole list is
                            // redrawn after each page.
                            adapter.notifyDataSetChanged();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(SRouletteActivity.this, data.getErrcode(), data.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Formats the remaining-draws label and colours the part between two "?" markers. Example: for
     * "A?B?C", x=1 and y=3; removing the markers gives "ABC", and the span from 1 to y-1=2 covers
     * "B", because removing the first marker shifts later positions left by one.
     */
    private void updateRemainText() {
        String fullText = String.format(Locale.getDefault(), getString(R.string.roulette_remain_s), "   ", drawTimes, "   ");
        int x = fullText.indexOf("?");
        int y = fullText.lastIndexOf("?");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(fullText.replace("?", ""));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_roulette_txt_center_2_wt)),
                x, y - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCenterWording.setText(builder);
        binding.tvCenterWording.setVisibility(View.VISIBLE);
        // Also hides the start countdown, so this serves as the switch into the open state.
        binding.llStartTime.setVisibility(View.GONE);
        if (drawTimes != 0) {
            setDrawButtonEnabled(true);
        } else {
            setDrawButtonEnabled(false);
        }
    }

    /**
     * setClickable(false) keeps clicks from reaching onClick, in addition to the greyed image.
     */
    private void setDrawButtonEnabled(boolean enable) {
        if (enable) {
            binding.ivRouletteStart.setImageResource(R.drawable.img_roulette_round1_1_wt);
            binding.ivRouletteStart.setClickable(true);
        } else {
            binding.ivRouletteStart.setImageResource(R.drawable.img_roulette_round1_2_wt);
            binding.ivRouletteStart.setClickable(false);
        }
    }

    private void setEmptyVisible(boolean visible) {
        // Only the record tab can show the empty view.
        if (tabMode == 0) {
            if (visible) {
                binding.llNoRecord.setVisibility(View.VISIBLE);
            } else {
                binding.llNoRecord.setVisibility(View.GONE);
            }
        } else {
            binding.llNoRecord.setVisibility(View.GONE);
        }
    }

    private void startCountdown(long millis) {
        // Replaces any running timer so only one countdown updates the views.
        if (countDownTimer != null) countDownTimer.cancel();

        // 預設字體顏色（未開始倒數前）
        binding.tvStartTimeDay.setLineColor(getResources().getColor(R.color.color_roulette_txt_center_1_wt));
        binding.tvStartTimeHour.setLineColor(getResources().getColor(R.color.color_roulette_txt_center_1_wt));
        binding.tvStartTimeMinute.setLineColor(getResources().getColor(R.color.color_roulette_txt_center_1_wt));
        binding.tvStartTimeSecond.setLineColor(getResources().getColor(R.color.color_roulette_txt_center_1_wt));

        // Ticks every second until the start time, then onFinish moves to the open state.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // tempTime works out to millisUntilFinished, apart from any difference between the
                // two clock reads; it is passed to TimeUtils.splitTime as whole seconds, and the
                // four results fill day, hour, minute and second.
                long base = System.currentTimeMillis() - millisUntilFinished;
                long tempTime = System.currentTimeMillis() - base;
                // Skips view updates once the activity is finishing.
                if (!isFinishing()) {
                    Integer[] formatthe = TimeUtils.splitTime(tempTime / 1000);
                    binding.tvStartTimeDay.setText(String.valueOf(formatthe[0]));
                    binding.tvStartTimeHour.setText(String.valueOf(formatthe[1]));
                    binding.tvStartTimeMinute.setText(String.valueOf(formatthe[2]));
                    binding.tvStartTimeSecond.setText(String.valueOf(formatthe[3]));
                }
            }

            @Override
            public void onFinish() {
                binding.tvStartTimeDay.setText("0");
                binding.tvStartTimeHour.setText("0");
                binding.tvStartTimeMinute.setText("0");
                binding.tvStartTimeSecond.setText("0");
                updateRemainText();
                // If the end time has already passed by now, the duration is zero or negative and
                // CountDownTimer finishes at once, which shows the expired state.
                startEndCountdown(eventEndMillis - System.currentTimeMillis());
            }
        }.start();

        // Set right after starting so the countdown panel replaces the label and the button stays
        // disabled until the start time.
        binding.tvCenterWording.setVisibility(View.GONE);
        binding.llStartTime.setVisibility(View.VISIBLE);
        setDrawButtonEnabled(false);
    }

    /**
     * Only the finish matters: at the end time the screen switches to the expired state. A
     * duration of zero or less finishes immediately on start.
     */
    private void startEndCountdown(long millis) {
        if (countDownTimer != null) countDownTimer.cancel();

        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // no visual logic here
            }

            @Override
            public void onFinish() {
                showTimeOver();
            }
        }.start();
    }

    private void showTimeOver() {
        // Overwrites the draw-count label and disables the start button; draws already in progress
        // are not affected.
        binding.tvCenterWording.setText(getString(R.string.roulette_time_over));
        binding.tvCenterWording.setVisibility(View.VISIBLE);
        binding.llStartTime.setVisibility(View.GONE);
        setDrawButtonEnabled(false);
    }

    //提示框（動態文字顯示）
    private void showAlert(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.roulette_error);
        }
        // A one-button, non-cancelable dialog; the confirm listener only dismisses it.
        final ColorButtonDialog dialog = new ColorButtonDialog(this, msg, getString(R.string.str_btn_sure));
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnConfirmListener(() -> {
                dialog.dismiss();
        });
    }

    //两个按钮的弹窗
    private void showCancelDialog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.roulette_error);
        }
        // Button result 0 (cancel) closes the activity, and result 1 (confirm) repeats the request
        // recorded in requestType.
        final TwoButtonDialog dialog = new TwoButtonDialog(this, msg, getString(R.string.str_cancel), getString(R.string.str_btn_sure));
        dialog.setCancelable(false);
        dialog.show();
        dialog.setCallback(new TwoButtonDialog.ResultCallback() {
            public void onResult(int result) {
                switch (result) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        if (requestType == 101) {
                            // A retry of the configuration load also reloads the notice if it
                            // never arrived, otherwise it reloads the rule HTML.
                            fetchRewardList();
                            if (TextUtils.isEmpty(noticeText)) {
                                fetchNotice();
                            } else if (!TextUtils.isEmpty(ruleContent)) {
                                loadRuleHtml(ruleContent);
                            }
                        } else if (requestType == 102) {
                            requestDraw();
                        }
                        break;
                }
            }
        });
    }
    //活动纪录
    public class RewardRecordAdapter extends RecyclerView.Adapter<RewardRecordAdapter.RecordViewHolder> {
        private final Context context;

        public RewardRecordAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_roulette_record_wt, parent, false);
            return new RecordViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            RewardRecord transactionInfo = rewardRecordList.get(position);
            holder.usernameView.setText(transactionInfo.getUsername());
            holder.winView.setText(transactionInfo.getWin());
            holder.timeView.setText(transactionInfo.getCreateTime());
        }

        @Override
        public int getItemCount() {
            // Reports zero until the first record page creates the list.
            return rewardRecordList == null ? 0 : rewardRecordList.size();
        }

        /**
         * Looks up the three text views once per inflated row so binding only sets text.
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {
            final private AppCompatTextView usernameView;

            final private AppCompatTextView winView;

            final private AppCompatTextView timeView;

            public RecordViewHolder(View itemView) {
                super(itemView);
                usernameView = itemView.findViewById(R.id.tvUserName);
                winView = itemView.findViewById(R.id.tvUserBingo);
                timeView = itemView.findViewById(R.id.tvBingoTime);
            }
        }
    }
}
