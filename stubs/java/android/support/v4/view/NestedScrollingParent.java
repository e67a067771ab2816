// Stands in for the Android Support Library class of the same name, which SmartRefreshLayout 2.x (built
// against the support library; no jetifier under Maven) links to: here it is the androidx class.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
