/*
 * Imitates the Shizuku server for one app: it keeps the attached application, the granted flag and
 * the user-service binders keyed by class name and tag.
 */
package shizukuserver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import moe.shizuku.server.IRemoteProcess;
import moe.shizuku.server.IShizukuApplication;
import moe.shizuku.server.IShizukuService;
import moe.shizuku.server.IShizukuServiceConnection;
import rikka.shizuku.Shizuku;

/**
 * Stand-in for the Shizuku server app (a host program, not rebuilt): it answers the served Shizuku client's calls in
 * this process and runs each user service the app binds in-process (its class made by name, as the server's own process
 * does), handing back its binder. start() hands the server's binder to the client, as the Shizuku app does through the
 * app's provider. The app has no permission until it asks; the user's answer to that request is grantOnRequest.
 * Shell commands and system properties are not served.
 */
public final class ShizukuServer extends IShizukuService.Stub {
    private static final int SHELL_UID = 2000;

    private final boolean grantOnRequest;
    private final Map<String, IBinder> services = new HashMap<>();
    private IShizukuApplication application;
    private boolean granted;

    private ShizukuServer(boolean grantOnRequest) {
        this.grantOnRequest = grantOnRequest;
    }

    public static ShizukuServer start(Context context, boolean grantOnRequest) {
        ShizukuServer server = new ShizukuServer(grantOnRequest);
        Shizuku.onBinderReceived(server, context.getPackageName());
        return server;
    }

    @Override public int getVersion() { return 13; }

    @Override public int getUid() { return SHELL_UID; }

    /**
     * Any permission gives 0, PackageManager.PERMISSION_GRANTED, in this stub, where the real
     * server checks the permission against its own uid.
     */
    @Override public int checkPermission(String permission) { return 0; }

    /**
     * No process is started and null comes back, unlike the real server, which runs the command.
     */
    @Override public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) { return null; }

    @Override public String getSELinuxContext() { return "u:r:shell:s0"; }

    @Override public String getSystemProperty(String name, String defaultValue) { return defaultValue; }

    @Override public void setSystemProperty(String name, String value) { }

    @Override
    public int addUserService(IShizukuServiceConnection connection, Bundle args) throws RemoteException {
        ComponentName component = args.getParcelable("shizuku:user-service-arg-component");
        String key = component.getClassName() + ":" + args.getString("shizuku:user-service-arg-tag");
        IBinder binder = services.get(key);
        if (binder == null) {
            try {
                Object service = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
                binder = service instanceof IBinder ? (IBinder) service : ((IInterface) service).asBinder();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("User service " + component.getClassName() + " cannot start", e);
            }
            services.put(key, binder);
        }
        connection.connected(binder);
        return 0;
    }

    @Override
    public int removeUserService(IShizukuServiceConnection connection, Bundle args) {
        ComponentName component = args.getParcelable("shizuku:user-service-arg-component");
        services.remove(component.getClassName() + ":" + args.getString("shizuku:user-service-arg-tag"));
        return 0;
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        granted = grantOnRequest;
        Bundle reply = new Bundle();
        reply.putBoolean("shizuku:request-permission-reply-allowed", granted);
        if (application != null) {
            application.dispatchRequestPermissionResult(requestCode, reply);
        }
    }

    @Override public boolean checkSelfPermission() { return granted; }

    @Override public boolean shouldShowRequestPermissionRationale() { return false; }

    @Override
    public void attachApplication(IShizukuApplication application, Bundle args) throws RemoteException {
        this.application = application;
        Bundle reply = new Bundle();
        reply.putInt("shizuku:attach-reply-version", 13);
        reply.putInt("shizuku:attach-reply-patch-version", 5);
        reply.putInt("shizuku:attach-reply-uid", SHELL_UID);
        reply.putString("shizuku:attach-reply-secontext", getSELinuxContext());
        reply.putBoolean("shizuku:attach-reply-permission-granted", granted);
        reply.putBoolean("shizuku:attach-reply-should-show-request-permission-rationale", false);
        application.bindApplication(reply);
    }

    @Override public void exit() { }

    @Override public void attachUserService(IBinder binder, Bundle options) { }

    @Override public void dispatchPackageChanged(Intent intent) { }

    @Override public boolean isHidden(int uid) { return false; }

    @Override public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) { }

    @Override public int getFlagsForUid(int uid, int mask) { return 0; }

    @Override public void updateFlagsForUid(int uid, int mask, int value) { }
}
