/*
 * Lists the customer service chats and opens the chosen one. On create it reads an optional order
 * number from the intent and posts the user's token to the chat list endpoint. On success it fills
 * a RecyclerView through KefuAdapter, or shows the empty text when the list is empty. Tapping an
 * item opens KefuChatActivity with that item's URL and the order number from the intent.
 */
package com.tech.pay.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.bean.KefuInfo;

import app.kefu.KefuAdapter;
import app.ui.binding.CustomerServiceBinding;
import app.prefs.UserPrefs;
import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import http.HttpRequestBuilder;
import callback.StringCallback;

public class KefuActivity extends BaseWalletActivity {
    public CustomerServiceBinding binding;
    /**
     * Taken from the "order_num" extra; getStringExtra gives null when the extra is missing, and
     * the value is passed on unchanged to every chat opened.
     */
    public String orderNum;

    /**
     * Builds an intent without an order number, so orderNum is null for chats opened this way.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, KefuActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomerServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setLightMode(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        orderNum = getIntent().getStringExtra("order_num");
        initData();
    }

    private void initData() {
        loadChatList();
    }

    public final void loadChatList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "app/chat/list";
        Map<String, Object> data = new HashMap<>();
        // The token goes in the JSON body rather than in a header.
        data.put("token", UserPrefs.getInstance().getToken());
        HttpRequestBuilder.postString().content(JSON.toJSONString(data))
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // The data is parsed as a list of KefuInfo; errcode 0 shows it, and any
                        // other code goes to the error handler.
                        BaseResponse<List<KefuInfo>> resp = JSON.parseObject(response, new TypeReference<BaseResponse<List<KefuInfo>>>() {
                        });
                        if (0 == resp.errcode) {
                            showChatList(resp.data);
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    public final void showChatList(List<KefuInfo> chatList) {
        // An empty list hides the RecyclerView and shows the empty text; otherwise the reverse.
        if (chatList.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each successful load and replaces the previous one.
            KefuAdapter adapter = new KefuAdapter(chatList);
            // Position and type are ignored; any item opens its own url with the screen's
            // orderNum.
            adapter.setOnItemClickListener((item, position, type) -> {
                startActivity(KefuChatActivity.createIntentWithUrl(mContext, item.url, orderNum));
            });
            binding.recyclerView.setAdapter(adapter);
        }
    }
}
