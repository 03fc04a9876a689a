package app.status;

import java.util.Set;

import w2.b_2;
import w2.e_2;

/**
 * Callbacks a client is bound to; getFeatures lists what it supports.
 */
public interface ResultHandler {
    void bindClient(e_2 p, Set q);

    boolean isConnected();

    void setConnectionResult(l2.c_2 p);

    Set getScopes();

    void setAccountName(String p);

    int getSessionId();

    boolean isReady();

    t2.c_2[] getFeatures();

    void disconnect();

    String getPackageName();

    void registerListener(b_2 p);

    void release();

    boolean isCanceled();
}
