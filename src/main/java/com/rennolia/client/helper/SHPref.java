/*
 * Stores a logged-in user's profile in SH_UserData, the preferences file that CheckGuest and
 * CheckStatusCode read.
 */
package com.rennolia.client.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennolia.client.pojo.user.UserModel;

public class SHPref {

    public static void saveUserData(UserModel user, Context context){

        SharedPreferences.Editor editor = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE).edit();

        editor.putString(cons._id, user.getId());
        editor.putString(cons.token, user.getToken());
        // Marks the session as not a guest, so CheckGuest.isGuest returns false afterwards.
        editor.putBoolean(cons.isGuest, false);
        editor.putString(cons.full_name, user.getFullName());
        editor.putString(cons.email, user.getEmail());
        editor.putString(cons.phone_number, user.getPhoneNumber());
        editor.putString(cons.address, user.getAddress());
        editor.putBoolean(cons.isVerify, user.isIsVerify());
        editor.putBoolean(cons.isBlocked, user.isIsBlock());
        editor.putString(cons.image, user.getImage());
        // Kept as a float because SharedPreferences has no double, so precise amounts can lose
        // digits.
        editor.putFloat(cons.wallet, (float) user.getWallet());

        // apply writes to disk in the background, but reads through the same preferences see the
        // new values at once.
        editor.apply();

    }
}
