/*
 * A LinearLayout that acts as a PIN keypad. init inflates the keypad layout into this view and
 * stores its buttons in public fields. No click listeners are set here. It then registers this
 * view with the shared KeyboardViewPresenterImpl, so the presenter can ask it questions later. The
 * lifecycle and focus overrides only log before deferring to LinearLayout, and isCustomView always
 * answers true.
 */
package br.com.lanranex.ui.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.lanranex.R;
import br.com.lanranex.ui.keyboard.presenter.KeyboardViewPresenter;
import br.com.lanranex.ui.keyboard.presenter.KeyboardViewPresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class KeyboardView extends LinearLayout implements KeyboardViewPresenter.View {
    private final String LOG = "keyboardView";
    /**
     * Indexed by digit, so btn[n] is the button for key n. findView fills it, and every entry
     * stays null until init has run.
     */
    public Button[] btn = new Button[10];
    public Button btn_conf, btn_del, btn_cancel;
    private Context mContext;
    private View mKeyboardView;
    private Map<String, Object> keysMap = new HashMap<>();
    private LinearLayout linearLayout;


    public KeyboardView(Context context) {
        super(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Log.d(LOG, "init");
        // set view
        mContext = context;
        // With attachToRoot set to true, the layout's children are added under this LinearLayout
        // and the call returns this view, so findView searches this view's own subtree.
        mKeyboardView = LayoutInflater.from(context).inflate(R.layout.layout_ppcomp_pin, this, true);
        findView(mKeyboardView);
        // registerView overwrites the presenter's single view field, so only the most recently
        // initialised keyboard stays registered.
        KeyboardViewPresenterImpl.getInstance(getContext().getApplicationContext()).registerView(this);
    }

    private void findView(View customView) {
        // findViewById returns null for any id that the inflated layout lacks, so a missing id
        // leaves that field null.
        btn[0] = customView.findViewById(R.id.keyboard_btn_0);
        btn[1] = customView.findViewById(R.id.keyboard_btn_1);
        btn[2] = customView.findViewById(R.id.keyboard_btn_2);
        btn[3] = customView.findViewById(R.id.keyboard_btn_3);
        btn[4] = customView.findViewById(R.id.keyboard_btn_4);
        btn[5] = customView.findViewById(R.id.keyboard_btn_5);
        btn[6] = customView.findViewById(R.id.keyboard_btn_6);
        btn[7] = customView.findViewById(R.id.keyboard_btn_7);
        btn[8] = customView.findViewById(R.id.keyboard_btn_8);
        btn[9] = customView.findViewById(R.id.keyboard_btn_9);
        btn_del = customView.findViewById(R.id.keyboard_btn_delete);
        btn_cancel = customView.findViewById(R.id.keyboard_btn_cancel);
        btn_conf = customView.findViewById(R.id.keyboard_btn_confirm);
        linearLayout = customView.findViewById(R.id.keyboardLayout1);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Log.d("KeyboardView", "onFocusChanged");
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d("KeyboardView", "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        Log.d("KeyboardView", "onFinishInflate");
        super.onFinishInflate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.d("KeyboardView", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Once this view is registered, the presenter's isCustomView passes this true on to its
     * callers.
     */
    @Override
    public Boolean isCustomView() {
        return true;
    }

    @Override
    public void finishActivity() {

    }
}
