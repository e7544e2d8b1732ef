package com.rennolia.client.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OsDateFormat {

    public OsDateFormat(){}


    /**
     * Joins the date part before "T" with a separate "HH:mm" time, reads the result as UTC and
     * prints it in the device zone. "09:30" shows as "11:30 AM" at UTC+2. Returns null when
     * parsing fails.
     */
    public String formatDate_Time(String date, String time){

        String new_date = date.split("T")[0] + " " + time;

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        input.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat output = new SimpleDateFormat("dd/MMM h:mm a", Locale.US);
        output.setTimeZone(TimeZone.getDefault());

        String parsedDate = null;
        try {
            parsedDate = output.format(input.parse(new_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    public String formatDate_Time(String date){

        // A string without "T" throws ArrayIndexOutOfBoundsException, which is not caught. Text
        // after "HH:mm", such as seconds, is ignored by parse.
        String new_date = date.split("T")[0] + " " + date.split("T")[1];

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        input.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat output = new SimpleDateFormat("dd/MMM h:mm a", Locale.US);
        output.setTimeZone(TimeZone.getDefault());

        String parsedDate = null;
        try {
            parsedDate = output.format(input.parse(new_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    public String formatDate(String date){

        // Null or empty input gives "", while a parse failure gives null.
        if (date==null || date.equals("")) return "";

        String parsedDate = null;

        try {

            String new_date = date.split("T")[0];

            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Only the day is kept, so it is read and shown in UTC alike and no zone shifts it.
            input.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat output = new SimpleDateFormat("dd/MMM", Locale.US);
            output.setTimeZone(TimeZone.getTimeZone("UTC"));

            parsedDate = output.format(input.parse(new_date));

        }catch (Exception e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    /**
     * The time is read as one of today's in UTC, so the device zone's offset is taken as of today.
     */
    public String formatTime(String time){

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        input.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat output = new SimpleDateFormat("h:mm a", Locale.US);
        output.setTimeZone(TimeZone.getDefault());

        String parsedTime = null;
        try {
            parsedTime = output.format(input.parse(input.format(new Date()).split(" ")[0] + " " + time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedTime;
    }
}
