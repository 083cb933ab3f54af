/*
 * Shows the activity_user_setting layout and nothing more; it keeps no state and handles no input.
 */
package com.welrolia.mobileenforcement.users;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolia.mobileenforcement.R;

public class UserSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
    }
}
