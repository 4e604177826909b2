/*
 * Recognizes and decodes byte frames read back from a printer: frame-type tests match fixed header
 * bytes at fixed offsets, and decoders turn a recognized frame into a printer state, a battery
 * percentage, a version string or a sub-array. The status decoders read bits of one status byte
 * and choose their meaning from the print mode and ribbon setting in the BTPrinterManager
 * singleton's PrintConfig, so the same byte can map to different states. Two battery paths keep
 * static state shared by all callers: getPrinterPower keeps the last integer percentage and feeds
 * it to customList, and convertToPercentage smooths voltages through a five-entry sliding window
 * with jump rejection. The remaining methods are linear byte-pattern scans, several of which also
 * require a marker byte at a fixed distance after the match before accepting it.
 */
package com.milavel.utils;

import com.milavel.BTPrinterManager;
import com.milavel.config.PrintConfig;
import com.milavel.enumdata.PrinterStateEnum;
import com.milavel.enumdata.RT12PrintModeEnum;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so callers use the class directly and every caller shares the battery
 * fields below.
 */
public class ReadPrinterDataUtils {
    /**
     * Last integer battery percentage from getPrinterPower. It starts at 100, so that method
     * returns 100 until a frame with the power header arrives, and afterwards returns the previous
     * value whenever a frame fails the header test.
     */
    private static int mPercent = 100;
    /**
     * Integer bounds for getPrinterPower: readings above 12000 give 100, readings below 9900 give
     * 0, and the span between them is 2100 units.
     */
    public static final int Max_Power_Const = 12000;
    public static final int Min_Power_Const = 9900;
    /**
     * Double copies of the same bounds used by convertToPercentage so its division stays in
     * floating point; e.g. a voltage of 10950 gives (1050 / 2100) * 100 = 50.0.
     */
    private static final double MIN_VOLTAGE = 9900.0;
    private static final double MAX_VOLTAGE = 12000.0;
    /**
     * Receives every percentage getPrinterPower computes from a matching frame; it is created once
     * and shared by all callers.
     */
    private static CustomList customList = new CustomList(10);
    /**
     * Also serves as the number of consecutive rejected readings after which convertToPercentage
     * force-accepts the next one.
     */
    private static final int WINDOW_SIZE = 5; // 滑动窗口大小
    /**
     * Most recent accepted voltages, oldest first; convertToPercentage appends at the end and
     * trims from the front, so it never holds more than WINDOW_SIZE values.
     */
    private static LinkedList<Double> voltageWindow = new LinkedList<>();
    /**
     * Only convertToPercentage writes these four fields and nothing in this class resets them, so
     * the smoothing history, including the first-reading flag, lasts as long as the class is
     * loaded.
     */
    private static double lastValidPercentage = 0.0; // 上一次的有效输出
    private static double lastVoltage = 0.0; // 上一次的有效电压
    private static int consecutiveDiscardCount = 0; // 连续丢弃计数
    private static boolean isFirstReading = true; // 标记第一次读取值


    /**
     * Requires at least eight bytes because it reads offsets 5 to 7; null or shorter input is
     * reported as not a version frame instead of throwing.
     */
    public static boolean isPrinterVersionData(byte[] bytes) {
        if (bytes == null || bytes.length < 8) {
            return false;
        }
        if (bytes[5] == (byte) 0x51&& bytes[6] == (byte) 0x78&& bytes[7] == (byte) 0xA8) {
            return true;
        }
        return false;
    }

    /**
     * Only the first three bytes are compared, so any payload after them is accepted; null or
     * fewer than three bytes gives false.
     */
    public static boolean isPrinterStateData(byte[] bytes) {
        if (bytes == null || bytes.length < 3) {
            return false;
        }
        if (bytes[0] == (byte) 0x10 && bytes[1] == (byte) 0x04 && bytes[2] == (byte) 0x04) {
            return true;
        }
        return false;
    }
    //第 23 字节起含有 10 04 05 返回true
    public static boolean isPrinterPowerData(byte[] bytes) {
        // Length 26 is the minimum that makes offsets 23 to 25 readable; getPrinterPower needs 28
        // because it also reads the value bytes at 26 and 27.
        if (bytes == null || bytes.length < 26) {
            return false;
        }
        if (bytes[23] == (byte) 0x10&& bytes[24] == (byte) 0x04&& bytes[25] == (byte) 0x05) {
            return true;
        }
        return false;
    }




    /**
     * Reads byte 3 sign-extended into an int; only 0x30 maps to over-heat, while 0x20 and every
     * other value map to normal. The array is not checked, so it must hold at least four bytes.
     */
    public static PrinterStateEnum getPrinterState(byte[] bytes) {
        int PrinterState = bytes[3];
        if (PrinterState == 0x30) {
            return PrinterStateEnum.PrinterOverHot;
        } else if (PrinterState == 0x20) {
            return PrinterStateEnum.PrinterNormal;
        } else {
            return PrinterStateEnum.PrinterNormal;
        }
    }



    /**
     * Decodes status byte 3 through Utils.intFromByteByIndex positions 1 to 6, stored as bit0 to
     * bit5. Checks run in priority order, so over-heat (bit3) wins over cover-up (bit5), which
     * wins over the bit4 and paper (bit2) tests; e.g. with bit3 and bit5 both set the result is
     * PrinterOverHot.
     */
    public static PrinterStateEnum getRT12PrinterState(byte[] bytes) {
        int bit0 = Utils.intFromByteByIndex(bytes[3], 1);
        int bit1 = Utils.intFromByteByIndex(bytes[3], 2);
        int bit2 = Utils.intFromByteByIndex(bytes[3], 3);
        int bit3 = Utils.intFromByteByIndex(bytes[3], 4);
        int bit4 = Utils.intFromByteByIndex(bytes[3], 5);
        int bit5 = Utils.intFromByteByIndex(bytes[3], 6);

        // Hot-transfer mode: bit4 set means PrinterWithoutCarbonFrame and bit2 clear means no
        // paper. If bit2 and bit1 are both set, no branch returns, and because the mode cannot
        // also be thermal, control reaches the final PrinterNormal.
        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Hot_Transfer_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                return PrinterStateEnum.PrinterWithoutCarbonFrame;
            } else if (bit2 == 0) {
                return PrinterStateEnum.PrinterWithoutPaper;
            } else if (bit2 == 1 && bit1 != 1) {
                 return PrinterStateEnum.PrinterNormal;
            }
        }
        // Thermal mode reads bit4 differently: when set, paper presence alone decides the result;
        // when clear, the ribbon setting in PrintConfig decides between a paper check and
        // PrinterThermalModeHaveCarbonFrame.
        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Thermal_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                if (bit2 == 1) { // 0没纸 1有纸
                    return PrinterStateEnum.PrinterNormal; //when bit4 ==1 &&bit2==1 printer is normal

                } else {
                    return PrinterStateEnum.PrinterWithoutPaper; //when bit4 ==1 &&bit2==0 printer is without paper


                }

            } else  if(bit4 == 0) {

              // With_Ribbon_Can_Print makes a clear bit4 behave like a set one, deciding only on
              // bit2; any other ribbon setting turns a clear bit4 into the carbon-frame state.
              if(BTPrinterManager.getInstance().getPrintConfig().getRt12ThermalModeRibbonMode()== PrintConfig.RT12ThermalModeRibbonMode.With_Ribbon_Can_Print){
                  if (bit2 == 1) { // 0没纸 1有纸
                      return PrinterStateEnum.PrinterNormal;
                  } else {
                      return PrinterStateEnum.PrinterWithoutPaper;
                  }
              }else{
                  return PrinterStateEnum.PrinterThermalModeHaveCarbonFrame;
              }
            }
        }

        // Reached when the mode is neither of the two handled modes, or when no branch above
        // matched.
        return PrinterStateEnum.PrinterNormal;

    }

    /**
     * Uses the same decision table as the array overload of getRT12PrinterState but takes the
     * status byte itself. The mode and ribbon settings are looked up through the BTPrinterManager
     * singleton on every call, so a config change takes effect on the next call.
     */
    public static PrinterStateEnum getHalfInchPrinterState(byte bytes) {
        int bit0 = Utils.intFromByteByIndex(bytes, 1);
        int bit1 = Utils.intFromByteByIndex(bytes, 2);
        int bit2 = Utils.intFromByteByIndex(bytes, 3);
        int bit3 = Utils.intFromByteByIndex(bytes, 4);
        int bit4 = Utils.intFromByteByIndex(bytes, 5);
        int bit5 = Utils.intFromByteByIndex(bytes, 6);

        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Hot_Transfer_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                return PrinterStateEnum.PrinterWithoutCarbonFrame;
            } else if (bit2 == 0) {
                return PrinterStateEnum.PrinterWithoutPaper;
            } else if (bit2 == 1 && bit1 != 1) {
                return PrinterStateEnum.PrinterNormal;
            }
        }
        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Thermal_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                if (bit2 == 1) { // 0没纸 1有纸
                    return PrinterStateEnum.PrinterNormal; //when bit4 ==1 &&bit2==1 printer is normal

                } else {
                    return PrinterStateEnum.PrinterWithoutPaper; //when bit4 ==1 &&bit2==0 printer is without paper


                }

            } else  if(bit4 == 0) {

                if(BTPrinterManager.getInstance().getPrintConfig().getRt12ThermalModeRibbonMode()== PrintConfig.RT12ThermalModeRibbonMode.With_Ribbon_Can_Print){
                    if (bit2 == 1) { // 0没纸 1有纸
                        return PrinterStateEnum.PrinterNormal;
                    } else {
                        return PrinterStateEnum.PrinterWithoutPaper;
                    }
                }else{
                    return PrinterStateEnum.PrinterThermalModeHaveCarbonFrame;
                }
            }
        }
        // Reached for an unhandled mode or an unmatched hot-transfer bit combination.
        return PrinterStateEnum.PrinterNormal;

    }

    /**
     * Byte overload that matches the array overload except in thermal mode with bit4 clear and a
     * ribbon setting other than With_Ribbon_Can_Print. There it tests the connected device name
     * from BTPrinterManager.workThread before reporting a carbon frame.
     */
    public static PrinterStateEnum getRT12PrinterState(byte bytes) {
        int bit0 = Utils.intFromByteByIndex(bytes, 1);
        int bit1 = Utils.intFromByteByIndex(bytes, 2);
        int bit2 = Utils.intFromByteByIndex(bytes, 3);
        int bit3 = Utils.intFromByteByIndex(bytes, 4);
        int bit4 = Utils.intFromByteByIndex(bytes, 5);
        int bit5 = Utils.intFromByteByIndex(bytes, 6);

        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Hot_Transfer_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                return PrinterStateEnum.PrinterWithoutCarbonFrame;
            } else if (bit2 == 0) {
                return PrinterStateEnum.PrinterWithoutPaper;
            } else if (bit2 == 1 && bit1 != 1) {
                return PrinterStateEnum.PrinterNormal;
            }
        }
        if( BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum()== RT12PrintModeEnum.Thermal_Mode){
            if (bit3 == 1) {
                return PrinterStateEnum.PrinterOverHot;
            }
            else if (bit5 == 1) {
                return PrinterStateEnum.PrinterCoverUp;
            } else if (bit4 == 1) {
                if (bit2 == 1) { // 0没纸 1有纸
                    return PrinterStateEnum.PrinterNormal;
                } else {
                    return PrinterStateEnum.PrinterWithoutPaper;
                }
            } else  if(bit4 == 0) {

                if(BTPrinterManager.getInstance().getPrintConfig().getRt12ThermalModeRibbonMode()== PrintConfig.RT12ThermalModeRibbonMode.With_Ribbon_Can_Print){
                    if (bit2 == 1) { // 0没纸 1有纸
                        return PrinterStateEnum.PrinterNormal;
                    } else {
                        return PrinterStateEnum.PrinterWithoutPaper;
                    }
                }
                // 300 DPI 机型按设备名判断
                if (PrinterDpiUtils.is300Dpi(BTPrinterManager.workThread.btName)
                        && BTPrinterManager.workThread.btName.contains("")) {
                    return PrinterStateEnum.PrinterThermalModeHaveCarbonFrame;
                }
                // When the device-name test fails, the method falls through to these checks and
                // then to the final return; e.g. bit2 clear gives PrinterWithoutPaper, while bit2
                // set ends at PrinterNormal.
                if (bit3 == 1) {
                    return PrinterStateEnum.PrinterOverHot;
                } else if (bit5 == 1) {
                    return PrinterStateEnum.PrinterCoverUp;
                } else if (bit2 == 0) {
                    return PrinterStateEnum.PrinterWithoutPaper;
                }
            }
        }
        return PrinterStateEnum.PrinterNormal;

    }


    // 第 26、27 字节的电压值换算为电量百分比
    public static int getPrinterPower(byte[] bytes) {
        // Checks the length and header inline instead of calling isPrinterPowerData because it
        // also needs offsets 26 and 27 for the reading.
        if (bytes.length > 27 && bytes[23] == (byte) 0x10&& bytes[24] == (byte) 0x04&& bytes[25] == (byte) 0x05) {
            // Big-endian 16-bit reading; e.g. bytes 0x2A 0xF8 give 0x2AF8 = 11000, which the
            // middle branch turns into (11000 - 9900) * 100 / 2100 = 52 after integer truncation.
            int power = bytesToInt2(new byte[]{bytes[26], bytes[27]}, 0);


            // The three branches cover every int, so mPercent always lands between 0 and 100; the
            // bounds 9900 and 12000 themselves go through the linear formula and give 0 and 100.
            if (power > Max_Power_Const) {
                mPercent = 100;
            } else if (power >= Min_Power_Const && power <= Max_Power_Const) {
                mPercent = (power - Min_Power_Const) * 100 / (Max_Power_Const - Min_Power_Const);
            }else if(power < Min_Power_Const){
                mPercent = 0;
            }
            // Only frames that pass the header test are recorded; a rejected frame leaves both
            // mPercent and customList unchanged.
            customList.add(mPercent);

        }

        return mPercent;
    }

    /**
     * Uses indexOf, which accepts a match only when the byte five positions after its start is
     * 0xAA. The six bytes copied therefore run from the match start through that 0xAA byte, and
     * the same check guarantees they fit, so subarray does not throw here. No match returns an
     * empty array, not null.
     */
    public static byte[] getPrimaryPowerData(byte[] data, byte[] target) {
        byte[] result = new byte[0];
        int index = indexOf(data, target);
       //请求电量后只取匹配位置起的6个字节
        if (index != -1) {
            int length = 6;
            return subarray(data, index, length);
        }
        return result;
    }
    /**
     * Throws IllegalArgumentException rather than clamping when the range falls outside data; a
     * zero length is allowed and returns an empty array.
     */
    public static byte[] subarray(byte[] data, int start, int length) {
        if (data == null || start < 0 || length < 0 || start + length > data.length) {
            throw new IllegalArgumentException("Invalid input parameters");
        }

        byte[] sub = new byte[length];
        System.arraycopy(data, start, sub, 0, length);
        return sub;
    }


    /**
     * The first call is accepted outright. Each later reading is rejected if it differs from the
     * last accepted voltage by more than 80, and the previous percentage is returned, unless
     * WINDOW_SIZE rejections in a row have already happened, in which case the reading is forced
     * in. Each accepted reading joins the window, and the percentage comes from the window
     * average, not from the single reading.
     */
    public static double convertToPercentage(double voltage) {
        final double CUTOFF_VOLTAGE = 80; // 截止值

        // 第一次读取时直接计算百分比
        if (isFirstReading) {
            voltageWindow.add(voltage);
            isFirstReading = false;

            // 保持滑动窗口大小
            if (voltageWindow.size() > WINDOW_SIZE) {
                voltageWindow.removeFirst();
            }

            // 计算过去 WINDOW_SIZE 个输出值的平均值
            double sum = 0.0;
            for (double v : voltageWindow) {
                sum += v;
            }
            // On the first call the window holds only this reading, so the average is the reading
            // itself; e.g. 10950 gives 50.0.
            double averageVoltage = sum / voltageWindow.size();

            // 计算百分比
            double Percentage = ((averageVoltage - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE)) * 100.0;
            // lastValidPercentage is assigned before clamping and overwritten only when out of
            // range, so the stored and returned value is the clamped one while the local
            // Percentage keeps the raw value; the same holds in all three blocks.
            lastValidPercentage = Percentage;
            // Stores the raw reading, not the average, because the next jump test compares against
            // it.
            lastVoltage = voltage;

            // 确保百分比在 0% 到 100% 之间
            if (Percentage < 0.0) {
                lastValidPercentage=0.0;
            } else if (Percentage > 100.0) {
                lastValidPercentage=100.0;
            }

            return lastValidPercentage;
        }

        // 检查是否连续丢弃计数已达到阈值
        if (consecutiveDiscardCount >= WINDOW_SIZE) {
            // 强制接受当前值
            voltageWindow.add(voltage);
            // The forced reading enters the window like any accepted one, so the result still
            // blends it with up to four older voltages; e.g. after 10950 and then five rejected
            // 11100 readings, the sixth 11100 gives an average of 11025 and about 53.57.
            if (voltageWindow.size() > WINDOW_SIZE) {
                voltageWindow.removeFirst();
            }

            // 计算过去 WINDOW_SIZE 个输出值的平均值
            double sum = 0.0;
            for (double v : voltageWindow) {
                sum += v;
            }
            double averageVoltage = sum / voltageWindow.size();

            // 计算百分比
            double Percentage = ((averageVoltage - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE)) * 100.0;
            lastValidPercentage = Percentage;
            lastVoltage = voltage;

            // 确保百分比在 0% 到 100% 之间
            if (Percentage < 0.0) {
                lastValidPercentage=0.0;
            } else if (Percentage > 100.0) {
                lastValidPercentage=100.0;
            }

            consecutiveDiscardCount = 0; // 重置连续丢弃计数
            return lastValidPercentage;
        }

        // 检查当前值与上一次有效输出的跳变幅度
        if (Math.abs(voltage - lastVoltage) > CUTOFF_VOLTAGE) {
            // 跳变幅度过大，丢弃当前值
            consecutiveDiscardCount++;
            // A rejected reading is not stored anywhere, so lastVoltage keeps the older value and
            // a steady new level keeps failing until the forced acceptance.
            return lastValidPercentage;
        } else {
            consecutiveDiscardCount = 0; // 重置连续丢弃计数
        }

        // 将新值添加到滑动窗口
        voltageWindow.add(voltage);
        // Trims the oldest entry once a sixth value arrives, keeping the average over at most
        // WINDOW_SIZE readings.
        if (voltageWindow.size() > WINDOW_SIZE) {
            voltageWindow.removeFirst();
        }

        // 计算过去 WINDOW_SIZE 个输出值的平均值
        double sum = 0.0;
        for (double v : voltageWindow) {
            sum += v;
        }
        // size() is at least 1 here because a value was just added, so the division never divides
        // by zero.
        double averageVoltage = sum / voltageWindow.size();

        // 计算百分比
        double Percentage = ((averageVoltage - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE)) * 100.0;
        lastValidPercentage = Percentage;
        lastVoltage = voltage;

        // 确保百分比在 0% 到 100% 之间
        if (Percentage < 0.0) {
            lastValidPercentage=0.0;
        } else if (Percentage > 100.0) {
            lastValidPercentage=100.0;
        }

        return lastValidPercentage;
    }



    //将两个字节转化为int
    public static int bytesToInt2(byte[] bytes, int offSet) {
        // The byte at offSet is the high byte, and both bytes are masked with 0xFF so negative
        // bytes do not sign-extend; e.g. 0x01 0x90 gives 400. offSet + 1 must be a valid index.
        return
                ((bytes[offSet] & 0xFF) << 8) |
                        (bytes[offSet + 1] & 0xFF);
    }


    // 取第 14 字节起的 6 个字节作为版本号
    public static String getPrinterVersion(byte[] bytes) {
        // Decodes bytes 14 through 19 with the platform default charset; an array shorter than 20
        // bytes makes the String constructor throw.
        String version;
           version = new String(bytes, 14, 6);
        return version;
    }

    /**
     * Returns true whenever it completes; the header test only decides whether byte 3 is passed to
     * the Utils helpers.
     */
    public static boolean printDone(byte[] bytes) {
        if (bytes[0] == (byte) 0x10 && bytes[1] == (byte) 0x04 && bytes[2] == (byte) 0x06) {
            Utils.convertToBinary(bytes[3]);
            Utils.intFromByteByIndex(bytes[3], 1);

        }
        return true;
    }

    /**
     * Searches left to right and returns the first start position whose bytes equal inner and
     * whose byte five positions on is 0xAA; a match without that marker is skipped and the scan
     * continues.
     */
    private static int indexOf(byte[] outer, byte[] inner) {
        for (int i = 0; i <= outer.length - inner.length; i++) {
            boolean found = true;
            for (int j = 0; j < inner.length; j++) {
                if (i + j >= outer.length || outer[i + j] != inner[j]) {
                    found = false;
                    break;
                }
            }

            if (found) {
                // The i+5 bound keeps the marker test inside the array, so a match too close to
                // the end is rejected instead of throwing.
                if (i+5 < outer.length && outer[i+5] == (byte) 0xAA) {
                    return i;
                }
            }
        }
        return -1;
    }

    //匹配 pattern 且匹配位置后第 4 个字节为 0xAA 时，返回紧随 pattern 的字节
    public static byte findNextByte(byte[] byteArray, byte[] pattern) {
        // Null or empty input returns (byte) -1, the same value returned when no position
        // qualifies.
        if (byteArray == null || pattern == null || byteArray.length == 0 || pattern.length == 0) {
            return (byte) -1; // 返回负数表示错误
        }

        for (int i = 0; i <= byteArray.length - pattern.length; i++) {
            if (byteArray[i] == pattern[0]) {
                boolean match = true;

                for (int j = 1; j < pattern.length; j++) {
                    if (i + j >= byteArray.length || byteArray[i + j] != pattern[j]) {
                        match = false;
                        break;
                    }
                }

                // The marker sits at i+4 here, one byte earlier than in indexOf, and a byte must
                // also exist after the pattern; e.g. with a four-byte pattern at i, byte i+4 must
                // be 0xAA and that same byte is returned.
                if (match&&byteArray.length>(i+4)&&byteArray[i+4] == (byte) 0xAA) {
                    if (i + pattern.length < byteArray.length) {
                        return byteArray[i + pattern.length];
                    }
                }
            }
        }

        return (byte) -1; // 返回负数表示匹配项未找到
    }

    /**
     * Scans every start position that leaves room for five bytes and returns true at the first
     * position where five consecutive bytes equal the first five of targetSequence.
     */
    public static boolean containsSequence(byte[] originalArray) {
        // 要检查的子序列
        byte[] targetSequence = new byte[] {  };

        // 边界条件检查
        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        // 在 originalArray 中寻找 targetSequence
        for (int i = 0; i <= originalArray.length - 5; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 5; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * General form of the fixed-sequence scans: returns true at the first start position where all
     * of aa matches; null or empty arguments, or an aa longer than the array, give false.
     */
    public static boolean containsSequenceAny(byte[] originalArray, byte[] aa) {
        // 边界条件检查
        if (originalArray == null || aa == null || originalArray.length == 0|| aa.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - aa.length; i++) {
            if (originalArray[i] == aa[0]) {
                boolean match = true;
                for (int j = 1; j < aa.length; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != aa[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts only a five-byte frame 10 04 04 xx AA whose status byte has its two lowest bits
     * clear; the other bits of byte 3 are ignored, e.g. 0x14 passes while 0x05 fails.
     */
    public static boolean isValidDonePrintArrayIncludeOverHot(byte[] data) {
        // 检查数组是否为null并且长度是否为5
        if (data == null || data.length != 5) {
            return false;
        }

        // 检查第1、2、3字节的特定值
        if (data[0] != (byte) 0x10 || data[1] != (byte) 0x04 || data[2] != (byte) 0x04) {

            return false;
        }

        // 检查第4字节的第1位和第2位是否为0
        byte dataBinary = data[3];
        if ((dataBinary & 0x03) != 0) {
            return false;
        }
        // 检查第5字节的正确值
        if (data[4] != (byte) 0xAA) {
            return false;
        }

        return true;
    }
    /**
     * Works like isValidDonePrintArrayIncludeOverHot but also rejects a status byte with 0x10 set;
     * e.g. 0x14 passes that method and fails this one, while 0x04 passes both.
     */
    public static boolean isValidDonePrintArray(byte[] data) {
        // 检查数组是否为null并且长度是否为5
        if (data == null || data.length != 5) {
            return false;
        }

        // 检查第1、2、3字节的特定值
        if (data[0] != (byte) 0x10 || data[1] != (byte) 0x04 || data[2] != (byte) 0x04) {

            return false;
        }

        // 检查第4字节的第1位和第2位是否为0
        byte dataBinary = data[3];
        if ((dataBinary & 0x03) != 0) {
            return false;
        }
        if ((dataBinary & 0x10) != 0) {
            return false;
        }
        // 检查第5字节的正确值
        if (data[4] != (byte) 0xAA) {
            return false;
        }

        return true;
    }


    /**
     * Checks only the frame shape: length five, header 10 04 04 and trailing AA; the status byte
     * at index 3 can hold any value.
     */
    public static boolean isValidStateArray(byte[] data) {
        // 检查数组是否为null并且长度是否为5
        if (data == null || data.length != 5) {
            return false;
        }

        // 检查第1、2、3字节的特定值
        if (data[0] != (byte) 0x10) {

            return false;
        }
        if (data[1] != (byte) 0x04) {
            return false;
        }
        if (data[2] != (byte) 0x04) {
            return false;
        }

        // 检查第5字节的正确值
        if (data[4] != (byte) 0xAA) {
            return false;
        }
        return true;
    }


    /**
     * Builds the text from the six high bits, 0x80 down to 0x04, each choosing one of two
     * fragments; bits 0x02 and 0x01 are not examined. The trailing separator is removed only when
     * the text ends with a comma and a space and is longer than two characters.
     */
    public static String parseStatus(byte input) {
        StringBuilder result = new StringBuilder();

        if ((input & 0x80) != 0) {
            result.append("");
        } else {
            result.append("");
        }
        if ((input & 0x40) != 0) {
            result.append("");
        } else {
            result.append("");
        }

        if ((input & 0x20) != 0) {
            result.append("");
        } else {
            result.append("");
        }

        if ((input & 0x10) != 0) {
            result.append("");
        } else {
            result.append("");
        }

        if ((input & 0x08) != 0) {
            result.append("");
        } else {
            result.append("");
        }

        if ((input & 0x04) != 0) {
            result.append("");
        } else {
            result.append("");
        }


        // 去除末尾多余的分隔符", "
        if (result.length() > 2 && result.substring(result.length() - 2).equals(", ")) {
            result.setLength(result.length() - 2);
        }

        return result.toString();
    }



    /**
     * Parses exactly eight characters of 0s and 1s as binary, e.g. "10101000" becomes 168; a
     * second pattern selects base-16 parsing. Any other input, or a NumberFormatException, returns
     * an explanatory message instead of throwing.
     */
    public static String parseStatus(String inputString) {
        if (inputString == null || inputString.trim().isEmpty()) {
            return "输入无效：字符串为空";
        }

        int input;
        try {
            if (inputString.matches("[01]{8}")) { // 检查是否为8位二进制字符串
                input = Integer.parseInt(inputString, 2); // 解析为二进制
            } else if (inputString.matches("")) {
                input = Integer.parseInt(inputString, 16); // 解析为十六进制
            } else {
                return "输入无效：必须是8位二进制字符串（如 '10101000'）或1-2位十六进制字符串（如 'A8'）";
            }
        } catch (NumberFormatException e) {
            return "输入无效：无法解析为字节值";
        }

        // The int is narrowed to its low eight bits before delegating, so 168 arrives as byte -88.
        return parseStatus((byte) input); // 调用之前的 parseStatus 方法进行解析
    }

    /**
     * Scans every start position that leaves room for nine bytes and returns true at the first
     * position where nine consecutive bytes equal the first nine of targetSequence; null or empty
     * input returns false.
     */
    public static boolean containsOTABootSucSequence(byte[] originalArray) {
        // 要检查的子序列
        byte[] targetSequence = new byte[] {  };

        // 边界条件检查
        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        // 在 originalArray 中寻找 targetSequence
        for (int i = 0; i <= originalArray.length - 9; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 9; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same nine-byte scan as containsOTABootSucSequence and differs only in its
     * targetSequence.
     */
    public static boolean containsOTAUpgradeSucSequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        if (originalArray == null || originalArray.length == 0) {
            return false;
        }


        for (int i = 0; i <= originalArray.length - 9; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 9; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same nine-byte scan as containsOTABootSucSequence and differs only in its
     * targetSequence.
     */
    public static boolean containsOTAUpgrade01Sequence(byte[] originalArray) {
        // 要检查的子序列
        byte[] targetSequence = new byte[] {  };

        // 边界条件检查
        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        // 在 originalArray 中寻找 targetSequence
        for (int i = 0; i <= originalArray.length - 9; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 9; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same nine-byte scan as containsOTABootSucSequence and differs only in its
     * targetSequence.
     */
    public static boolean containsOTAUpgrade02Sequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        // 边界条件检查
        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - 9; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 9; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }

                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same nine-byte scan as containsOTABootSucSequence and differs only in its
     * targetSequence.
     */
    public static boolean containsOTAUpgrade03Sequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - 9; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 9; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Locates pattern with indexOf, so the byte five positions after the match must be 0xAA, then
     * reads the two bytes right after the pattern as a big-endian int. -1 means no qualifying
     * match and cannot collide with a real reading, which is between 0 and 65535.
     */
    public static int findAndExtract(byte[] data, byte[] pattern) {
        int index = indexOf(data, pattern);
        if (index != -1 && index + pattern.length < data.length) {
            byte[] result = new byte[2];
            System.arraycopy(data, index + pattern.length, result, 0, 2);
            return bytesToInt(result);
        } else {
            return -1;
        }
    }

    /**
     * Uses the same big-endian packing as bytesToInt2 with offset 0.
     */
    private static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * Uses indexOfSequence, which requires 0xFF seventeen positions after the match start, then
     * copies the six bytes at offsets 9 to 14 from the match and decodes them as text. That marker
     * check guarantees those six bytes exist, and any exception during the work yields null, the
     * same result as no match.
     */
    public static String findAndExtract(byte[] data) {
        try {
            int index = indexOfSequence(data, new byte[]{});

            if (index != -1 && index + 5 < data.length) {
                byte[] result = new byte[6]; // 提取对应长度
                System.arraycopy(data, index+9, result, 0, 6);
                return bytesToString(result);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Follows the same search, offsets and decoding as findAndExtract(byte[]).
     */
    public static String findAndExtractHIn(byte[] data) {
        try {
            int index = indexOfSequence(data, new byte[]{});
            if (index != -1 && index + 5 < data.length) {
                byte[] result = new byte[6]; // 提取对应长度
                System.arraycopy(data, index+9, result, 0, 6);
                return bytesToString(result);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * matches() requires the whole string, not a substring, to fit the pattern; the pattern is
     * compiled again on every call.
     */
    public static boolean isValidVersion(String version) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(version);
        return matcher.matches();
    }
    /**
     * Returns the first start position where pattern matches and byte i+17, compared unsigned,
     * equals 0xFF; matches without that marker are skipped.
     */
    private static int indexOfSequence(byte[] data, byte[] pattern) {
        for (int i = 0; i < data.length - pattern.length + 1; i++) {
            boolean found = true;
            for (int j = 0; j < pattern.length; j++) {
                if (i + j >= data.length || data[i + j] != pattern[j]) {
                    found = false;
                    break;
                }
            }

            if (found) {
                if (i+17 < data.length && (data[i+17] & 0xFF) == 0xFF) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Decodes with the platform default charset.
     */
    private static String bytesToString(byte[] bytes) {

        return new String(bytes);
    }
    /**
     * Three-byte form of the fixed-sequence scan: returns true at the first position where three
     * consecutive bytes equal the first three of targetSequence.
     */
    public static boolean containsStateSequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - 3; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 3; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same three-byte scan as containsStateSequence with its own targetSequence.
     */
    public static boolean containsVersionSequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - 3; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 3; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same three-byte scan as containsStateSequence with its own targetSequence.
     */
    public static boolean containsPowerSequence(byte[] originalArray) {
        byte[] targetSequence = new byte[] {  };

        if (originalArray == null || originalArray.length == 0) {
            return false;
        }

        for (int i = 0; i <= originalArray.length - 3; i++) {
            if (originalArray[i] == targetSequence[0]) {
                boolean match = true;
                for (int j = 1; j < 3; j++) {
                    if (i + j >= originalArray.length || originalArray[i + j] != targetSequence[j]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for a five-byte frame 1B 05 ? 0D 0A whose third byte can be anything; getMiddleByte
     * applies the same test and returns that byte. Arrays shorter than five bytes return false.
     */
    public static boolean containsPattern(byte[] data) {
        // 检查数组长度是否足够
        if (data.length < 5) {
            return false;
        }

        // 检查首帧匹配 1B 05 XX 0D 0A
        for (int i = 0; i <= data.length - 5; i++) {
            if (data[i] == 0x1B &&
                    data[i + 1] == 0x05 &&
                    data[i + 3] == 0x0D &&
                    data[i + 4] == 0x0A) {
                 return true;
            }
        }

        return false;
    }


    /**
     * Finds the first seven-byte frame 1B 0B ? ? ? 0D 0A and returns its three middle bytes; e.g.
     * 1B 0B 01 02 03 0D 0A returns {01, 02, 03}. Input that is too short or has no frame returns a
     * one-byte array holding 0, so callers can tell a failure by the length.
     */
    public static byte[] containsPatternHIn(byte[] data) {

        byte[] resultByte = new byte[1];
        // Hex text of the incoming data is built before the length check so that it can be logged
        // next to the extracted bytes.
        String primaryData = Utils.toHex(data, " ",0,20);
        // 检查数组长度是否足够
        if (data.length < 7) {
            return resultByte; // 数组长度不足以匹配完整帧
        }
        // 检查首帧匹配 1B 0B XX XX XX 0D 0A
        for (int i = 0; i <= data.length - 7; i++) {
            if (data[i] == 0x1B &&
                    data[i + 1] == 0x0B &&
                    data[i+5]== 0x0D &&
                    data[i+6]== 0x0A) {
                // The end index i + 5 is exclusive, so the copy covers i+2 to i+4, the bytes
                // between the header and 0D 0A.
                byte[] value= subArrayHIn(data, i + 2, i + 5);
                String resultStr = Utils.toHex(value, " ",0,20);
                String logStr ="halfInch-Version==="+"resultStr="+resultStr+"=="+"primaryData="+primaryData;
                MyLogUtil.d("SDK-DEBUG-LOG", logStr);

                return ReadPrinterDataUtils.subArrayHIn(data, i + 2, i + 5);
            }
        }

        return resultByte;
    }

    /**
     * Copies from startIndex up to but not including endIndex; null input, or a range that is
     * empty, reversed or outside the array, returns an empty array instead of throwing.
     */
    public static byte[] subArrayHIn(byte[] array, int startIndex, int endIndex) {
        byte[] defaultEmpty = new byte[0];
        // 检查输入数组是否为 null
        if (array == null) {
            return defaultEmpty;
        }

        // 检查起始索引和结束索引是否有效
        if (startIndex < 0 || endIndex > array.length || startIndex >= endIndex) {
            return defaultEmpty;
        }

        // 计算子数组的长度
        int length = endIndex - startIndex;

        // 创建新的子数组
        byte[] subArray = new byte[length];

        // 使用 System.arraycopy() 方法从原数组中提取指定范围的元素到新数组中
        System.arraycopy(array, startIndex, subArray, 0, length);

        return subArray;
    }

    /**
     * Returns the byte between 1B 05 and 0D 0A in the first such frame, e.g. 1B 05 3C 0D 0A yields
     * 0x3C. Input shorter than five bytes returns 0xFF, while a long enough array without a frame
     * returns 0 from the fresh array, so the two failures differ.
     */
    public static byte getMiddleByte(byte[] data) throws IllegalArgumentException {
        byte[] resultByte = new byte[1];
        // 边界检查
        if (data.length < 5) {
            resultByte[0]=(byte) 0xFF;
            return  (byte) 0xFF;
        }

        // 匹配 1B 05 XX 0D 0A，返回中间字节
        for (int i = 0; i <= data.length - 5; i++) {
            if (data[i] == 0x1B &&
                    data[i + 1] == 0x05 &&
                    data[i + 3] == 0x0D &&
                    data[i + 4] == 0x0A) {
                resultByte[0]= data[i + 2];
                return resultByte[0]; // 返回结果
            }
        }

        return resultByte[0];
    }

    /**
     * Drops trailing 0x00 bytes but keeps zeros before the last non-zero byte; e.g. 41 00 42 00 00
     * becomes 41 00 42. An empty or all-zero array returns an empty array.
     */
    public static byte[] processByteArray(byte[] byteArray) {
        // 从后往前遍历字节数组，找到第一个非 0x00 的字节的索引
        int lastNonZeroIndex = -1;
        for (int i = byteArray.length - 1; i >= 0; i--) {
            if (byteArray[i] != 0x00) {
                lastNonZeroIndex = i;
                break;
            }
        }

        // 如果全部是 0x00，返回空数组
        if (lastNonZeroIndex == -1) {
            return new byte[0]; // 返回一个空的数组
        }

        // 构造新的数组到最后一个非 0x00 的字节的索引 + 1
        byte[] newArray = new byte[lastNonZeroIndex + 1];
        System.arraycopy(byteArray, 0, newArray, 0, lastNonZeroIndex + 1);
        return newArray;

    }
}
