/*
 * Turns a server status code into a reaction the user sees. Codes 300 and 320 only show the
 * server's message. Codes 405, 410, 420 and 430 blank the stored user id, close the task's
 * activities, open the login screen and show a fixed message. Any other code triggers the same
 * logout only when no token is stored. The context must be an Activity, because it is cast to one
 * before the switch.
 */
package com.rennolia.client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.rennolia.client.R;
import com.rennolia.client.helper.dialog.MessageDialog;
import com.rennolia.client.ui.A_login.LoginActivity;

public class CheckStatusCode {

    private static final String TAG = "CheckStatusCode";

    public CheckStatusCode() {

    }

    public void checkCode(Context context, int code, String message) {

        MessageDialog dialog = new MessageDialog();

        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);

        String my_token = sharedPreferences.getString(cons.token,"");
        String my_place = sharedPreferences.getString(cons.place_id,"");
        String my_supplier = sharedPreferences.getString(cons.supplier_id,"");

        Log.d(TAG, "locale place: "+my_place);
        Log.d(TAG, "locale supplier: "+my_supplier);

        // The cast runs for every code, so a context that is not an Activity throws
        // ClassCastException even for codes that only show a dialog.
        Activity activity = (Activity) context;

        Intent intent = new Intent(context, LoginActivity.class);

        // Example: codes 420 and 430 share one branch, while code 200 with a stored token matches
        // no case and nothing happens.
        switch (code) {

            case cons.CODE_PRICES_MAY_CHANGE:
            case cons.CODE_PRODUCT_NOT_AVAILABLE_HERE:
                dialog.showDialog(context, message);
                break;

            case cons.CODE_USER_BLOCKED:
                // Only _id is blanked; the token and the other stored fields keep their values.
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putString(cons._id, "");
                editor1.apply();
                // finishAffinity closes this activity and those below it in the task before the
                // login screen starts, so back does not return to them.
                activity.finishAffinity();
                context.startActivity(intent);
                dialog.showDialog(context, context.getString(R.string.account_blocked));
                break;

            case cons.CODE_USER_NOT_VERIFIED:
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.putString(cons._id, "");
                editor2.apply();
                activity.finishAffinity();
                context.startActivity(intent);
                dialog.showDialog(context, context.getString(R.string.not_verified));
                break;

            case cons.CODE_TOKEN_NOT_AVAILABLE:
            case cons.CODE_TOKEN_EXPIRED:
                SharedPreferences.Editor editor3 = sharedPreferences.edit();
                editor3.putString(cons._id, "");
                editor3.apply();
                activity.finishAffinity();
                context.startActivity(intent);
                dialog.showDialog(context, context.getString(R.string.account_not_available));
                break;

            default:

                // A missing token reads as the empty default, so a user who never logged in is
                // sent to login on any unlisted code.
                if (my_token.equals("")) {
                    SharedPreferences.Editor editor4 = sharedPreferences.edit();
                    editor4.putString(cons._id, "");
                    editor4.apply();
                    activity.finishAffinity();
                    context.startActivity(intent);
                    dialog.showDialog(context, context.getString(R.string.account_not_available));
                }

                break;
        }
    }


}
