/*
 * Concrete binding for inner_pin_fragment, which has no variables and no expressions. The
 * constructor lets mapBindings walk the view tree into a four-slot array (slot 0 is the root,
 * slots 1 to 3 follow sViewsWithIds), then passes the children to the base class. A dirty flag
 * marks whether a rebind is pending, and executeBindings only clears it.
 */
package br.com.lanranex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.R;
import br.com.lanranex.ui.keyboard.KeyboardView;

import com.google.android.material.textview.MaterialTextView;

public class InnerPinFragmentBindingImpl extends InnerPinFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Index 0 is reserved for the root, so the three ids take 1 to 3, which is why mapBindings is
   * asked for 4 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.digits, 1);
    sViewsWithIds.put(R.id.divisor, 2);
    sViewsWithIds.put(R.id.keyboardArea, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public InnerPinFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private InnerPinFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (View) bindings[2]
        , (KeyboardView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag that the mapper read, then setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every call returns true and changes no state.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that invalidateAll uses, so hasPendingBindings turns false
      // only after a binding pass.
      mDirtyFlags = 0;
    }
  }
}
