/*
 * Shows a message in a popup built once from the popup_login layout and then reused, turning its
 * loginBtn into an OK button that closes the popup.
 */
package com.rennolia.client.helper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.rennolia.client.R;

public class MessageDialog {
    private Dialog popup;
    public void showDialog(Context context, String msg){

        // Only the first call builds the dialog, so later calls ignore their context argument.
        if (popup == null){
            popup = new Dialog(context);
            popup.setContentView(R.layout.popup_login);

            popup.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

            popup.setCancelable(true);
        }else if (popup.isShowing()){
            popup.dismiss();
        }

        popup.show();

        TextView contentTv = popup.findViewById(R.id.contentTv);
        Button okButton = popup.findViewById(R.id.loginBtn);

        contentTv.setText(msg);
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(v -> dismiss());
    }
    public void dismiss(){
        popup.dismiss();
    }
}
