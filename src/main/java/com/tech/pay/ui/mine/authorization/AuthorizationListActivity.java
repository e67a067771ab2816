/*
 * Fetches the user's authorization records and lists them, with each row opening
 * AuthorizationBindActivity for that record. onCreate sets up the toolbar and then calls loadList.
 * The response either reveals the empty-state text or fills the recycler view and the
 * bound-platform count.
 */
package com.tech.pay.ui.mine.authorization;

import android.os.Bundle;
import android.view.View;

import adapter.AuthorizationListAdapter;
import app.ui.binding.AuthorizationListBinding;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.bean.AuthorizationListResp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

import app.prefs.UserPrefs;

/**
 * 授权列表
 */
public class AuthorizationListActivity extends BaseWalletActivity {

    public AuthorizationListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthorizationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.fitToolbar(this, binding.toolbar.toolbar);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText("授权列表");
    }

    private void initData() {

        loadList();
    }

    private void initView() {

    }

    public final void loadList() {
        startLoadingAnim();
        // The request body is the empty map serialized as "{}", so no filter or paging is sent.
        String url = ApiConfig.apiAddress + "member/auth/get-list";

        Map<String, Object> params = new HashMap<>();

        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoadingAnim();
                                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                cancelLoadingAnim();
                                // The TypeToken keeps List<AuthorizationListResp>, so Gson builds
                                // typed list elements rather than maps.
                                Type clazz = new TypeToken<BaseResponse<List<AuthorizationListResp>>>() {
                                }.getType();
                                BaseResponse<List<AuthorizationListResp>> resp = new Gson().fromJson(response, clazz);
                                if (resp.errcode == 0) {
                                    List<AuthorizationListResp> list = resp.data;
                                    // An empty list only reveals the empty text; the content
                                    // layout and the adapter are left untouched.
                                    if (list.isEmpty()) {
                                        binding.emptyText.setVisibility(View.VISIBLE);

                                    } else {
                                        binding.contentLayout.setVisibility(View.VISIBLE);
                                        // A new adapter is built on each successful load and is
                                        // given the list as returned.
                                        AuthorizationListAdapter adapter = new AuthorizationListAdapter(list);
                                        adapter.setOnItemClickListener((data, position, itemId) -> onItemClick(data, position, itemId));
                                        binding.recyclerView.setAdapter(adapter);
                                        // The count is read from UserPrefs rather than counted
                                        // from this list.
                                        binding.bindCountText.setText(String.format("已授权绑定游戏平台个数：%s个", UserPrefs.getInstance().getBindCount()));
                                    }
                                } else {
                                    // A non-zero errcode shows the server code and message, while
                                    // a transport failure is handled in onError with a login
                                    // check.
                                    ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                                }
                            }


                            // Declared inside the callback, so the adapter's click lambda above
                            // resolves to this method; it opens the detail screen with the row's
                            // id.
                            public final void onItemClick(AuthorizationListResp data, int position, int id) {
                                //跳转到详情
                                startActivity(AuthorizationBindActivity.createIntent(mContext, data.id));
                            }
                        });
    }


}
