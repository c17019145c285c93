/*
 * Turns a past timestamp in milliseconds into a short label relative to the device clock, or into
 * a plain date once it is two days old or more.
 */
package com.torlavex.yanglish.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TimeAgo {
    public static String getFormattedDate(long dateTimeinMillis) {
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");

        long currentTimeinMillis = System.currentTimeMillis();
        // A timestamp a little ahead of this device's clock counts as now, not as a negative count.
        long timeDeferenceinMillis = Math.max(0, currentTimeinMillis - dateTimeinMillis);

        // Each unit is the whole difference truncated, not a remainder: 90 seconds gives seconds
        // 90 and minutes 1.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDeferenceinMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDeferenceinMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDeferenceinMillis);
        long daysAgo = TimeUnit.MILLISECONDS.toDays(timeDeferenceinMillis);

        // Cases run from the smallest unit up; a 30 hour difference fails the first three tests
        // and matches hours < 48, so yesterday means 24 to 47 hours back, not the previous
        // calendar day.
        if (seconds < 60) {
            formattedDate = seconds + " seconds ago";
        } else if (minutes < 60) {
            formattedDate = minutes + " minutes ago";
        } else if (hours < 24) {
            formattedDate = hours + " hours ago";
        } else if (hours < 48) {
            formattedDate = "yesterday";
        } else {
            // From 48 hours on, the date shows as day, short month name and two-digit year, in the
            // default locale and time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTimeinMillis);
            formattedDate = sdf.format(calendar.getTime());
        }
        return formattedDate;
    }

}
