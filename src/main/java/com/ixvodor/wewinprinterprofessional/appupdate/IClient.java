/*
 * Written in the form the AIDL compiler gives for IClient.aidl:
 * interface IClient { void callMethodInService_putmaxsize(int size); void callMethodInService_putminsize(int size); }
 */
package com.ixvodor.wewinprinterprofessional.appupdate;

/**
 * Callback the update service uses to report download progress to the bound client.
 */
public interface IClient extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.ixvodor.wewinprinterprofessional.appupdate.IClient {
        /**
         * Both sides must use this same string: the proxy writes it as the interface token, and
         * onTransact checks it with enforceInterface.
         */
        private static final java.lang.String DESCRIPTOR = "com.ixvodor.wewinprinterprofessional.appupdate.IClient";

        public Stub() {
            // Registering the object under the descriptor lets queryLocalInterface in the same
            // process return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IClient interface, generating a proxy if needed.
         */
        public static com.ixvodor.wewinprinterprofessional.appupdate.IClient asInterface(android.os.IBinder obj) {
            // A null binder gives null instead of a proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned, so calls are plain method calls
            // with no parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ixvodor.wewinprinterprofessional.appupdate.IClient))) {
                return ((com.ixvodor.wewinprinterprofessional.appupdate.IClient) iin);
            }
            // Otherwise calls go through a Proxy, which sends each one as a transaction on the
            // remote binder.
            return new com.ixvodor.wewinprinterprofessional.appupdate.IClient.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's query for this interface's descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_callMethodInService_putmaxsize: {
                    // Throws SecurityException if the caller's token does not match this
                    // descriptor.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    // The int is read in the same order the proxy wrote it.
                    _arg0 = data.readInt();
                    this.callMethodInService_putmaxsize(_arg0);
                    // Tells the proxy's readException that the call finished without an exception.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_callMethodInService_putminsize: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.callMethodInService_putminsize(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ixvodor.wewinprinterprofessional.appupdate.IClient {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void callMethodInService_putmaxsize(int size) throws android.os.RemoteException {
                // Parcels come from the platform's pool and go back in the finally block, even
                // when transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(size);
                    // Flags of 0 make the call synchronous: it blocks until the other side has run
                    // the method.
                    mRemote.transact(Stub.TRANSACTION_callMethodInService_putmaxsize, _data, _reply, 0);
                    // Rethrows here any exception the other side reported in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void callMethodInService_putminsize(int size) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(size);
                    mRemote.transact(Stub.TRANSACTION_callMethodInService_putminsize, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The proxy and onTransact share these codes, so each call reaches its matching method;
         * renumbering one breaks the pairing.
         */
        static final int TRANSACTION_callMethodInService_putmaxsize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_callMethodInService_putminsize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    /**
     * The total size of the file being downloaded, in bytes.
     */
    public void callMethodInService_putmaxsize(int size) throws android.os.RemoteException;

    /**
     * The bytes downloaded so far.
     */
    public void callMethodInService_putminsize(int size) throws android.os.RemoteException;
}
