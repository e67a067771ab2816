package app.trading.buy;

/** What InputPopupWindow hands its host when the order number filter is confirmed. */
public interface InputListener {
    void onInput(String orderNumber);
}
