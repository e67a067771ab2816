package com.tech.pay.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qn.app.wallet.R;
import com.tech.pay.base.Result2;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.ui.message.bean.MessageResp;

import app.ui.binding.ActivityMessageListBinding;

import app.ui.dialog.TwoButtonDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.listener.RefreshLoadListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import statusbar.StatusBarHelper;

import pay.support.ErrorHandler;

import viewmodel.MessageListViewModel;

/**
 * Message list screen. It pages messages in through the view model, offers a select mode for batch
 * read and delete, and updates read dots when a detail screen reports back.
 */
public class MessageListActivity extends WalletSupportActivity {

    public ActivityMessageListBinding binding;
    public MessageListViewModel viewModel;
    public MessageAdapter adapter;

    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMessageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MessageListViewModel.class);

        // 初始化ToolBar
        initActionBar();
        // 初始化视图
        initView();
        // 数据初始化
        initData();
        //订阅监听
        observeViewModel();
    }

    private void initActionBar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // Registering here in onCreate is required, because the activity result API rejects
        // registration once the activity has started.
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onDetailResult);

        // 初始化适配器并设置监听
        adapter = new MessageAdapter();
        adapter.setItemClickListener(this::onItemClick);
        adapter.setCheckListener(this::onItemAction);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, rows rebound after a checkbox toggle or a read change update
        // without animation.
        binding.recyclerView.setItemAnimator(null);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 下拉刷新 - 重置页码并清空数据
                viewModel.getPageInfo().page_current = 0;
                // Resetting the page to 0 and emptying the shared list makes the next load start
                // from the beginning.
                viewModel.getMessages().clear();
                viewModel.loadMessages();
            }

            @Override
            public void onLoad(@NonNull RefreshLayout refreshlayout) {
                // 上拉加载更多
                if (viewModel.getPageInfo().page_current >= viewModel.getPageInfo().total_page) {
                    // 没有更多数据了
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // Another page is requested only while page_current is below total_page; for
                // example, page 3 of 3 stops above.
                viewModel.loadMessages();
            }
        });


        // 编辑按钮点击事件
        binding.tvMsgEdit.setOnClickListener(v -> {
            // A null select-mode value counts as off, so the first tap turns select mode on.
            if (viewModel.getSelectMode().getValue()!=null) {
                viewModel.setSelectMode(!Boolean.TRUE.equals(viewModel.getSelectMode().getValue()));
            }else {
                viewModel.setSelectMode(true);
            }
        });

        // 批量已读按钮
        binding.tvMsgRead.setOnClickListener(v -> {
            // Batch actions do nothing while the selection is null or empty.
            if (viewModel.getSelectedIds().getValue()!=null && !viewModel.getSelectedIds().getValue().isEmpty()) {
                viewModel.markSelectedAsRead();
            }
        });
        // 批量删除按钮
        binding.tvMsgDelete.setOnClickListener(v -> {
            if (viewModel.getSelectedIds().getValue()!=null && !viewModel.getSelectedIds().getValue().isEmpty()) {
                showConfirmDialog(getString(R.string.message_delete_hint));
            }
        });

        // 全选按钮点击事件
        binding.tvMsgSelectAll.setOnClickListener(v -> viewModel.setSelectAll(true));
        // 返回按钮点击事件
        binding.ivMsgBack.setOnClickListener(v -> finish());

    }

    private void initData() {
        // 加载消息列表
        viewModel.loadMessages();
    }

    public final void observeViewModel() {
        // 监听列表数据变化
        viewModel.getListState().observe(this, this::onListState);
        // 选择模式变化
        viewModel.getSelectMode().observe(this, this::onSelectModeChanged);
        // 全选状态监听
        viewModel.getSelectAll().observe(this, this::onSelectAllChanged);
        // 删除状态监听
        viewModel.getDeleteState().observe(this, this::onDeleteState);
        // 标记已读状态监听
        viewModel.getReadState().observe(this, this::onMarkReadState);
        // 选中项变化时更新按钮颜色
        viewModel.getSelectedIds().observe(this, this::updateButtonColors);
    }

    /**
     * 询问对话框点击事件
     *
     * @param perButton 对话框对象
     * @param which     所选下标
     */
    public final void onConfirmResult(TwoButtonDialog perButton, int which) {
        // Button 0 only closes the dialog. Button 1 starts the delete, and its outcome arrives
        // through onDeleteState.
        switch (which) {
            case 0:
                perButton.dismiss();
                break;
            case 1:
                viewModel.deleteSelected();
                break;
        }
    }

    public final void showConfirmDialog(String content) {
        TwoButtonDialog dialog = new TwoButtonDialog(this, content, getString(R.string.str_cancel), getString(R.string.str_btn_sure));
        // Not cancelable, so the dialog can only be closed through one of its buttons.
        dialog.setCancelable(false);
        dialog.show();
        dialog.applyStyle(R.color.color_409eff);
        dialog.setCallback(which -> onConfirmResult(dialog, which));
    }

    public final void onSelectModeChanged(Boolean isSelectMode) {
        // 设置适配器的选择模式
        adapter.setSelectionMode(isSelectMode);

        if (isSelectMode) {
            // 显示多选模式相关信息
            binding.ivMsgBack.setVisibility(View.GONE);
            binding.tvMsgSelectAll.setVisibility(View.VISIBLE);
            binding.llMsgBtnGroup.setVisibility(View.VISIBLE);
            binding.tvMsgEdit.setText(getString(R.string.message_cancel));

        } else {
            // 显示正常模式相关信息
            binding.ivMsgBack.setVisibility(View.VISIBLE);
            binding.tvMsgSelectAll.setVisibility(View.GONE);
            binding.llMsgBtnGroup.setVisibility(View.GONE);
            binding.tvMsgEdit.setText(getString(R.string.message_edit));

            // 清除选择状态
            viewModel.clearSelected();
        }

        // 重置所有项的选中状态
        for (MessageResp message : viewModel.getMessages()) {
            // Every mode switch, entering or leaving, drops all checks.
            message.is_check = false;
        }

        // 更新全选状态
        viewModel.setSelectAll(false);


        // The list is cleared and resubmitted so every row rebinds and its checkbox visibility
        // follows the new selectionMode. Clearing loses the scroll position, so the first visible
        // row and its offset are saved first and reapplied once the new list is committed.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        if (layoutManager != null) {
            // 记住当前第一个可见item的位置
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // 记住这个item的顶部偏移量，确保UI稳定
            View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            int offset = (firstVisibleView == null) ? 0 : firstVisibleView.getTop();

            // 提交新的列表
            adapter.submitList(null); // 清空
            adapter.submitList(new ArrayList<>(viewModel.getMessages()), () -> {
                // 在列表刷新完成后的回调中，恢复到之前记住的位置
                layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, offset);
            });

        }
    }

    public final void onSelectAllChanged(Boolean isSelectedAll) {
        // The selection is cleared first so select-all replaces the ids instead of adding them
        // twice.
        viewModel.clearSelected();
        // 监听并处理全选状态变化
        if (isSelectedAll) {
            // 全选所有项
            viewModel.getMessages().forEach(item -> item.is_check = true);
            List<String> allIds = viewModel.getMessages().stream().map(item -> item.id).collect(Collectors.toList());
            // Ids are only added while the selection value is non-null.
            if (viewModel.getSelectedIds().getValue()!=null) {
                viewModel.addSelectedIds(allIds);
                // 更新按钮颜色
                updateButtonColors(viewModel.getSelectedIds().getValue());
            }
        }
        adapter.submitList(new ArrayList<>(viewModel.getMessages()));
    }

    public final void onItemClick(MessageResp item, int position, int actionType) {

        // The detail screen opens only when select mode is known to be off; a null mode value
        // blocks it.
        if (viewModel.getSelectMode().getValue()!=null && !Boolean.TRUE.equals(viewModel.getSelectMode().getValue())) {
            Intent i = new Intent(MessageListActivity.this, MessageDetailActivity.class);
            i.putExtra("message", item);
            resultLauncher.launch(i);
        }
    }

    public final void onItemAction(MessageResp item, int position, int actionType, boolean isChecked) {
        // 1:选中 2:取消选中
        if (viewModel.getSelectedIds().getValue()!=null) {
            // Values 1 and 2 match what the adapter sends for checked and unchecked. Any other
            // value changes nothing but still refreshes the button colors.
            if (actionType == 1) {
                viewModel.addSelectedId(item.id);
            } else if (actionType == 2) {
                viewModel.removeSelectedId(item.id);
            }
            updateButtonColors(viewModel.getSelectedIds().getValue());
        }
    }

    /**
     * 订阅方法 - 删除
     */
    public final void onDeleteState(Result2 state) {
        if (state instanceof Result2.Error) {
            // 处理错误状态
            cancelLoadingAnim();
            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, ((Result2.Error) state).getMessage());
        } else if (state instanceof Result2.Init) {
            // 显示加载中状态
            startLoadingAnim();
        } else if (state instanceof Result2.Success) {
            // 删除成功后，本地更新UI，移除已删除的项
            removeSelectedItems();
            cancelLoadingAnim();
        }
    }

    /**
     * 订阅方法 - 已读
     */
    public final void onMarkReadState(Result2 state) {
        if (state instanceof Result2.Error) {
            // 处理错误状态
            cancelLoadingAnim();
            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, ((Result2.Error) state).getMessage());
        } else if (state instanceof Result2.Init) {
            // 显示加载中状态
            startLoadingAnim();
        } else if (state instanceof Result2.Success) {
            // 标记已读成功后，在本地更新状态
            markSelectedRead();
            cancelLoadingAnim();
        }
    }

    /**
     * 订阅方法 - 列表
     */
    public final void onListState(Result2 state) {
        if (state instanceof Result2.Error) {
            // 处理错误状态
            cancelLoadingAnim();
            // On failure select mode is left and already loaded rows stay on screen. The empty
            // view appears only if nothing was loaded.
            viewModel.setSelectMode(false);

            binding.emptyView.setVisibility(viewModel.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvMsgEdit.setVisibility(viewModel.getMessages().isEmpty() ? View.GONE : View.VISIBLE);
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();

            if (adapter != null) {
                // 确保适配器中的数据是最新的
                adapter.submitList(new ArrayList<>(viewModel.getMessages()));
            }
            ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, ((Result2.Error) state).getMessage());
        } else if (state instanceof Result2.Init) {
            // 显示加载中状态
            startLoadingAnim();
        } else if (state instanceof Result2.Success) {
            // More pages count as remaining whenever page_current differs from total_page.
            cancelLoadingAnim();
            // 数据加载成功，更新UI
            adapter.submitList(new ArrayList<>(viewModel.getMessages()));

            binding.refreshLayout.finishRefresh();
            // 检查是否还有更多数据
            if (viewModel.getPageInfo().page_current == viewModel.getPageInfo().total_page) {
                // 所有数据都已加载完毕
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            // 检查加载的数据是否为空
            binding.emptyView.setVisibility(viewModel.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
            binding.tvMsgEdit.setVisibility(viewModel.getMessages().isEmpty() ? View.GONE : View.VISIBLE);
            updateUnreadCount();

            // 如果是第一页，滚动到顶部
            if (viewModel.getPageInfo().page_current == 1) {
                // A page_current of 1 means the first page just arrived, so the list jumps back to
                // the top.
                binding.recyclerView.scrollToPosition(0);
            }
        } else {
            // Any other state hides both the empty view and the edit button.
            binding.emptyView.setVisibility(View.GONE);
            binding.tvMsgEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 删除选中项
     */
    public final void removeSelectedItems() {
        if (viewModel.getSelectedIds().getValue()!=null) {
            // The ids are copied into a set for constant-time lookups during the scan.
            Set<String> selectedIds = new HashSet<>(viewModel.getSelectedIds().getValue());
            // 反向遍历移除，避免下标错位
            List<MessageResp> currentList = viewModel.getMessages();
            // Walking backwards means removing index i never shifts the indexes still to be
            // checked.
            for (int i = currentList.size() - 1; i >= 0; i--) {
                if (selectedIds.contains(currentList.get(i).id)) {
                    currentList.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
            viewModel.clearSelected();
            updateUnreadCount();
            // 如果当前列表为空，重新加载
            if (viewModel.getMessages().isEmpty()) {
                // Once every loaded row is deleted, paging restarts from 0 to fetch whatever
                // remains.
                viewModel.getPageInfo().page_current = 0;
                viewModel.loadMessages();
            } else {
                // 刷新当前列表
                adapter.submitList(new ArrayList<>(viewModel.getMessages()));
            }
        }
    }

    /**
     * 标记为已读
     */
    public final void markSelectedRead() {
        if (viewModel.getSelectedIds().getValue()!=null) {
            Set<String> selectedIds = new HashSet<>(viewModel.getSelectedIds().getValue());
            // Selected rows are marked read and unchecked in place, then the selection is cleared.
            for (int i = 0; i < viewModel.getMessages().size(); i++) {
                if (selectedIds.contains(viewModel.getMessages().get(i).id)) {
                    viewModel.getMessages().get(i).read = 1;
                    viewModel.getMessages().get(i).is_check = false; // 标记已读后取消选中状态
                    adapter.notifyItemChanged(i);
                }
            }
            viewModel.clearSelected();
            updateUnreadCount();
        }
    }

    /**
     * 更新按钮颜色
     */
    public final void updateButtonColors(List<String> selectedIds) {
        // selectedIds must not be null here; an empty list greys out both batch buttons.
        if (selectedIds.isEmpty()) {
            binding.tvMsgRead.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_b9b9b9));
            binding.tvMsgDelete.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_b9b9b9));
        } else {
            binding.tvMsgRead.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_409eff));
            binding.tvMsgDelete.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.color_409eff));
        }
    }

    /**
     * 更新未读消息数量的显示。
     */
    public final void updateUnreadCount() {
        // Counts only loaded messages. For example, 3 unread shows "(3)", and none clears the
        // text.
        int unreadCount = 0;
        for (MessageResp message : viewModel.getMessages()) {
            if (message.read == 0) {
                unreadCount++;
            }
        }

        if (unreadCount > 0) {
            String countText = "(" + unreadCount + ")";
            binding.tvUnreadMessage.setText(countText);
        } else {
            binding.tvUnreadMessage.setText("");
        }
    }

    /**
     * 更新item已读状态
     *
     * @param data 回传数据对象
     */
    private void onDetailResult(ActivityResult data) {
        // A row is updated only on RESULT_OK with data, which the detail screen sends after a
        // successful read call.
        if (Activity.RESULT_OK == data.getResultCode() && data.getData() != null) {
            String messageId = data.getData().getStringExtra("messageId");

            // 找到并更新已读状态
            for (int i = 0; i < viewModel.getMessages().size(); i++) {
                MessageResp message = viewModel.getMessages().get(i);
                // Stops at the first row with the returned id, so every loaded message needs a
                // non-null id.
                if (message.id.equals(messageId)) {
                    message.read = 1;
                    adapter.notifyItemChanged(i);
                    updateUnreadCount();
                    break;
                }
            }
        }
    }
}
