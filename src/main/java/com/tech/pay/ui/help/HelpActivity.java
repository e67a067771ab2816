/*
 * Loads help groups from the server, flattens them into one list and shows it in a RecyclerView.
 * Tapping a row opens its link in WebViewActivity, and the customer-service bar opens
 * KefuChatActivity. The network callback builds the list. It marks the first row of each group so
 * that the adapter can draw that group's header above it. A new adapter is installed only after a
 * successful response.
 */
package com.tech.pay.ui.help;

import app.ui.binding.ActivityHelpBinding;
import app.ui.binding.HelpCategoryItemBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.help.bean.HelpCategoryResp;
import com.tech.pay.ui.help.bean.HelpResp;
import com.tech.pay.ui.home.WebViewActivity;
import com.tech.pay.ui.mine.act.KefuChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;
import callback.StringCallback;

public class HelpActivity extends WalletSupportActivity {
    public ActivityHelpBinding binding;

    /**
     * Adapter over the flattened rows; each row's header or divider layout comes from the isTitle
     * and titleName fields set in loadHelpList.
     */
    public class HelpCategoryAdapter extends RecyclerView.Adapter<HelpCategoryAdapter.HelpItemViewHolder> {
        public final List<HelpCategoryResp> items;
        public ValueCallback2<HelpCategoryResp> listener;

        public HelpCategoryAdapter(List<HelpCategoryResp> items) {
            this.items = items;
        }

        /**
         * Forwards a row tap to the listener with 0 as the third argument. setOnItemClickListener
         * must be called before any row can be tapped.
         */
        public final void dispatchClick(HelpCategoryResp item, int position, View view) {
            listener.onResult(item, position, 0);
        }

        public void setOnItemClickListener(ValueCallback2<HelpCategoryResp> listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public HelpItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HelpItemViewHolder(HelpCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HelpItemViewHolder holder, int position) {
            HelpCategoryResp item = items.get(position);
            holder.bindData(item);
            // item and position are captured when the row is bound, so the click reports the
            // values from that bind.
            holder.itemView.setOnClickListener(v -> dispatchClick(item, position, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class HelpItemViewHolder extends RecyclerView.ViewHolder {
            public HelpCategoryItemBinding binding;

            public HelpItemViewHolder(HelpCategoryItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * A row flagged isTitle shows the top line and the group header with its name. Any
             * other row hides both and shows the bottom line.
             */
            public final void bindData(HelpCategoryResp data) {
                binding.categoryText.setText(data.title);
                if (data.isTitle) {
                    binding.topLineView.setVisibility(View.VISIBLE);
                    binding.helpTitleText.setVisibility(View.VISIBLE);
                    binding.bottomLineView.setVisibility(View.GONE);
                    binding.helpTitleText.setText(data.titleName);
                } else {
                    binding.topLineView.setVisibility(View.GONE);
                    binding.helpTitleText.setVisibility(View.GONE);
                    binding.bottomLineView.setVisibility(View.VISIBLE);
                    // The header text is cleared because holders are recycled; otherwise a reused
                    // holder would keep the group name from a row it showed earlier.
                    binding.helpTitleText.setText("");
                }
            }
        }
    }

    /**
     * binding must be inflated and set as the content view first, because each init step below
     * reads views from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.fitToolbar(this, binding.toolbar);
        StatusBarHelper.setLightMode(this);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // The customer-service bar is wired here; the help rows get their click listener only once
        // the list has loaded.
        binding.llCustomServer.setOnClickListener(this::openKefuChat);
    }

    private void initData() {
        loadHelpList();
    }

    //******************* Http API ********************/
    public final void loadHelpList() {
        startLoadingAnim();
        // create url
        String url = ApiConfig.apiAddress + "article/category/help-list";

        // add params
        HashMap<String, String> params = new HashMap<>();

        HttpRequestBuilder
                .postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every outcome stops the loading animation before it reports or renders
                        // anything.
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String body, int id) {
                        cancelLoadingAnim();
                        // The TypeToken keeps the generic List<HelpResp> type so that Gson can
                        // build the nested rows.
                        BaseResponse<List<HelpResp>> resp = new Gson().fromJson(body, new TypeToken<BaseResponse<List<HelpResp>>>(){}.getType());
                        // errcode 0 means success; any other code is passed with errmsg to the
                        // shared error handler.
                        if (resp.errcode == 0) {
                            List<HelpCategoryResp> categories = new ArrayList<>();
                            // Flattens the groups in server order. For groups A [x, y] and B [z]
                            // the list becomes x (header A), y (A), z (header B). The server's row
                            // objects are changed in place and reused as adapter items.
                            if (resp.data.size() > 0) {
                                for (int i = 0;i < resp.data.size();i++) {
                                    // A group with an empty list adds no rows, so its name never
                                    // appears.
                                    if (resp.data.get(i).list.size() > 0) {
                                        for (int j = 0;j < resp.data.get(i).list.size();j++) {
                                            if (j == 0) {
                                                resp.data.get(i).list.get(j).isTitle = true;
                                            } else {
                                                resp.data.get(i).list.get(j).isTitle = false;
                                            }
                                            resp.data.get(i).list.get(j).titleName = resp.data.get(i).name;
                                            categories.add(resp.data.get(i).list.get(j));
                                        }
                                    }
                                }
                            }
                            // Each successful load replaces the RecyclerView's adapter with a new
                            // one built from the fresh list.
                            HelpCategoryAdapter adapter = new HelpCategoryAdapter(categories);
                            adapter.setOnItemClickListener((item, position, vt) -> {
                                // Opens the row's link through createIntent, which passes an empty
                                // title, so the web page's own title fills the toolbar.
                                startActivity(WebViewActivity.createIntent(mContext, item.link));
                            });
                            binding.recyclerView.setAdapter(adapter);
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    private void openKefuChat(View view) {
        Intent intent = KefuChatActivity.createIntent(mContext);
        startActivity(intent);
    }
}
