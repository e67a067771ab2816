// Stands in for the Android Support Library class of the same name, which SmartRefreshLayout 2.x only
// tests views against (instanceof) and calls on such a view: no app view is one, so it is never made.
package android.support.v7.widget;

public abstract class RecyclerView extends android.view.ViewGroup {
    private RecyclerView() {
        super(null);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
