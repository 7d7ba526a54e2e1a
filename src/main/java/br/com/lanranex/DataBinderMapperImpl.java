/*
 * Maps layout resource ids and layout tags to the data binding classes of six layouts in this
 * module. A static table turns each R.layout id into a local code from 1 to 6. getDataBinder
 * switches on that code, then picks the binding class by the root view's tag string, so that
 * "layout/" and "layout-land/" variants of the same layout get different classes. getLayoutId goes
 * the other way, from a tag to a layout id. convertBrIdToString names binding variable ids, and
 * collectDependencies returns the mappers of two further modules.
 */
package br.com.lanranex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.databinding.FragmentInnerCaptureBindingImpl;
import br.com.lanranex.databinding.FragmentInnerReaderBindingImpl;
import br.com.lanranex.databinding.FragmentPinpadSimulatorPairingBindingImpl;
import br.com.lanranex.databinding.FragmentPinpadSimulatorPairingBindingLandImpl;
import br.com.lanranex.databinding.FragmentReaderBindingImpl;
import br.com.lanranex.databinding.FragmentValueBindingImpl;
import br.com.lanranex.databinding.FragmentValueBindingLandImpl;
import br.com.lanranex.databinding.InnerPinFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this module does not know.
   */
  private static final int LAYOUT_FRAGMENTINNERCAPTURE = 1;

  private static final int LAYOUT_FRAGMENTINNERREADER = 2;

  private static final int LAYOUT_FRAGMENTPINPADSIMULATORPAIRING = 3;

  private static final int LAYOUT_FRAGMENTREADER = 4;

  private static final int LAYOUT_FRAGMENTVALUE = 5;

  private static final int LAYOUT_INNERPINFRAGMENT = 6;

  /**
   * One entry per layout. Two layouts have landscape variants, but each variant shares the layout
   * id of its portrait form.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.fragment_inner_capture, LAYOUT_FRAGMENTINNERCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.fragment_inner_reader, LAYOUT_FRAGMENTINNERREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.fragment_pinpad_simulator_pairing, LAYOUT_FRAGMENTPINPADSIMULATORPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.fragment_reader, LAYOUT_FRAGMENTREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.fragment_value, LAYOUT_FRAGMENTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.lanranex.R.layout.inner_pin_fragment, LAYOUT_INNERPINFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent here, so get gives 0, the switch is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what tells portrait and landscape variants apart. A root with no tag cannot be
      // matched to a class, so it fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINNERCAPTURE: {
          if ("layout/fragment_inner_capture_0".equals(tag)) {
            return new FragmentInnerCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINNERREADER: {
          if ("layout/fragment_inner_reader_0".equals(tag)) {
            return new FragmentInnerReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINPADSIMULATORPAIRING: {
          if ("layout/fragment_pinpad_simulator_pairing_0".equals(tag)) {
            return new FragmentPinpadSimulatorPairingBindingImpl(component, view);
          }
          // Landscape variant of the pairing layout. The tags are distinct strings, so the order
          // of these checks does not change the result.
          if ("layout-land/fragment_pinpad_simulator_pairing_0".equals(tag)) {
            return new FragmentPinpadSimulatorPairingBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pinpad_simulator_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADER: {
          if ("layout/fragment_reader_0".equals(tag)) {
            return new FragmentReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVALUE: {
          if ("layout-land/fragment_value_0".equals(tag)) {
            return new FragmentValueBindingLandImpl(component, view);
          }
          if ("layout/fragment_value_0".equals(tag)) {
            return new FragmentValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_value is invalid. Received: " + tag);
        }
        case  LAYOUT_INNERPINFRAGMENT: {
          if ("layout/inner_pin_fragment_0".equals(tag)) {
            return new InnerPinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inner_pin_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With an empty or null array the result is null. Otherwise only the first view's tag is
    // checked, and no layout is matched, so known ids also yield null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Both variant tags of a layout lead to the same id. For example,
    // "layout-land/fragment_value_0" and "layout/fragment_value_0" both give
    // R.layout.fragment_value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 2 have names here. Any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The androidx base adapters mapper comes first, then the other module's mapper. Each call
    // builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.talrezo.ppcompandroid.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is filled by class initialization the first time sKeys is
   * read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "currPaymentType");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Eight tags for six layouts, because two layouts also have a landscape tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_inner_capture_0", br.com.lanranex.R.layout.fragment_inner_capture);
      sKeys.put("layout/fragment_inner_reader_0", br.com.lanranex.R.layout.fragment_inner_reader);
      sKeys.put("layout/fragment_pinpad_simulator_pairing_0", br.com.lanranex.R.layout.fragment_pinpad_simulator_pairing);
      sKeys.put("layout-land/fragment_pinpad_simulator_pairing_0", br.com.lanranex.R.layout.fragment_pinpad_simulator_pairing);
      sKeys.put("layout/fragment_reader_0", br.com.lanranex.R.layout.fragment_reader);
      sKeys.put("layout-land/fragment_value_0", br.com.lanranex.R.layout.fragment_value);
      sKeys.put("layout/fragment_value_0", br.com.lanranex.R.layout.fragment_value);
      sKeys.put("layout/inner_pin_fragment_0", br.com.lanranex.R.layout.inner_pin_fragment);
    }
  }
}
