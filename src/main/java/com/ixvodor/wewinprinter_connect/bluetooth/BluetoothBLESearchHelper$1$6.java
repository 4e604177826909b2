package com.ixvodor.wewinprinter_connect.bluetooth;

class BluetoothBLESearchHelper$1$6 implements Runnable {

   public final BluetoothBLESearchHelper$1 this$1;

   public BluetoothBLESearchHelper$1$6(BluetoothBLESearchHelper$1 outer) {
      this.this$1 = outer;
   }

   /**
    * Posts BLUETOOTH_SCAN_ERROR to this$1.this$0.listener, and does nothing when that listener is
    * null.
    */
   @Override
   public void run() {
      if(null != this.this$1.this$0.listener) {
         this.this$1.this$0.listener.onSearchBluetoothFailed(BluetoothBLESearchHelper.BluetoothBLEErrorType.BLUETOOTH_SCAN_ERROR);
      }

   }
}
