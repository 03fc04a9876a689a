/*
 * Contract for a client object. The client is bound to an account accessor and a scope set,
 * reports whether it is connected, ready or canceled, and exposes its identity and supported
 * features. It is torn down through disconnect and release. Only signatures are declared, so any
 * required call order is left to the implementers.
 */
package app.status;

import java.util.Set;

import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;
import com.google.android.gms.common.Feature;

public interface ResultHandler {
    void bindClient(IAccountAccessor p, Set q);

    boolean isConnected();

    void setConnectionResult(ConnectionProgressReportCallbacks p);

    Set getScopes();

    void setAccountName(String p);

    int getSessionId();

    boolean isReady();

    Feature[] getFeatures();

    void disconnect();

    String getPackageName();

    void registerListener(SignOutCallbacks p);

    void release();

    boolean isCanceled();
}
