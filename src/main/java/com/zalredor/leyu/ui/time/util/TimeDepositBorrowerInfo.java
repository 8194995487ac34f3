/*
 * Holds four public string fields as a plain mutable record with no behaviour.
 */
package com.zalredor.leyu.ui.time.util;

public class TimeDepositBorrowerInfo {
    public String label;
    public String content;
    public String hint;
    public String extra;
}
