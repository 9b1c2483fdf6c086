package com.example.administrator.szb;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.robolectric.RuntimeEnvironment;

/** Logs in through the app's own login screen (password tab), as a user does. */
public final class Accounts {
    private Accounts() {
    }

    /** Fills phone and password on LoginNewActivity_two, taps login and waits for the answer; returns the screen. */
    public static Activity login(String tel, String pass) {
        SampleApplicationLike.FLAGS = 1; // the app has started, as WecomeActivity marks it
        Activity login = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity_two.class));
        ((EditText) login.findViewById(R.id.login_edit_pass)).setText(tel);
        ((EditText) login.findViewById(R.id.login_edit_password)).setText(pass);
        login.findViewById(R.id.login_button_login).performClick();
        // a logged-in user leaves the login screen (CommonPost.gohome)
        Screens.await("the login screen to close", login::isFinishing);
        return login;
    }
}
