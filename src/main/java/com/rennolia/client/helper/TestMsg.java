/*
 * Shows a toast only while isActive is true: short for period 0 and long otherwise. isActive
 * starts false.
 */
package com.rennolia.client.helper;

import android.content.Context;
import android.widget.Toast;

public class TestMsg {

    private static boolean isActive;
    public static void show(Context context, String msg, int period){
        if (isActive)
        if (period==0)
        Toast.makeText(context  ,""+msg,Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context  ,""+msg,Toast.LENGTH_LONG).show();
        }

}
