/*
 * Binder interface, as it extends IInterface, for calls to a remote service about events, user and
 * conditional properties, consent, sessions and data resets. The fifteen void methods send data,
 * most keyed by the caller's AppMetadata. The seven query methods return lists, an Extras, a
 * string or bytes, and each declares RemoteException.
 */
package app.model;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteService extends IInterface {
	void disconnect(final AppMetadata app);

	void initialize(final AppMetadata app);

	void setDefaultEventParams(final AppMetadata app);

	/**
	 * The callback receives the outcome of logging the event with these parameters.
	 */
	void logEvent(final AppMetadata app, final Bundle params, final InvocationCallback callback);

	void logRawEvent(final Event event, final AppMetadata app);

	void setEventParams(final EventParams params, final AppMetadata app);

	void registerListener(final AppMetadata app, final ListenerHandle handle);

	void registerUserProperty(final AppMetadata app, final UserProperty property,
	                          final UserPropertyCallback callback);

	List getConditionalProperties(final String appId, final String eventTag, final AppMetadata appMetadata) throws RemoteException;

	void putConditionalEvent(final ConditionalEvent event, final AppMetadata app);

	Extras getAppInstanceId(final AppMetadata app) throws RemoteException;

	/**
	 * Unlike its neighbours, this call takes no AppMetadata and names the app by id, along with a
	 * timestamp, scope and property name.
	 */
	void setUserProperty(final long _now, final String appId, final String scope, final String name);

	/**
	 * The boolean passes through as extendedUserProperties alongside scope, key and the app.
	 */
	List getUserProperties(final String scope, final String key, final boolean extendedUserProperties,
	                                     final AppMetadata app) throws RemoteException;

	String getGmpAppId(final AppMetadata app) throws RemoteException;

	void beginSession(final AppMetadata app);

	void endSession(final AppMetadata app);

	void setConsent(final Bundle bundle, final AppMetadata app);

	List getEvents(final String packageTag, final String input, final String output, final boolean strings)
			throws RemoteException;

	List getConditionalEvents(final String packageTag, final String input, final String output)
			throws RemoteException;

	/**
	 * Returns the event encoded as bytes for the given app id.
	 */
	byte[] getRawEventBytes(final String appId, final Event event) throws RemoteException;

	void resetData(AppMetadata app);

	void resetAnalyticsData(AppMetadata app);
}
