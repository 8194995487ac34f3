/*
 * Tells whether a record type string equals "2"; a null argument yields false.
 */
package com.zalredor.leyu.ui.home.util;

public class TypeChecks {

    public static boolean isFishTreasureType(String inoutType){
        return "2".equals(inoutType);
    }
}
