/*
 * Lets the user change their avatar and nickname. On open it fills the avatar image and nickname
 * field from UserPrefs, and tapping the avatar area opens an image picker whose chosen file path
 * arrives in onActivityResult and goes to uploadAvatar. A successful upload stores the returned
 * PictureBean in picture and calls loadPicture, which asks the server for a display URL, keeps it
 * in avatarUrl and shows it. The confirm button calls updateNickname, which sends the nickname
 * plus the picture fields if an upload succeeded; on success it writes both back to UserPrefs and
 * finishes with RESULT_OK.
 */
package com.tech.pay.ui.mine.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.prefs.UserPrefs;
import app.ui.binding.UserInfoBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.PictureBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import pay.support.KeyboardUtils;

import okhttp3.Call;

import image.ImagePicker;
import image.ImageLoader2;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class UserInfoActivity extends WalletSupportActivity {
    /**
     * Inflated in onCreate before initActionBar and initView run, since both read views through
     * it; the network callbacks also reach the views through it.
     */
    public UserInfoBinding binding;

    /**
     * Server-side identity of the last successfully uploaded avatar; it stays null until an upload
     * succeeds, and updateNickname sends avatar fields only when it is non-null.
     */
    public PictureBean picture;
    /**
     * Display URL returned by the show endpoint for picture; updateNickname copies it into
     * UserPrefs only when it is non-empty.
     */
    public String avatarUrl;

    /**
     * Uses binding.toolbar as the action bar with an up arrow and no title, then sets up the
     * status bar and adds a status bar view for the toolbar.
     */
    private void initActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initActionBar();
        initView();
        initData();
    }

    private void initView() {
        // The stored avatar is loaded only when non-empty; otherwise the image view keeps what the
        // layout shows.
        if(!TextUtils.isEmpty(UserPrefs.getInstance().getAvatar())) {
            String avatar = UserPrefs.getInstance().getAvatar();
            ImageLoader2.load(this, binding.avatarImage, avatar);
        }
        binding.nicknameEditText.setText(UserPrefs.getInstance().getNickname());

        binding.avatarChoseLayout.setOnClickListener(this::onAvatarClick);

        // An empty nickname stops here with a toast and sends no request; otherwise the keyboard
        // is hidden before the request starts.
        binding.confirmButton.setOnClickListener((v) -> {
            String nickname = binding.nicknameEditText.getText().toString();
            if(TextUtils.isEmpty(nickname)) {
                Toast.makeText(this, com.qn.app.wallet.R.string.input_nickname, Toast.LENGTH_SHORT).show();
                return;
            }
            KeyboardUtils.hideKeyboard(this, binding.nicknameEditText);
            updateNickname(nickname);
        });
    }

    private void onAvatarClick(View view) {
        // 选择头像
        openPicker();
    }

    public final void openPicker() {
        // Results come back to onActivityResult under ImagePicker.REQUEST_CODE.
        new ImagePicker(true, 1, 1, 800, 800).start(this);
    }

    private void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, non-OK results and null intents are ignored, and only
        // the first selected item is used.
        if(resultCode == RESULT_OK && data != null) {
            if(requestCode == ImagePicker.REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if(selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    String url;
                    // 是否开启了裁剪 cut == true 且 没有压缩 isCompress == false 需要取裁剪的路径
                    if(media.isCut() && !media.isCompressed()) {
                        url = media.getCutPath();
                    }else if(!media.isCut() && !media.isCompressed()) {
                        // 原始文件路径
                        url = media.getPath();
                    }else {
                        // 压缩过,或者裁剪同时压缩过,最终取压缩后的地址
                        url = media.getCompressPath();
                    }
                    // url here holds a local file path, which uploadAvatar wraps in a File.
                    uploadAvatar(url);
                }
            }
        }
    }

    public final void uploadAvatar(String localFile) {
        // The loading animation is cancelled in both callbacks, so each outcome clears it.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "uploads/upload/start";
        File file = new File(localFile);
        // Multipart form POST with type=1 and the file under the "filename" field; tag(this) ties
        // the request to this activity.
        HttpRequestBuilder.postForm()
                .url(url)
                .tag(this)
                .addParam("type", 1)
                .addFile("filename", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(UserInfoActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<PictureBean> resp = JSON.parseObject(response, new TypeReference<BaseResp<PictureBean>>(){});
                        // errcode 0 means success; any other code is shown through ErrorHandler
                        // with the server message, and picture keeps its previous value.
                        if(resp.errcode == 0) {
                            // picture is set before the display URL is fetched, so even if
                            // loadPicture fails, a later nickname update still sends this upload's
                            // fields.
                            picture = resp.data;
                            loadPicture(picture);
                        }else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * Sends the four identifying fields of an uploaded picture as a JSON body to the show
     * endpoint, and on errcode 0 with non-empty data treats data as the image URL.
     */
    public final void loadPicture(PictureBean picture) {
        String url = ApiConfig.apiAddress + "uploads/upload/show";
        Map<String, Object> data = new HashMap<>();
        data.put("type", picture.type);
        data.put("date", picture.date);
        data.put("md5", picture.md5);
        data.put("ext", picture.ext);
        HttpRequestBuilder.postString()
                .url(url)
                .content(JSON.toJSONString(data))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a short toast; avatarUrl and the displayed
                        // image stay as they were.
                        Toast.makeText(UserInfoActivity.this, "load fail", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>(){});
                        if(resp.errcode == 0 && !TextUtils.isEmpty(resp.data)) {
                            // The avatarUrl set here is what updateNickname later saves to
                            // UserPrefs.
                            avatarUrl = resp.data;
                            ImageLoader2.load(UserInfoActivity.this, binding.avatarImage, avatarUrl);
                        }else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * 更新用户昵称
     */
    public final void updateNickname(final String newName) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/edit-user";
        // The body is a JSON object: after an upload it holds type, date, md5, ext and nickname,
        // for example nickname "Tom" plus the four picture fields; without an upload it is just
        // {"nickname":"Tom"}.
        Map<String, Object> data = new HashMap<>();
        if(this.picture != null) {
            data.put("type", picture.type);
            data.put("date", picture.date);
            data.put("md5", picture.md5);
            data.put("ext", picture.ext);
        }
        data.put("nickname", newName);

        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(data))
                .build()
                .execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(UserInfoActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>(){});
                if(resp.errcode == 0) {
                    Toast.makeText(UserInfoActivity.this, "编辑成功", Toast.LENGTH_LONG).show();
                    // On success the local prefs are updated to match what was sent before the
                    // activity closes.
                    UserPrefs.getInstance().setNickname(newName);

                    // The stored avatar is replaced only if loadPicture produced a URL, so an
                    // upload whose show request failed leaves the saved avatar unchanged.
                    if(!TextUtils.isEmpty(avatarUrl)) {
                        UserPrefs.getInstance().setAvatar(avatarUrl);
                    }

                    // RESULT_OK tells the opener that the profile was edited.
                    setResult(RESULT_OK);

                    finish();
                }else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }
}
