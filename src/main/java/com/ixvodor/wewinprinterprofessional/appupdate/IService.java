/*
 * Written in the form the AIDL compiler gives for IService.aidl:
 * interface IService { void register(IClient client); }
 */
package com.ixvodor.wewinprinterprofessional.appupdate;

/**
 * The update service's binder: a client registers the callback that receives download progress.
 */
public interface IService extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.ixvodor.wewinprinterprofessional.appupdate.IService {
        /**
         * Interface token: the Proxy writes it before each call's arguments and onTransact checks
         * it with enforceInterface, which throws SecurityException when the two strings differ, so
         * both sides must use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "com.ixvodor.wewinprinterprofessional.appupdate.IService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IService interface, generating a proxy if needed.
         */
        public static com.ixvodor.wewinprinterprofessional.appupdate.IService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process returns the Stub itself, so calls reach register
            // directly without parceling; a binder from another process returns null here and is
            // wrapped in a Proxy below.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ixvodor.wewinprinterprofessional.appupdate.IService))) {
                return ((com.ixvodor.wewinprinterprofessional.appupdate.IService) iin);
            }
            return new com.ixvodor.wewinprinterprofessional.appupdate.IService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_register: {
                    // Checks the token the Proxy wrote first; only then is the client binder read,
                    // in the same order it was written.
                    data.enforceInterface(descriptor);
                    com.ixvodor.wewinprinterprofessional.appupdate.IClient _arg0;
                    // The strong binder is turned back into an IClient so that the service can
                    // call back into the client.
                    _arg0 = com.ixvodor.wewinprinterprofessional.appupdate.IClient.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    // Writes the success marker that the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ixvodor.wewinprinterprofessional.appupdate.IService {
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
            public void register(com.ixvodor.wewinprinterprofessional.appupdate.IClient client) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null client is sent as a null binder.
                    _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
                    // Flags 0 make a blocking call: it returns only after the service's onTransact
                    // has finished and filled _reply.
                    mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                    // Rethrows on this side any exception the service recorded in the reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The code shared by Proxy.transact and the switch in onTransact; it is the first code
         * after FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void register(com.ixvodor.wewinprinterprofessional.appupdate.IClient client) throws android.os.RemoteException;
}
