/*
 * Written by hand in the form the AIDL compiler gives for:
 *
 *   package com.ixvodor.wewinprinter2015_interface;
 *   import com.ixvodor.wewinprinter2015_interface.IPrinterClient;
 *   interface IPrinterService {
 *       String getPrinterName();
 *       void register(IPrinterClient client);
 *       int queryWorkingDev();
 *       byte[] sendData(in byte[] data, int timeout);
 *   }
 */
package com.ixvodor.wewinprinter2015_interface;

/**
 * The serial-port printer service of the all-in-one device. sendData writes a frame to the printer
 * and, when timeout is above 0, returns its reply (null when none came in time).
 */
public interface IPrinterService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.ixvodor.wewinprinter2015_interface.IPrinterService {
        private static final java.lang.String DESCRIPTOR = "com.ixvodor.wewinprinter2015_interface.IPrinterService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.ixvodor.wewinprinter2015_interface.IPrinterService interface,
         * generating a proxy if needed.
         */
        public static com.ixvodor.wewinprinter2015_interface.IPrinterService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.ixvodor.wewinprinter2015_interface.IPrinterService))) {
                return ((com.ixvodor.wewinprinter2015_interface.IPrinterService) iin);
            }
            return new com.ixvodor.wewinprinter2015_interface.IPrinterService.Stub.Proxy(obj);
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
                case TRANSACTION_getPrinterName: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getPrinterName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_register: {
                    data.enforceInterface(descriptor);
                    com.ixvodor.wewinprinter2015_interface.IPrinterClient _arg0;
                    _arg0 = com.ixvodor.wewinprinter2015_interface.IPrinterClient.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryWorkingDev: {
                    data.enforceInterface(descriptor);
                    int _result = this.queryWorkingDev();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendData: {
                    data.enforceInterface(descriptor);
                    byte[] _arg0;
                    _arg0 = data.createByteArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    byte[] _result = this.sendData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.ixvodor.wewinprinter2015_interface.IPrinterService {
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
            public java.lang.String getPrinterName() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrinterName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void register(com.ixvodor.wewinprinter2015_interface.IPrinterClient client) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int queryWorkingDev() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_queryWorkingDev, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] sendData(byte[] data, int timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_sendData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_getPrinterName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_queryWorkingDev = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    public java.lang.String getPrinterName() throws android.os.RemoteException;

    public void register(com.ixvodor.wewinprinter2015_interface.IPrinterClient client) throws android.os.RemoteException;

    public int queryWorkingDev() throws android.os.RemoteException;

    public byte[] sendData(byte[] data, int timeout) throws android.os.RemoteException;
}
