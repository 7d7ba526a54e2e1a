/*
 * Binds the landscape variant of the simulator pairing layout, with the same two id views and root
 * as the other variant. mapBindings fills a three-slot array from the inflated tree, and the
 * constructor passes the button and edit text to the shared base class. With no variables or
 * observable fields, binding is only a dirty flag. invalidateAll sets it and requestRebind leads
 * to executeBindings, which clears it.
 */
package br.com.lanranex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.R;

public class FragmentPinpadSimulatorPairingBindingLandImpl extends FragmentPinpadSimulatorPairingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for views with ids; index 0 stays for the root, so the address field is 1 and the
   * pair button 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.etAddress, 1);
    sViewsWithIds.put(R.id.btPair, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1 before any binding
   * runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentPinpadSimulatorPairingBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots cover the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPinpadSimulatorPairingBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot indexes must match sViewsWithIds; swapping them would cast the edit text to Button
    // and throw ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (EditText) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root's tag once mapBindings has consumed it.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be recovered from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or invalidateAll until executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change triggers a rebind; no fields are observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the dirty flag; there are no view values to push.
      mDirtyFlags = 0;
    }
  }
}
