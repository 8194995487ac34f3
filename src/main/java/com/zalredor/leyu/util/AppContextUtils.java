/*
 * Static helpers that inflate layouts and read strings and colors through the application-wide
 * context from LeYuApplicationLike, so callers need no Context of their own.
 */
package com.zalredor.leyu.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.leyu.app.LeYuApplicationLike;

public class AppContextUtils {

    public static Context getContext(){

        return LeYuApplicationLike.getContext();

    }

    /**
     * With a null root, layout params declared on the layout's root element are dropped.
     */
    public static View inflateLayout(int resourceId){
        return View.inflate(LeYuApplicationLike.getContext(), resourceId, null);
    }

    /**
     * The parent only supplies layout params; attachToRoot is false, so the caller must still add
     * the returned view.
     */
    public static View inflateLayoutWithParent(int resourceId , ViewGroup viewGroup){
        return LayoutInflater.from(getContext()).inflate(resourceId,viewGroup,false);
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }
}
