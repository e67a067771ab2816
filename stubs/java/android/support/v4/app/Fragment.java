// Stands in for the Android Support Library class of the same name, which SmartRefreshLayout 2.x only
// tests views against (instanceof) and calls on such a view: no app view is one, so it is never made.
package android.support.v4.app;

public abstract class Fragment {
    private Fragment() {
    }
}
