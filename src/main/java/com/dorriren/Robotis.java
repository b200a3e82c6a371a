package com.dorriren;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

import app.ui.start.NavigateClickListener;
import app.ui.start.RandomCodeClickListener;

import core.ui.base.BaseActivity;

public final class Robotis extends BaseActivity {

    // 验证码可用字符
    public String[] codeChars = new String[]{
            "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y",
            "Z",
            "1", "2", "3", "4", "5"

    };
    public String typedCode = "";
    public String expectedCode = "";

    public static final int ZERO_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.robot);

        int Ranint = (int) (Math.random() * 31);
        int Ranint1 = (int) (Math.random() * 31);
        int Ranint2 = (int) (Math.random() * 31);
        int Ranint3 = (int) (Math.random() * 31);


        expectedCode = codeChars[Ranint] + codeChars[Ranint1] + codeChars[Ranint2] + codeChars[Ranint3];


        TextView tv_code = findViewById(R.id.tvcode);
        AppCompatEditText et = findViewById(R.id.et);
        TextView go = findViewById(R.id.btgo);
        go.setBackgroundColor(Color.parseColor("#505050"));

        tv_code.setText(expectedCode);

        tv_code.setOnClickListener(new RandomCodeClickListener(Robotis.this, tv_code));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                typedCode = s + "";
                String uppercase = typedCode.toUpperCase(Locale.ROOT);
                if(uppercase.equals(expectedCode)){
                    go.setBackgroundResource(R.drawable.bt);
                }else{

                    go.setBackgroundColor(Color.parseColor("#505050"));
                }
            }
        });

        go.setOnClickListener(new NavigateClickListener(Robotis.this));
    }

}
