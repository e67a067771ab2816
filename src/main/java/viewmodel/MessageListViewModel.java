/*
 * Keeps the message screen's loaded list, paging and selection, and sends its list, read and
 * delete requests through one post helper. post sets Init, sends the parameters as JSON, and maps
 * the reply through a Reader to a code, where 0 means Success. The list and PageBean are changed
 * in place, and loadMessages reads page_current to choose the next page. Every selection change
 * replaces the id list with a new one, and read and delete send the current selection.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.Result2;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.message.bean.MessageResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.StringCallback;
import http.HttpRequestBuilder;
import okhttp3.Call;
import pay.support.ApiConfig;

/**
 * The message list's data: the loaded pages, the select mode and the selected ids, and the loading,
 * read and delete calls through the message/message paths. Each call's progress goes out as a
 * Result2 (Init, then Success or Error whose message is the errcode, or the exception's message).
 */
public class MessageListViewModel extends ViewModel {
    public static final int PAGE_COUNT = 20;

    /**
     * This is the same instance getMessages returns. Loads change it in place without notifying
     * anyone, so observers learn of new data from listState.
     */
    private final List<MessageResp> messages = new ArrayList<>();
    /**
     * Holds the paging the next load reads: after pages 1 and 2, page_current is 2 and the next
     * call asks for page 3. Reloading from the start needs page_current set so that page_current +
     * 1 is 1, because the list is cleared only on page 1.
     */
    private final BaseResponse.PageBean pageInfo = new BaseResponse.PageBean();
    private final MutableLiveData<Result2> listState = new MutableLiveData<>();
    private final MutableLiveData<Result2> deleteState = new MutableLiveData<>();
    private final MutableLiveData<Result2> readState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectMode = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> selectAll = new MutableLiveData<>(false);
    /**
     * Starts as an empty list, and each method below sets a new copy. So getValue is not null
     * here, and a list already handed to observers is not changed later.
     */
    private final MutableLiveData<List<String>> selectedIds = new MutableLiveData<>(new ArrayList<>());

    public List<MessageResp> getMessages() { return messages; }
    public BaseResponse.PageBean getPageInfo() { return pageInfo; }
    public LiveData<Result2> getListState() { return listState; }
    public LiveData<Result2> getDeleteState() { return deleteState; }
    public LiveData<Result2> getReadState() { return readState; }
    public LiveData<Boolean> getSelectMode() { return selectMode; }
    public LiveData<Boolean> getSelectAll() { return selectAll; }
    public LiveData<List<String>> getSelectedIds() { return selectedIds; }

    public void setSelectMode(boolean on) { selectMode.setValue(on); }
    public void setSelectAll(boolean on) { selectAll.setValue(on); }

    public void addSelectedId(String id) {
        List<String> ids = new ArrayList<>(selectedIds.getValue());
        if (!ids.contains(id)) ids.add(id);
        selectedIds.setValue(ids);
    }

    /**
     * Ids already held, or repeated within add, are skipped: [a] plus [a, b, b] gives [a, b].
     */
    public void addSelectedIds(List<String> add) {
        List<String> ids = new ArrayList<>(selectedIds.getValue());
        for (String id : add) if (!ids.contains(id)) ids.add(id);
        selectedIds.setValue(ids);
    }

    /**
     * An id not in the list leaves it unchanged but still sets a new value.
     */
    public void removeSelectedId(String id) {
        List<String> ids = new ArrayList<>(selectedIds.getValue());
        ids.remove(id);
        selectedIds.setValue(ids);
    }

    public void clearSelected() { selectedIds.setValue(new ArrayList<>()); }

    /** The page after page_current; page 1 replaces what was loaded. */
    public void loadMessages() {
        int page = pageInfo.page_current + 1;
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("page_count", PAGE_COUNT);
        post("message/message/list", param, listState, response -> {
            // Invalid JSON throws a RuntimeException here, and an empty reply throws one on
            // resp.errcode; post turns either into code -1.
            BaseResponse<List<MessageResp>> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<List<MessageResp>>>() {}.getType());
            if (resp.errcode != 0) return resp.errcode;
            // Clearing only after a successful reply keeps the old list when a reload fails.
            if (page == 1) messages.clear();
            if (resp.data != null) messages.addAll(resp.data);
            if (resp.page != null) {
                pageInfo.page_current = resp.page.page_current;
                pageInfo.page_size = resp.page.page_size;
                pageInfo.total_count = resp.page.total_count;
                pageInfo.total_page = resp.page.total_page;
            } else {
                // With no page block, the loaded page is treated as the last: loading page 3 sets
                // both page_current and total_page to 3.
                pageInfo.page_current = pageInfo.total_page = page;
            }
            return 0;
        });
    }

    /** Marks the selected messages read: {id: "id1,id2"}. */
    public void markSelectedAsRead() {
        post("message/message/read", idsParam(), readState, this::errcode);
    }

    /** Deletes the selected messages: {id: "id1,id2"}. */
    public void deleteSelected() {
        post("message/message/delete", idsParam(), deleteState, this::errcode);
    }

    private Map<String, Object> idsParam() {
        Map<String, Object> param = new HashMap<>();
        // Ids are sent in selection order, comma-joined: ["7", "9"] sends "7,9".
        param.put("id", String.join(",", selectedIds.getValue()));
        return param;
    }

    private int errcode(String response) {
        // fastjson's getIntValue gives 0 for a missing errcode, so such a reply counts as success.
        // A body that is not a JSON object throws and becomes -1.
        return JSON.parseObject(response).getIntValue("errcode");
    }

    private interface Reader {
        int read(String response);
    }

    private void post(String path, Map<String, Object> param, MutableLiveData<Result2> state, Reader reader) {
        // Init is set before the request is sent. setValue must run on the main thread, so these
        // methods must be called from it.
        state.setValue(new Result2.Init<>(null));
        HttpRequestBuilder.postString()
                .url(ApiConfig.apiAddress + path)
                .tag(this)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null".
                        state.setValue(new Result2.Error<>(null, String.valueOf(e.getMessage()), null, null));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        int code;
                        try {
                            // Only RuntimeExceptions from the reader are caught, and they become
                            // code -1.
                            code = reader.read(response);
                        } catch (RuntimeException e) {
                            code = -1;
                        }
                        // Success carries the raw body; Error carries the code both as text and as
                        // its number.
                        if (code == 0) state.setValue(new Result2.Success<>(response));
                        else state.setValue(new Result2.Error<>(null, String.valueOf(code), null, code));
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Matches tag(this) in post, so requests still pending when the model is cleared are
        // cancelled.
        HttpRequestBuilder.getInstance().cancelTag(this);
    }
}
