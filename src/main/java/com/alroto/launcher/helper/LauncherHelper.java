/*
 * show builds the dialog and keeps it, so the caller's listener can later call dismiss.
 */
package com.alroto.launcher.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.launcher.notelauncher.R;

/**
 * The dialog that offers to set this launcher as the default home app.
 */
public class LauncherHelper {
    private final Context context;
    private AlertDialog dialog;

    public LauncherHelper(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog; its button runs the given listener, which dismisses it.
     */
    public void show(View.OnClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.pref_default_launcher_title)
                .setMessage(R.string.default_launcher_message)
                .setPositiveButton(R.string.default_launcher_button, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
    }

    public void dismiss() {
        // Requires show to have run first.
        dialog.dismiss();
    }
}
