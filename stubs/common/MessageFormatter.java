// Stands in for SLF4J's MessageFormatter in the bundled copy: fills "{}" anchors, handing on to
// org.slf4j.helpers.MessageFormatter.
package common;

import formatting.FormattedMessage;

import org.slf4j.helpers.FormattingTuple;

public final class MessageFormatter {
    public static FormattedMessage format(String pattern, Object arg) {
        return of(org.slf4j.helpers.MessageFormatter.format(pattern, arg));
    }

    public static FormattedMessage format(String pattern, Object arg1, Object arg2) {
        return of(org.slf4j.helpers.MessageFormatter.format(pattern, arg1, arg2));
    }

    public static FormattedMessage arrayFormat(String pattern, Object[] args) {
        return of(org.slf4j.helpers.MessageFormatter.arrayFormat(pattern, args));
    }

    private static FormattedMessage of(FormattingTuple tuple) {
        return new FormattedMessage(tuple.getMessage(), tuple.getThrowable());
    }
}
