/*
 * Hosts an on-screen numeric keypad whose buttons are handed to the device library, then starts a
 * PIN capture or, when the "is_goc" extra is set, a go-on-chip command. Other threads coordinate
 * with it through static state: startProcessing marks a command as busy, waitCmdComplete polls
 * every 50 ms until onStart or close clears the flag, and getProcResult returns the start
 * command's code. setPpComp must be called before the activity starts, because onStart uses the
 * static PPComp.
 */
package br.com.talrezo.ppcompandroid;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class PPCompMainActivity extends AppCompatActivity {

    private static Activity activity;
    private static PPComp mPPComp;
    /**
     * Holds -1 from startProcessing until onStart stores the start command's result; it is
     * volatile because other threads read it.
     */
    private static volatile int cmdProcResult = -1;
    private static volatile boolean processing;
    private KBDData kbdData;
    private String input;
    private String input2;
    private boolean isGoc;
    private boolean keyboardExterno = false;

    public static void setPpComp(PPComp mPPComp) {
        PPCompMainActivity.mPPComp = mPPComp;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("CAPTURATECLA", "onCreate ");
        super.onCreate(savedInstanceState);
        // With the "keyboard" extra, the task is moved to the background right away while the
        // keypad is still created.
        keyboardExterno = getIntent().getBooleanExtra("keyboard", false);
        if (keyboardExterno){
            moveTaskToBack(true);  // Coloca activity em background
        }


        setContentView(R.layout.activity_ppcomp_main);
        activity = this;

        kbdData = new KBDData();
        kbdData.btn0 = (Button) findViewById(R.id.keyboard_btn_0);
        kbdData.btn1 = (Button) findViewById(R.id.keyboard_btn_1);
        kbdData.btn2 = (Button) findViewById(R.id.keyboard_btn_2);
        kbdData.btn3 = (Button) findViewById(R.id.keyboard_btn_3);
        kbdData.btn4 = (Button) findViewById(R.id.keyboard_btn_4);
        kbdData.btn5 = (Button) findViewById(R.id.keyboard_btn_5);
        kbdData.btn6 = (Button) findViewById(R.id.keyboard_btn_6);
        kbdData.btn7 = (Button) findViewById(R.id.keyboard_btn_7);
        kbdData.btn8 = (Button) findViewById(R.id.keyboard_btn_8);
        kbdData.btn9 = (Button) findViewById(R.id.keyboard_btn_9);
        kbdData.btnCancel = (Button) findViewById(R.id.keyboard_btn_cancel);
        kbdData.btnClear = (Button) findViewById(R.id.keyboard_btn_delete);
        kbdData.btnConfirm = (Button) findViewById(R.id.keyboard_btn_confirm);
        kbdData.activity = this;
        isGoc = getIntent().getBooleanExtra("is_goc", false);
        input = getIntent().getStringExtra("input");
        input2 = getIntent().getStringExtra("input2");

    }

    @Override
    protected void onStart() {
        Log.d("CAPTURATECLA", "onStart ");
        super.onStart();
        mPPComp.getmPPComp().PP_SetKbd(kbdData.btn1, kbdData.btn2, kbdData.btn3,
                kbdData.btn4, kbdData.btn5, kbdData.btn6, kbdData.btn7, kbdData.btn8, kbdData.btn9,
                kbdData.btn0, kbdData.btnClear, kbdData.btnCancel, kbdData.btnConfirm, kbdData.activity);
        // The third go-on-chip argument is always "000".
        if (isGoc) {
            cmdProcResult = mPPComp.PP_StartGoOnChip_POS(input, input2, "000");
        } else {
            cmdProcResult = mPPComp.PP_StartGetPIN_POS(input);
        }
        // Cleared only after the start command has returned, which releases any thread blocked in
        // waitCmdComplete.
        processing = false;
    }

    public static void close() {
        processing = false;
        try {
            // The finish call uses the last activity that ran onCreate; any exception is only
            // logged.
            activity.finish();
        } catch (Exception e) {
            Log.d("LogPPComp", String.format("PPCompMainActivity [%s]", e.getMessage()));
        }
    }

    public static void startProcessing() {
        cmdProcResult = -1;
        processing = true;
    }

    public static void waitCmdComplete() throws InterruptedException {
        while (processing) {
            try {
                Log.d("PPCompMainActivity", "waitCmdComplete");
                Thread.sleep(50);
            } catch (InterruptedException intex) {
                // Clears the busy flag before rethrowing, so later waits do not keep looping on a
                // stale flag.
                processing = false;
                throw intex;
            }
        }
    }

    public static int getProcResult() {
        return cmdProcResult;
    }

    @Override
    public void onPause(){
        super.onPause();
        overridePendingTransition(0, 0);
    }
}
