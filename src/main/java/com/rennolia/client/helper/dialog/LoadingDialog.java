package com.rennolia.client.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.rennolia.client.R;

/**
 * A not cancelable loading popup. A call while it is showing keeps the one on screen, and dismiss
 * may be called any number of times, also before the first show.
 */
public class LoadingDialog {
    private Dialog popup;

    public void showAlertDialog(Context context) {
        if (popup != null && popup.isShowing())
            return;

        popup = new Dialog(context);
        popup.setContentView(R.layout.popup_loading);
        popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setCancelable(false);
        popup.show();
    }

    public void dismiss() {
        if (popup == null || !popup.isShowing())
            return;
        try {
            popup.dismiss();
        } catch (IllegalArgumentException e) {
            // The window of a closed screen is already gone; nothing is left to dismiss.
        }
        popup = null;
    }
}
