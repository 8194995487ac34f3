/*
 * Maps a record type string to the placeholder shown for an empty record list. "1", "2" and "3"
 * each get their own text, and any other value falls to the generic text.
 */
package com.zalredor.leyu.ui.home.util;

public class RecordEmptyText {
    public static String getEmptyText(String type){
        String emptyText;
        // A null type throws NullPointerException here, since switch on a String calls its
        // hashCode.
        switch (type){
            case "1":
                emptyText = "暂无余额流水哦～";
                break;
            case "2":
                emptyText = "暂无青禾宝流水哦～";
                break;
            case "3":
                emptyText = "暂无青禾定期流水哦～";
                break;
            case "":
            default:
                emptyText = "暂无流水哦～";
                break;
        }
        return emptyText;
    }
}
