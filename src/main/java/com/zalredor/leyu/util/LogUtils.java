/*
 * Sends analytics events to PageStatistics with the application context, either by event id alone
 * or tagged with a screen name.
 */
package com.zalredor.leyu.util;

import com.zalredor.threeparty.talkingdata.PageStatistics;

public class LogUtils {

    public static void logMessage(String eventId){
        PageStatistics.onEvent(AppContextUtils.getContext() ,eventId);
    }

    public static void logWithTag(String screenName ,String eventId){
        PageStatistics.onEvent(AppContextUtils.getContext() ,screenName ,eventId);
    }
}
