/*
 * Callback that receives the loading-more and loading-finished flags together.
 */
package app.refresh.listener;

public interface DualFlagListener {
    void onFlagsChanged(boolean isLoadingMore, boolean isLoadingFinished);
}
