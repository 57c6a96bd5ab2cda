package com.lantevio.ezinq.ui.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Fragments.RegisterFragmentOne;
import com.google.android.material.textfield.TextInputEditText;

public class RegisterActivity extends AppCompatActivity {

    Fragment registerFragmentOne = new RegisterFragmentOne();

    TextInputEditText regName, regSurname, regEmail, regCompany,regUsername,regPassword,regBiz,regPhone,regUrl,regDate;

    Button dialogOk;

    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        // On first creation the frame is given the first registration step; a recreated activity
        // keeps the step restored by the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.register_framelayout, registerFragmentOne).commit();
        }


    }




}
