/*
 * Turns raw battery readings from a device into display state: charging flag, clamped percent,
 * which text mode to show and whether a low-power error applies. The result is an immutable
 * holder.
 */
package com.ixvodor.wewinprinterprofessional.activities.device;

public final class BatteryStatusRule {

    public static final String BATTERY_TEXT_MODE_CHARGING = "charging";
    public static final String BATTERY_TEXT_MODE_PERCENT = "percent";

    private static final int LOW_POWER_PERCENT = 20;

    private BatteryStatusRule() {
    }

    /**
     * Any non-zero isCharging counts as charging.
     */
    public static State create(int isCharging, int powerPercent, int printerReplyStatus) {
        boolean charging = isCharging != 0;
        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        int percent = Math.max(0, Math.min(100, powerPercent));
        // Warns only when discharging, the printer reply status is 0, and 0 < percent < 20; e.g.
        // 15 warns, while 0 and 20 do not.
        boolean showLowPowerError = !charging && percent > 0 && percent < LOW_POWER_PERCENT && printerReplyStatus == 0;
        return new State(
                charging,
                percent,
                charging ? BATTERY_TEXT_MODE_CHARGING : BATTERY_TEXT_MODE_PERCENT,
                showLowPowerError
        );
    }

    public static final class State {
        public final boolean charging;
        public final int batteryPercent;
        public final String batteryTextMode;
        public final boolean showLowPowerError;

        public State(boolean charging, int batteryPercent, String batteryTextMode, boolean showLowPowerError) {
            this.charging = charging;
            this.batteryPercent = batteryPercent;
            this.batteryTextMode = batteryTextMode;
            this.showLowPowerError = showLowPowerError;
        }
    }
}
