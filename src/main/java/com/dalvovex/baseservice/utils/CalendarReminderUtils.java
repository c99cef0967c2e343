/*
 * Adds calendar events with a reminder and deletes them by the UID stored in them. Adding first
 * finds a calendar, the first one the provider lists or else a newly created local one, then
 * inserts the event into it and finally a reminder tied to the new event id. Deleting matches
 * every event whose UID equals the given value.
 */
package com.dalvovex.baseservice.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds reminder events to the device calendar through CalendarContract and deletes them by the
 * mark they carry.
 */
public class CalendarReminderUtils {

    /**
     * Name, account and display values used only when no calendar exists and a local one must be
     * created.
     */
    private static final String CALENDARS_NAME = "kxt";
    private static final String CALENDARS_ACCOUNT_NAME = "kxt@kxt.com";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDARS_DISPLAY_NAME = "kxt";

    /**
     * 返回第一个日历账户的 id，没有时新建应用自己的账户；失败返回 -1
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // Takes the first calendar returned, which need not be the one this class creates.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        // A null cursor or an empty result both fall through to creating a calendar.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // 新建账户须以同步适配器身份写入
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        // A null insert result is reported as -1, which callers treat as failure.
        Uri result = context.getContentResolver().insert(uri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件及提醒
     *
     * @param startTime       开始时间（毫秒）
     * @param duration        持续时间（毫秒）
     * @param previousMinutes 提前几分钟提醒
     * @param userId          事件的唯一标识，删除时按它查找
     * @return 事件和提醒都已添加时返回 true
     */
    public static boolean addCalendarEventV2(Context context, String title, String description, long startTime,
                                             long duration, int previousMinutes, String userId, String location) {
        // Without a calendar nothing is inserted.
        long calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DTSTART, startTime);
        // End is start plus duration: start 1000000 ms with duration 3600000 ms ends at 4600000
        // ms, one hour later.
        event.put(CalendarContract.Events.DTEND, startTime + duration);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // The caller's userId becomes the event UID that deleteCalendarEventId matches.
        event.put(CalendarContract.Events.UID_2445, userId);
        Uri newEvent = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // No event means no reminder is attempted.
        if (newEvent == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // Alert fires this many minutes before the start, e.g. 15 gives an alert a quarter hour
        // ahead.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If only the reminder insert fails, the event remains but false is returned.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * 删除带有该标识的日历事件，删除了至少一个时返回 true
     */
    public static boolean deleteCalendarEventId(Context context, String userId) {
        // Removes every event carrying this UID, in any calendar.
        int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.UID_2445 + "=?", new String[]{userId});
        return rows > 0;
    }
}
