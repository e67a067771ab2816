// Stands in for the Android Support Library class of the same name, which SmartRefreshLayout 2.x only
// tests views against (instanceof) and calls on such a view: no app view is one, so it is never made.
package android.support.design.widget;

public abstract class AppBarLayout extends android.widget.LinearLayout {
    private AppBarLayout() {
        super(null);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
