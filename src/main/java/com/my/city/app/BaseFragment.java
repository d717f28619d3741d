/*
 * Gives each fragment one progress dialog, built on the first showProgressDialog call and reused
 * after that. The user cannot cancel it, and dismissProgressDialog does nothing unless it is
 * showing.
 */
package com.my.city.app;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Shows a progress dialog while it waits for the server.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
