/*
 * Shows one message that arrives in the launching Intent and, if it is unread, asks the server to
 * mark it read. onCreate inflates the layout, sets up the toolbar and fills the views, and the
 * read request starts from that view setup. On success it sets RESULT_OK with the message id so
 * the caller can update its list; on failure it shows an error. A loading animation covers the
 * request and is cancelled on both outcomes.
 */
package com.tech.pay.ui.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.message.bean.MessageResp;

import app.ui.binding.MessageDetailActivityBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import http.HttpRequestBuilder;
import callback.StringCallback;
import pay.support.ErrorHandler;

public class MessageDetailActivity extends WalletSupportActivity {

    public MessageDetailActivityBinding binding;
    public MessageResp message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, so it is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // Expects a Serializable MessageResp under the "message" extra; without it the views stay
        // empty and no request is sent.
        message = (MessageResp) getIntent().getSerializableExtra("message");
        if (message != null) {
            binding.tvTitle.setText(message.title);
            binding.tvContent.setText(message.content);
            binding.tvType.setText(message.type);
            binding.tvFrom.setText(message.operator);
            binding.tvTime.setText(message.create_time);

            // 标记已读
            if (message.read == 0) {
                markAsRead(message.id);
            }
        }
    }

    private void initData() {

    }

    public final void markAsRead(String messageId) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "message/message/read";
        Map<String, String> map = new HashMap<>();
        map.put("id", messageId);
        // The body is a JSON object with the single key id, for example {"id":"42"}.
        String jsonString = JSON.toJSONString(map);

        HttpRequestBuilder.postString().tag(this)
                .url(url)
                .content(jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int responseCode) {
                        // The animation is cancelled before the error is shown, so the error is
                        // not hidden behind the loading indicator.
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int responseCode) {
                        cancelLoadingAnim();
                        Gson gson = new Gson();
                        // The reply is parsed as a BaseResponse wrapping a list of messages, but
                        // only errcode and errmsg are read.
                        BaseResponse<List<MessageResp>> resp = gson.fromJson(response, new TypeToken<BaseResponse<List<MessageResp>>>() {}.getType());
                        // errcode 0 means success; any other code is shown together with its
                        // message.
                        if (resp.errcode == 0) {
                            // 标记成功，设置返回结果以更新列表状态
                            if (message != null) {
                                Intent intent = new Intent();
                                // Only the id is returned, under the key messageId; if the server
                                // call fails, no result is set.
                                intent.putExtra("messageId", message.id);
                                setResult(RESULT_OK, intent);
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }
}
