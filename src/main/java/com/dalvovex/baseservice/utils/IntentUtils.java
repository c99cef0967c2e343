/*
 * Maps a short mode keyword to an Intent that opens one system settings screen, for the caller to
 * start. Each keyword is compared exactly and case-sensitively, and the first match sets the
 * action. The Intent carries no extras, data or flags.
 */
package com.dalvovex.baseservice.utils;

import android.content.Intent;
import android.provider.Settings;

public class IntentUtils {
    /**
     * mode must not be null, because equals is called on it. An unmatched keyword, such as "Wifi"
     * with a capital W, returns an Intent with no action rather than throwing.
     */
    public static Intent getIntent(String mode){
        Intent intent = new Intent();
        if (mode.equals("blueTooth")){
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        }else if (mode.equals("setting")){
            intent.setAction(Settings.ACTION_SETTINGS);
        }else if (mode.equals("auxiliary")){
            intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }else if (mode.equals("net")){
            // The "net" keyword opens the airplane-mode screen.
            intent.setAction(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }else if (mode.equals("apn")){
            intent.setAction(Settings.ACTION_APN_SETTINGS);
        }else if (mode.equals("application")){
            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
        }else if (mode.equals("roaming")){
            intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
        }else if (mode.equals("date")){
            intent.setAction(Settings.ACTION_DATE_SETTINGS);
        }else if (mode.equals("deviceInfo")){
            intent.setAction(Settings.ACTION_DEVICE_INFO_SETTINGS);
        }else if (mode.equals("display")){
            intent.setAction(Settings.ACTION_DISPLAY_SETTINGS);
        }else if (mode.equals("input")){
            intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
        }else if (mode.equals("language")){
            intent.setAction(Settings.ACTION_LOCALE_SETTINGS);
        }else if (mode.equals("nfc")){
            intent.setAction(Settings.ACTION_NFC_SETTINGS);
        }else if (mode.equals("location")){
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }else if (mode.equals("security")){
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }else if (mode.equals("sound")){
            intent.setAction(Settings.ACTION_SOUND_SETTINGS);
        }else if (mode.equals("userDictionary")){
            intent.setAction(Settings.ACTION_USER_DICTIONARY_SETTINGS);
        }else if (mode.equals("ip")){
            intent.setAction(Settings.ACTION_WIFI_IP_SETTINGS);
        }else if (mode.equals("wifi")){
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        }else if (mode.equals("power")){
            // Power is the only case whose action constant comes from Intent instead of Settings.
            intent.setAction(Intent.ACTION_POWER_USAGE_SUMMARY);
        }
        return intent;
    }
}
