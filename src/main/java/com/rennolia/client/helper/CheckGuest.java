/*
 * Reads the stored guest flag; a missing flag counts as guest until saveUserData stores false.
 */
package com.rennolia.client.helper;

import android.content.Context;

public class CheckGuest {

    public static boolean isGuest(Context context){
        return context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE)
                .getBoolean(cons.isGuest,true);
    }
}
