package app.util3;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import connection.ServiceConnectionImpl;

/** Stand-in for Play services' bound service client (not in the tree): the service once bound and the tasks waiting for it. */
public final class ConnectionHolder {
    public final Context context;
    public final Intent intent;
    public final ArrayList pendingTasks = new ArrayList();
    public Object service;
    public boolean binding;
    public ServiceConnectionImpl connection;

    public ConnectionHolder(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }
}
