/*
 * Shows a cancelable popup, built from the popup_login layout on a transparent window, whose
 * loginBtn starts LoginActivity and then closes the popup through dismiss.
 */
package com.rennolia.client.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.rennolia.client.R;
import com.rennolia.client.ui.A_login.LoginActivity;

public class LoginDialog {
    private Dialog popup;

    public void showAlertDialog(Context context){

        // Each call builds a new Dialog and overwrites popup, so dismiss reaches only the latest
        // one.
        popup = new Dialog(context);
        popup.setContentView(R.layout.popup_login);

        popup.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

        popup.setCancelable(true);
        popup.show();

        Button btnLogin =  popup.findViewById(R.id.loginBtn);

        btnLogin.setOnClickListener(v -> {
            context.startActivity(new Intent(context, LoginActivity.class));
            dismiss();
        });
    }
    /**
     * Needs a prior showAlertDialog call, since popup is null until then.
     */
    public void dismiss(){
        popup.dismiss();
    }
}
