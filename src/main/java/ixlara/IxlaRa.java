/*
 * Static one-line helpers that either construct a platform object or forward a single call to an
 * Android or Material Components view, so callers reach these APIs through one class. Each method
 * returns the delegate's result or nothing and adds no checks of its own; the three mark methods
 * have empty bodies.
 */
package ixlara;

import android.app.job.JobInfo;
import android.content.res.loader.ResourcesLoader;
import android.net.Uri;
import android.util.ArraySet;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import dalvik.system.DelegateLastClassLoader;

public final class IxlaRa {

    public static void markApiHelper() {
    }

    /**
     * Builds a JobInfo content-trigger descriptor for the given URI and flags.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    /**
     * Returns a class loader that looks for classes in dexPath before asking the parent, the
     * reverse of the usual parent-first order.
     */
    public static DelegateLastClassLoader createDelegateLastClassLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static <E> ArraySet<E> createArraySet() {
        return new ArraySet<>();
    }

    public static void markApiHelperAuto() {
    }

    /**
     * Returns the insets of the snackbar layout's root window; the platform returns null while the
     * view is not attached.
     */
    public static WindowInsets getRootWindowInsets(BaseTransientBottomBar.SnackbarBaseLayout view) {
        return view.getRootWindowInsets();
    }

    /**
     * Sets the ambient shadow colour the bar uses when it casts an elevation shadow.
     */
    public static void setOutlineAmbientShadowColor(BottomAppBar view, int color) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void markApiHelperSpot() {
    }

    /**
     * Spot-shadow counterpart of setOutlineAmbientShadowColor.
     */
    public static void setOutlineSpotShadowColor(BottomAppBar view, int color) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void setDefaultFocusHighlightEnabled(NavigationBarItemView view, boolean enabled) {
        view.setDefaultFocusHighlightEnabled(enabled);
    }

    public static void setKeyboardNavigationCluster(AppBarLayout view, boolean keyboardNavCluster) {
        view.setKeyboardNavigationCluster(keyboardNavCluster);
    }

    /**
     * Both autofill methods hand the request to the TextInputLayout's own implementation with the
     * same structure and flags.
     */
    public static void onProvideAutofillStructure(TextInputLayout view, ViewStructure structure, int flags) {
        view.onProvideAutofillStructure(structure, flags);
    }

    public static AutofillId getAutofillId(TextInputLayout view) {
        return view.getAutofillId();
    }

    public static void onProvideAutofillVirtualStructure(TextInputLayout view, ViewStructure structure, int flags) {
        view.onProvideAutofillVirtualStructure(structure, flags);
    }
}
