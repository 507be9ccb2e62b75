package com.jalvitra.foodworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jalvitra.foodworld.ui.MainActivity;
import com.jalvitra.foodworld.ui.login.LoginActivity;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;

import org.junit.Test;

/** The account jobs: log in, register, reset the password, settings. */
public class AccountTest extends AppTestCase {

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(CUSTOMER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CUSTOMER, SharedPrefrencesUtils.getUser(login).getM_account());
        assertTrue(SharedPrefrencesUtils.getToken(login).length() > 0);
    }

    @Test
    public void logInChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText(CUSTOMER);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong1");
        click(login, R.id.btn_login);
        waitUntil(() -> !"请输入密码".equals(toast()));
        assertTrue(toast(), toast().contains("密码"));
        assertTrue(!login.isFinishing());
    }
}
