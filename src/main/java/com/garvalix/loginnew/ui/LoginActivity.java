/*
 * Handles both sign-in and registration on one form, switching labels and the name field by the
 * isRegister flag. submit checks the fields, then runs SignInTask off the main thread against the
 * backend's login or register call. An accepted answer is stored by storeUser, after which
 * SyncUserData runs. Its completion callback sets LOGIN_RESULT_CODE and finishes. A rejected or
 * failed answer re-enables the form and shows a message. The database helper is opened in onCreate
 * and closed in onDestroy.
 */
package com.garvalix.loginnew.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.ActivityLoginNewBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign in with e-mail and password, or register with name, e-mail and password (extra "isRegister").
 * Once signed in, the user's purchases are synced and the activity returns LOGIN_RESULT_CODE.
 */
public class LoginActivity extends AppCompatActivity implements SyncUserData.ISyncUserDataCompleted {

    /**
     * Used as the result code passed to setResult once the sync completes.
     */
    public static final int LOGIN_RESULT_CODE = 201;

    private ActivityLoginNewBinding binding;
    private DbHelper dbHelper;
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dbHelper = new DbHelper(this);
        dbHelper.open();
        // The intent extra picks the starting mode; the two links below let the user switch it
        // afterwards.
        showForm(getIntent().getBooleanExtra("isRegister", false));
        binding.txtSignUpNewUser.setOnClickListener(v -> showForm(true));
        binding.txtLoginWithEmail.setOnClickListener(v -> showForm(false));
        binding.btnUserAccountClose.setOnClickListener(v -> finish());
        binding.btnLoginWithPassword.setOnClickListener(v -> submit());
    }

    /**
     * Sets isRegister, which submit reads to choose validation and the backend call.
     */
    private void showForm(boolean register) {
        isRegister = register;
        binding.EnterName.setVisibility(register ? View.VISIBLE : View.GONE);
        binding.loginWelcomeTitle.setText(register ? R.string.signup_welcome_title : R.string.signin_welcome_title);
        binding.loginWelcomeDescription.setText(register ? R.string.signup_welcome_description : R.string.signin_welcome_description);
        binding.btnLoginWithPassword.setText(register ? R.string.register : R.string.sign_in);
        binding.txtAreYouNewUser.setText(register ? R.string.already_a_member : R.string.new_to_evrorex);
        binding.txtSignUpNewUser.setVisibility(register ? View.GONE : View.VISIBLE);
        binding.txtLoginWithEmail.setVisibility(register ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String name = binding.EnterName.getText().toString().trim();
        String email = binding.EnterMail.getText().toString().trim();
        String password = binding.edtPasswordLoginPassword.getText().toString();
        // Checks in order name (only when registering), e-mail, then password, and 0 means no
        // problem; registering with both name and e-mail empty shows only the name message. When
        // signing in, the name is not checked but is still sent.
        int problem = isRegister && name.isEmpty() ? R.string.name_cannotbe_empty
                : email.isEmpty() ? R.string.emailid_cannotbe_empty
                : password.isEmpty() ? R.string.password_cannotbe_empty : 0;
        if (problem != 0) {
            Toast.makeText(this, problem, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("email", email);
        fields.put("password", password);
        fields.put("country", dbHelper.getUserDetails().getCountry_Code());
        // The spinner and the disabled button prevent a second submit while the request runs.
        binding.progressWheel.setVisibility(View.VISIBLE);
        binding.btnLoginWithPassword.setEnabled(false);
        new SignInTask(this, isRegister, fields).execute();
    }

    private void onSignInAnswer(JsonObject answer) {
        // On success the spinner stays and the button stays disabled until the sync finishes and
        // the activity closes.
        if (EvrorexService.accepted(answer)) {
            storeUser(this, dbHelper, answer, "0");
            new SyncUserData(this, dbHelper, "3417", null).startFreshLoginTask();
            return;
        }
        binding.progressWheel.setVisibility(View.GONE);
        binding.btnLoginWithPassword.setEnabled(true);
        // A null answer is treated as a connection failure; otherwise the backend's message field
        // is shown.
        if (answer == null) {
            Toast.makeText(this, R.string.connection_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, answer.get("message").getAsString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSyncCompleted() {
        setResult(LOGIN_RESULT_CODE, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate; SignInTask skips its callback once the activity is
        // finishing, so a late answer does not reach it through onSignInAnswer.
        dbHelper.close();
        super.onDestroy();
    }

    /** Keeps the account the backend answered with: the user row and the preferences the screens read. */
    public static void storeUser(Context context, DbHelper dbHelper, JsonObject account, String isNewUser) {
        ContentValues values = new ContentValues();
        values.put("user_id", account.get("user_id").getAsString());
        values.put("uuid", account.get("uuid").getAsString());
        values.put("usr_email", account.get("email").getAsString());
        values.put("usr_f_name", account.get("name").getAsString());
        values.put("is_fb_usr", "0");
        if (!account.get("country_code").getAsString().isEmpty()) {
            values.put("country_code", account.get("country_code").getAsString());
        }
        dbHelper.insertUserDetails(values);
        SharedPreferenceUtility preferences = SharedPreferenceUtility.getInstance(context);
        preferences.putString("auth_token", account.get("auth_token").getAsString());
        preferences.putString("uid", account.get("user_id").getAsString());
        preferences.putString("uuid", account.get("uuid").getAsString());
        preferences.putString("email", account.get("email").getAsString());
        preferences.putString("isNewUser", isNewUser);
    }

    /**
     * Holds the activity only weakly so a pending request does not keep a closed activity in
     * memory.
     */
    private static class SignInTask extends AsyncTask<Void, Void, JsonObject> {
        private final WeakReference<LoginActivity> activityRef;
        private final boolean register;
        private final Map<String, String> fields;

        SignInTask(LoginActivity activity, boolean register, Map<String, String> fields) {
            this.activityRef = new WeakReference<>(activity);
            this.register = register;
            this.fields = fields;
        }

        @Override
        protected JsonObject doInBackground(Void... voids) {
            // Chooses the register or login endpoint with the same field map;
            // EvrorexService.answer turns the call into a JSON answer, null when it failed.
            return EvrorexService.answer(register ? EvrorexService.getApi().register(fields) : EvrorexService.getApi().login(fields));
        }

        @Override
        protected void onPostExecute(JsonObject answer) {
            LoginActivity activity = activityRef.get();
            // The answer is dropped when the activity is gone or finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.onSignInAnswer(answer);
            }
        }
    }
}
