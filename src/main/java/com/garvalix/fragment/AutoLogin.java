/*
 * Shows a dialog inviting the reader to register; tapping Register closes the dialog and then
 * calls onAutoRegisterTapped on the hosting activity.
 */
package com.garvalix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evrorex.sariekos.databinding.AutoLoginBinding;

/** Invites the reader to register; Register hands over to the host. */
public class AutoLogin extends DialogFragment {

    public interface IAutoLogin {
        void onAutoRegisterTapped();
    }

    public static AutoLogin newInstance() {
        return new AutoLogin();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AutoLoginBinding binding = AutoLoginBinding.inflate(inflater, container, false);
        binding.btnRegister.setOnClickListener(v -> {
            // The hosting activity must implement IAutoLogin, otherwise the cast below throws
            // ClassCastException after the dialog is already dismissed.
            dismiss();
            ((IAutoLogin) requireActivity()).onAutoRegisterTapped();
        });
        return binding.getRoot();
    }
}
