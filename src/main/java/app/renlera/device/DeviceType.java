/*
 * Enumerates three device form factors plus an UNKNOWN constant.
 */
package app.renlera.device;

public enum DeviceType {
    DESKTOP, MOBILE, TABLET, UNKNOWN;

    DeviceType() {
    }
}
