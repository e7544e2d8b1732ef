package com.rennolia.client.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class OsDateFormat {

    public OsDateFormat(){}


    /**
     * Joins the date part before "T" with a separate "hh:mm" time, reads the result as UTC and
     * prints it in the device zone. "09:30" shows as "11:30 AM" at UTC+2. Returns null when
     * parsing fails.
     */
    public String formatDate_Time(String date, String time){

        String new_date = date.split("T")[0] + " " + time;

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.US);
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
            // Only the day is kept, but shifting midnight UTC into a zone west of UTC shows the
            // previous day.
            input.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat output = new SimpleDateFormat("dd/MMM", Locale.US);
            output.setTimeZone(TimeZone.getDefault());

            parsedDate = output.format(input.parse(new_date));

        }catch (Exception e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

    /**
     * With no date given, the time falls on the epoch day, so the device zone's offset is taken as
     * of that day.
     */
    public String formatTime(String time){

        SimpleDateFormat input = new SimpleDateFormat("hh:mm", Locale.US);
        input.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat output = new SimpleDateFormat("h:mm a", Locale.US);
        output.setTimeZone(TimeZone.getDefault());

        String parsedTime = null;
        try {
            parsedTime = output.format(input.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedTime;
    }
}
