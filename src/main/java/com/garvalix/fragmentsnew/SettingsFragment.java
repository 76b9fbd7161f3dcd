/*
 * Fills the settings screen and sends its actions to the hosting activity through ISettings. The
 * account row shows the user's name and e-mail with Logout, or Guest with Login, and
 * onLoginSuccessRefreshData is called again after a sign-in to redraw it. The dark theme switch
 * reads and writes a boolean setting directly.
 */
package com.garvalix.fragmentsnew;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.FragmentSettingsBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.model.UserDetails;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;

/** The settings tab: who is signed in (or Login), Logout, back, and the dark theme switch. */
public class SettingsFragment extends Fragment {

    public interface ISettings {
        void onLogout(DbHelper helper);

        void onSettingsLogin(boolean isRegister);

        void onSettingsBackPressed();
    }

    /**
     * Preference key for the dark theme switch.
     */
    private static final String DARK_THEME = "dark_theme_enabled";
    private FragmentSettingsBinding binding;
    private ISettings host;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement ISettings or this cast throws.
        host = (ISettings) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        binding.imgBack.setOnClickListener(v -> host.onSettingsBackPressed());
        binding.loginUser.setOnClickListener(v -> host.onSettingsLogin(false));
        // A new database helper is handed to the host on each tap.
        binding.logOutUser.setOnClickListener(v -> host.onLogout(new DbHelper(requireContext())));
        SharedPreferenceUtility preferences = SharedPreferenceUtility.getInstance(requireContext());
        // The saved value is applied before the listener is attached, so restoring it does not
        // write the setting back.
        binding.darkTheme.setChecked(preferences.getBooleanSettings(DARK_THEME));
        binding.darkTheme.setOnCheckedChangeListener((button, checked) -> preferences.setBooleanSettings(DARK_THEME, checked));
        onLoginSuccessRefreshData();
        return binding.getRoot();
    }

    /** Shows the signed-in user's name and e-mail with Logout, or Login for a guest. */
    public void onLoginSuccessRefreshData() {
        // binding is null until onCreateView has run, so an early call from the host is ignored.
        if (binding == null) {
            return;
        }
        boolean guest = Utility.isGuest(requireContext());
        UserDetails user = new DbHelper(requireContext()).getUserDetails();
        // A signed-in user is shown as name and e-mail on two lines, taken from the stored user
        // row.
        binding.accountName.setText(guest ? getString(R.string.guest) : user.getUsrFName() + "\n" + user.getUsrEmail());
        binding.loginUser.setVisibility(guest ? View.VISIBLE : View.GONE);
        binding.logOutUser.setVisibility(guest ? View.GONE : View.VISIBLE);
    }
}
