/*
 * Binder proxy for the GMS service broker that sends one get-service call.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

import app.libraries.extras.ParcelCreator;

public final class ServiceBrokerProxy implements IInterface {

	public final IBinder binder;

	public ServiceBrokerProxy(IBinder remote) {
		this.binder = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	public final void getService(ServiceCallback callback, GetServiceRequest state) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		Parcel obtain2 = Parcel.obtain();
		try {
			obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
			obtain.writeStrongBinder(callback);
			// Following the AIDL convention, a 1 written before a parcelable marks it as present
			// (non-null).
			obtain.writeInt(1);
			ParcelCreator.writeServiceRequest(state, obtain, 0);
			// Transaction 46 runs synchronously because the flags are 0. readException rethrows
			// any exception the remote side reported. Both parcels are recycled in finally, even
			// when the call fails.
			this.binder.transact(46, obtain, obtain2, 0);
			obtain2.readException();
		} finally {
			obtain2.recycle();
			obtain.recycle();
		}
	}
}
