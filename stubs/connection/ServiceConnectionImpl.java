package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;

import app.util3.ConnectionHolder;

/** Stand-in for Play services' service connection (not in the tree): keeps the bound service and runs the waiting tasks. */
public final class ServiceConnectionImpl implements ServiceConnection {
    private final ConnectionHolder holder;
    public final int kind;

    public ServiceConnectionImpl(ConnectionHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ArrayList tasks;
        synchronized (holder.pendingTasks) {
            holder.service = service;
            holder.binding = false;
            tasks = new ArrayList(holder.pendingTasks);
            holder.pendingTasks.clear();
        }
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        holder.service = null;
    }
}
