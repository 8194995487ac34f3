/*
 * Runs StartScreens through JUnitCore from a plain main method and prints each failure's stack
 * trace. It exits with 0 only when the run succeeded, so a calling script can check the exit code.
 */
package com.zalredor.leyu.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs {@link StartScreens} (the app under Robolectric against the
 * backend stand-in) outside the test suite. It asserts nothing; it prints what each screen shows.
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartScreens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("START FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
