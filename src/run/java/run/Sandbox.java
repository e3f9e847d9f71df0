package run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs a Robolectric class (its @Test methods) from a command: the start command and the examples
 * that need the Android host. Arguments go through the system property "run.args" (one per line),
 * as the class runs in Robolectric's sandbox, which loads its classes again.
 */
public class Sandbox {

    public static void run(Class<?> type, String[] args) {
        if (args.length > 0) {
            System.setProperty("run.args", String.join("\n", args));
        }
        Result result = new JUnitCore().run(type);
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The arguments, inside the sandbox (empty ones kept). */
    public static String[] args() {
        String args = System.getProperty("run.args");
        return args == null ? new String[0] : args.split("\n", -1);
    }
}
