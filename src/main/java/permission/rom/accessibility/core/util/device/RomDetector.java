package permission.rom.accessibility.core.util.device;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the ROMs whose floating window settings each guide code shows: 2000 MIUI, 2001 the
 * app permission page of EMUI and of MIUI 8 on, 2006 ColorOS, 2007 Funtouch OS, 2010 Flyme.
 */
public class RomDetector {

    public static boolean isGuide2006Rom() {
        return !getSystemProperty("ro.build.version.opporom").isEmpty();
    }

    public static boolean isGuide2007Rom() {
        return !getSystemProperty("ro.vivo.os.version").isEmpty();
    }

    public static boolean isGuide2010Rom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isGuide2000Rom() {
        return !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isGuide2000RomVariant() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // MIUI 8 moved the switch into the app's permission page. The name is "V" and a number.
    public static boolean needsGuide2001() {
        String digits = getSystemProperty("ro.miui.ui.version.name").replaceAll("\\D", "");
        return !digits.isEmpty() && Integer.parseInt(digits) >= 8;
    }

    public static boolean isGuide2001Rom() {
        return !getSystemProperty("ro.build.version.emui").isEmpty();
    }

    public static boolean isGuide2001RomVariant() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
