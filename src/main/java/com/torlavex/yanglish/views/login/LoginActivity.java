/*
 * Drives sign-in through LoginViewModel. A tap disables the button and asks for a login, and a
 * "success" result triggers the completeness check. That answer starts either the home or the
 * complete-data screen, and then this one finishes. Any error text, from the login or from the
 * check, is toasted and re-enables the button.
 */
package com.torlavex.yanglish.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.view_model.LoginViewModel;
import com.torlavex.yanglish.views.complete_data.CompleteDataActivity;
import com.torlavex.yanglish.views.home.HomeActivity;

/**
 * Signs the user in, then opens CompleteDataActivity while the name or picture is missing, or
 * HomeActivity when both are there.
 */
public class LoginActivity extends AppCompatActivity {

    private LoginViewModel loginViewModel;
    private Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginBtn = findViewById(R.id.btn_login);

        initViewModel();

        loginBtn.setOnClickListener(v -> {
            // Disabling the button first keeps repeated taps from starting several logins while
            // one is pending.
            loginBtn.setEnabled(false);
            loginViewModel.tryToLogin();
        });
    }

    private void initViewModel() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        loginViewModel.getSocialLogin().observe(this, result -> {
            // Any text other than "success" is treated as an error message.
            if (result.equals("success")) {
                loginViewModel.checkIfDataCompleted();
            } else {
                showError(result);
            }
        });

        loginViewModel.getDataCompleted().observe(this, completed -> {
            if (completed)
                startActivity(new Intent(this, HomeActivity.class));
            else
                startActivity(new Intent(this, CompleteDataActivity.class));
            // Finishing removes the login screen, so pressing back does not return to it.
            finish();
        });

        loginViewModel.getCheckError().observe(this, this::showError);
    }

    private void showError(String errorMessage) {
        loginBtn.setEnabled(true);
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
}
