/*
 * The app implements this so the native side can drive the screen. MenuStart returns flags to the
 * caller through the AtomicLong. MenuShow receives the option list and iOptSel, and returns an
 * int.
 */
package br.com.alvonia.gpos780.ppcomp;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Display callbacks the native library calls through PPCompBase: clear, text with flags, and the
 * two menu steps.
 */
public interface IPPCompDSPCallbacks {

    void Clear();

    void Text(long lFlags, String sTxt1, String sTxt2);

    int MenuStart(String sTitle, AtomicLong lpFlags);

    int MenuShow(long lFlags, List<String> saOpts, int iOptSel);
}
