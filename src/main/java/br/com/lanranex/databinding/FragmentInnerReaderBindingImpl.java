/*
 * Implements the card reader data binding. It maps the layout's views by index and tracks pending
 * work in a bitmask: bit 0x1 marks a new payment type and bit 0x2 a full invalidation. Setters set
 * bits and request a rebind. When executeBindings runs, it clears the mask under the same lock and
 * copies currPaymentType into tvCurrentPaymentSelected.
 */
package br.com.lanranex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.lanranex.BR;

import br.com.lanranex.R;

public class FragmentInnerReaderBindingImpl extends FragmentInnerReaderBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is the root LinearLayout, so the
    // count of 5 passed to mapBindings covers the root plus these four views.
    sViewsWithIds.put(R.id.ivCard, 1);
    sViewsWithIds.put(R.id.ivCardGif, 2);
    sViewsWithIds.put(R.id.tvCurrentPaymentSelected, 3);
    sViewsWithIds.put(R.id.tvInstructions, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentInnerReaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentInnerReaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are registered because nothing observable is tracked, which is also why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings writes the initial text even if
    // setCurrPaymentType is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Returns false for any other variable id, so callers can tell this layout does not declare
    // it.
    if (BR.currPaymentType == variableId) {
      setCurrPaymentType((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCurrPaymentType(@Nullable String currPaymentType) {
    this.mCurrPaymentType = currPaymentType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.currPaymentType);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    String currPaymentType = mCurrPaymentType;
    long dirtyFlags;
    // Taking a snapshot and clearing under the lock means a setter that runs during this call sets
    // a fresh bit and triggers another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits: after construction the flags are 0x2, and after
    // setCurrPaymentType("x") they are 0x3 or 0x1, so either case updates the text.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPaymentSelected, currPaymentType);
    }
  }
}
