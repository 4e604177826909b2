package com.ixvodor.wewinprinter_api.entry_configure;

import java.io.PrintStream;

/**
 * Writes SDK exceptions to a stream, after the caller's own words (the prefix).
 */
public class ExceptionLogger {

    /**
     * The prefix and the exception's message on one line.
     */
    public static void printMessage(Exception e, StringBuilder prefix, PrintStream out) {
        if (out == null) return;
        out.println(prefix.append(e == null ? "" : e.getMessage()));
    }

    /**
     * The prefix, "原因：" and the exception's type and message on one line, for prefixes that end
     * in a comma.
     */
    public static void printWithMessage(Exception e, StringBuilder prefix, PrintStream out) {
        if (out == null) return;
        prefix.append("原因：");
        if (e != null) prefix.append(e.getClass().getSimpleName()).append(": ").append(e.getMessage());
        out.println(prefix);
    }

    /**
     * Like printMessage, followed by the stack trace.
     */
    public static void log(Exception e, StringBuilder prefix, PrintStream out) {
        printMessage(e, prefix, out);
        if (e != null && out != null) e.printStackTrace(out);
    }
}
