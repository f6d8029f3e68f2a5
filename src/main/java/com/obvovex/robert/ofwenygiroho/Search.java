/*
 * Lets the user type a song number of up to three digits on an on-screen keypad and then opens
 * that song. Each digit button appends to buf and copies buf into lblNum, so the label always
 * mirrors the buffer and its length works as the digit count. The back button removes the last
 * digit. Go sends the typed text to DBHelper.getNum and either shows a toast or starts Start with
 * the result as the number extra. onCreate must bind every view and the vibrator before click()
 * registers the listeners that use them.
 */
package com.obvovex.robert.ofwenygiroho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The keypad buttons, label and vibrator are assigned in onCreate; the listeners set up in click()
 * read them.
 */
public class Search extends Activity {
    private static BigTextButton btn0;
    private static BigTextButton btn1;
    private static BigTextButton btn2;
    private static BigTextButton btn3;
    private static BigTextButton btn4;
    private static BigTextButton btn5;
    private static BigTextButton btn6;
    private static BigTextButton btn7;
    private static BigTextButton btn8;
    private static BigTextButton btn9;
    private static Button btnGo;
    private static ImageButton btnBack;
    private static TextView lblNum;
    Vibrator vibe;
    String num="";
    /**
     * Holds the digits typed so far. lblNum gets its text only from here, and every handler resets
     * it from buf.toString() after a change.
     */
    StringBuffer buf = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        setTitle("");

        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);

        // Every keypad button's text is cleared here, btn0 included just below.
        btn1.setText("");
        btn2.setText("");
        btn3.setText("");
        btn4.setText("");
        btn5.setText("");
        btn6.setText("");
        btn7.setText("");
        btn8.setText("");
        btn9.setText("");

        btn0.setText("");

        btnBack = findViewById(R.id.btnback);
        btnGo = findViewById(R.id.btnGo);
        lblNum = findViewById(R.id.lblNum);
        // Each key press vibrates for 10 ms through this service, so it must be fetched before
        // click() runs.
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Registers all twelve listeners (ten digits, back, go). It comes after every findViewById
        // above because the listeners dereference these fields.
        click();
    }
    private void click() {
        btn0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                // A number may not start with 0
                if(lblNum.getText().length() < 3&&lblNum.getText().length() > 0) {
                    buf.append("0");
                    lblNum.setText(buf.toString());
                }

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                // Caps entry at three digits: with "123" shown the length is 3, so another press
                // is ignored. The same check repeats for keys 2 through 9.
                if(lblNum.getText().length() < 3) {
                    buf.append("1");
                    lblNum.setText(buf.toString());
                }

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("2");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("3");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("4");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("5");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("6");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("7");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("8");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibe.vibrate(10);
                if(lblNum.getText().length() < 3) {
                    buf.append("9");
                    lblNum.setText(buf.toString());
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards the empty case, where deleteCharAt(-1) would throw. For example, "12"
                // becomes "1", and from "" nothing happens.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length()-1);
                    lblNum.setText(buf.toString());
                }
            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = lblNum.getText().toString().trim();
                // Nothing happens when no digits have been typed.
                if(lblNum.getText().length() > 0) {
                    Intent intent = new Intent(Search.this, Start.class);
                    // A new DBHelper is built on each press. The value getNum returns is what
                    // Start later reads as the number extra.
                    DBHelper db = new DBHelper(Search.this);
                    String res = db.getNum(text);
                    if (res == "0") {
                        Toast.makeText(Search.this, "No song with that number!", Toast.LENGTH_SHORT).show();
                    } else {
                        intent.putExtra("number", res);
                        startActivity(intent);
                    }
                }
            }
        });
    }


}
