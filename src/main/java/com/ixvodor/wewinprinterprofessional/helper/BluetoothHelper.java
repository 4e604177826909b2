/*
 * Calls BluetoothDevice pairing methods by reflection. createBond and removeBond are found through
 * getMethod, return their boolean result, and pass any reflection failure to the caller. setPin
 * looks up a declared setPin(byte[]) method and turns any failure into false.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.bluetooth.BluetoothDevice;

public class BluetoothHelper {
  public static boolean createBond(BluetoothDevice device) throws Exception {
    return (boolean) device.getClass().getMethod("createBond").invoke(device);
  }

  public static boolean removeBond(BluetoothDevice device) throws Exception {
    return (boolean) device.getClass().getMethod("removeBond").invoke(device);
  }

  /**
   * 通过反射设置配对PIN码
   */
  static public boolean setPin(BluetoothDevice device, String strPin)
          throws Exception
  {
      boolean result = false;
      try{
          // The PIN is converted with the platform default charset before it is passed in.
          Boolean returnValue = (Boolean) device.getClass()
                  .getDeclaredMethod("setPin", byte[].class)
                  .invoke(device, new Object[]{strPin.getBytes()});
          System.out.println("设置pin码：" + returnValue);
          result = returnValue.booleanValue();
      }catch(SecurityException e){
          e.printStackTrace();
      }catch(IllegalArgumentException e){
          e.printStackTrace();
      }catch(Exception e){
          e.printStackTrace();
      }
      return result;
  }
}
