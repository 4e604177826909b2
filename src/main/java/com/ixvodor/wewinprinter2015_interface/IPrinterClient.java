/*
 * Written by hand in the form the AIDL compiler gives for:
 *
 *   package com.ixvodor.wewinprinter2015_interface;
 *   interface IPrinterClient {
 *       void callIxvodorPrinterClient(String str);
 *   }
 */
package com.ixvodor.wewinprinter2015_interface;

/**
 * Messages from the serial-port printer service back to the app.
 */
public interface IPrinterClient extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.ixvodor.wewinprinter2015_interface.IPrinterClient {
        private static final java.lang.String DESCRIPTOR = "com.ixvodor.wewinprinter2015_interface.IPrinterClient";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ixvodor.wewinprinter2015_interface.IPrinterClient interface,
         * generating a proxy if needed.
         */
        public static com.ixvodor.wewinprinter2015_interface.IPrinterClient asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ixvodor.wewinprinter2015_interface.IPrinterClient))) {
                return ((com.ixvodor.wewinprinter2015_interface.IPrinterClient) iin);
            }
            return new com.ixvodor.wewinprinter2015_interface.IPrinterClient.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_callIxvodorPrinterClient: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.callIxvodorPrinterClient(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ixvodor.wewinprinter2015_interface.IPrinterClient {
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
            public void callIxvodorPrinterClient(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(str);
                    mRemote.transact(Stub.TRANSACTION_callIxvodorPrinterClient, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_callIxvodorPrinterClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void callIxvodorPrinterClient(java.lang.String str) throws android.os.RemoteException;
}
