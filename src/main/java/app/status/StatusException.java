/*
 * Checked exception that carries a Play services Status and builds its message from the status
 * code and text.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        // A null status message becomes an empty string, so code 7 with no message reads "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
