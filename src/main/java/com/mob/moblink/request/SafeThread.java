/*
 * run calls runTask and passes any Throwable, including Errors, to onError, so nothing thrown
 * escapes the thread. Because run is final, subclasses supply only runTask and onError.
 */
package com.mob.moblink.request;

public abstract class SafeThread extends Thread {

    public SafeThread(String name) {
        super(name);
    }

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable t) {
            onError(t);
        }
    }

    protected abstract void runTask() throws Throwable;

    protected abstract void onError(Throwable t);

}
