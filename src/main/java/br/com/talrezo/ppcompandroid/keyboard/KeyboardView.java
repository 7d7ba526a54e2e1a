/*
 * A LinearLayout that inflates the PIN keypad layout into itself and exposes its ten digit buttons
 * and its delete, cancel and confirm buttons as public fields. The constructors that take an
 * AttributeSet inflate the layout, bind the buttons and register this view with the
 * KeyboardViewPresenterImpl instance. The context-only constructor only allocates the digit array,
 * so its buttons stay null. As the presenter's View, it reports true from isCustomView and does
 * nothing in finishActivity. Its lifecycle overrides only log before calling the superclass.
 */
package br.com.talrezo.ppcompandroid.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.talrezo.ppcompandroid.R;
import br.com.talrezo.ppcompandroid.keyboard.presenter.KeyboardViewPresenter;
import br.com.talrezo.ppcompandroid.keyboard.presenter.KeyboardViewPresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class KeyboardView extends LinearLayout implements KeyboardViewPresenter.View {

    private final String LOG ="keyboardView";

    private Map<String, Object> keysMap = new HashMap<String, Object>();

    /**
     * Index matches the digit: btn[0] is bound to keyboard_btn_0 through btn[9] to keyboard_btn_9.
     */
    public Button[] btn;
    public Button btn_del;
    public Button btn_cancel;
    public Button btn_conf;

    private Context mContext;
    private View mKeyboardView;
    private LinearLayout linearLayout;


    /**
     * Contrutores da classe.
     */
    public KeyboardView(Context context) {
        // Skips init, so no layout is inflated, the buttons stay null and the view is not
        // registered with the presenter.
        super(context, null, 0);
        btn = new Button[10];
    }
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        btn = new Button[10];
        init(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        btn = new Button[10];
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        Log.d(LOG, "init");
        mContext = context;

        //CRIA LAYOUT
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated views as children of this view and returns this
        // view, so findView searches inside it.
        mKeyboardView = mInflater.inflate(R.layout.layout_ppcomp_pin, this, true);

        findView(mKeyboardView);
        // Registration comes after findView, so the presenter only ever receives this view once
        // its buttons are bound.
        KeyboardViewPresenterImpl.getInstance(getContext().getApplicationContext()).registerView(this);

    }

    private void findView(View view) {

        //LIGA OS IDS DOS BOTOES COM OS IDS DO LAYOUT
        btn[0] = view.findViewById(R.id.keyboard_btn_0);
        btn[1] = view.findViewById(R.id.keyboard_btn_1);
        btn[2] = view.findViewById(R.id.keyboard_btn_2);
        btn[3] = view.findViewById(R.id.keyboard_btn_3);
        btn[4] = view.findViewById(R.id.keyboard_btn_4);
        btn[5] = view.findViewById(R.id.keyboard_btn_5);
        btn[6] = view.findViewById(R.id.keyboard_btn_6);
        btn[7] = view.findViewById(R.id.keyboard_btn_7);
        btn[8] = view.findViewById(R.id.keyboard_btn_8);
        btn[9] = view.findViewById(R.id.keyboard_btn_9);
        btn_del = view.findViewById(R.id.keyboard_btn_delete);
        btn_cancel = view.findViewById(R.id.keyboard_btn_cancel);
        btn_conf = view.findViewById(R.id.keyboard_btn_confirm);

        //LINEARLAYOUT COM O LAYOUT DO LAYOUT_PPCOMP_PIN
        linearLayout = view.findViewById(R.id.main_keyboard);


    }

    @Override
    public void finishActivity() {
    }

    @Override
    public Boolean isCustomView() {
        // Always true, telling the presenter the keypad is this custom view.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Log.d("KeyboardView","onFocusChanged");
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onAttachedToWindow() {
        Log.d("KeyboardView","onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        Log.d("KeyboardView","onFinishInflate");
        super.onFinishInflate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.d("KeyboardView","onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
    }



}
