/*
 * Decides whether the device runs one of a fixed set of vendor ROM builds by comparing the
 * manufacturer, a read-only system property and the SDK level against hard-coded rules.
 * buildRomList creates fresh entries, each a manufacturer with its RomRule list. getMatchedRom
 * walks these entries in order and returns the first whose manufacturer matches and that has any
 * rule the device satisfies. getSystemProperty reads the properties through reflection. The Gson
 * names let the same structure be read from or written to JSON.
 */
package rom.match;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import sdk.log.debug.DebugLog;

/**
 * A device matches when Build.MANUFACTURER equals manufacturer, ignoring case, and at least one
 * rule holds.
 */
public class RomMatcher {
    @SerializedName("manufacturer")
    public String manufacturer;
    /**
     * Rules are tried in list order; during matching, a null list or a null entry is skipped.
     */
    @SerializedName("rom")
    public List<RomRule> roms = new ArrayList<>();

    /**
     * Builds and scans the whole list again on every call, as getMatchedRom does.
     */
    public static boolean hasMatchingRom() {
        return getMatchedRom() != null;
    }

    /**
     * 获取匹配的 ROM
     * @return RomMatcher or null，表示无匹配的 ROM
     */
    public static RomMatcher getMatchedRom() {
        // A new list is built on every call, so changes made to a returned entry do not carry over
        // to later calls.
        List<RomMatcher> romList = buildRomList();
        if (romList != null) {
            for (RomMatcher rom : romList) {
                // An entry without a manufacturer can never match, so it is skipped.
                if (TextUtils.isEmpty(rom.manufacturer)) {
                    continue;
                }

                // Case is ignored here: a device that reports Huawei matches the entry HUAWEI.
                if (!Build.MANUFACTURER.equalsIgnoreCase(rom.manufacturer)) {
                    continue;
                }

                List<RomRule> rules = rom.roms;
                if (rules != null) {
                    for (int pos = 0; pos < rules.size(); pos++) {
                        RomRule rule = rules.get(pos);
                        // A rule missing its key or expected value is skipped rather than treated
                        // as matching anything.
                        if (rule == null
                                || TextUtils.isEmpty(rule.key) || TextUtils.isEmpty(rule.expectedValue)) {
                            continue;
                        }
                        // Keys that do not start with ro. are ignored, so such a rule never
                        // matches.
                        if (rule.key.startsWith("ro.")) {
                            String roValue = getSystemProperty(rule.key);
                            boolean matched = matchesVersion(rule.expectedValue, roValue);
                            // Both the property and the exact SDK level must match. Example: on
                            // SDK 24 (N) with ro.build.version.emui equal to EmotionUI_5.0.2, the
                            // Huawei entry is returned. The same device on SDK 26 fails that rule,
                            // and EmotionUI_8.0.0 matches only on SDK 26 (O).
                            if (matched && Build.VERSION.SDK_INT == rule.sdkVersion) {
                                DebugLog.d("callReplaceData :" + rom.manufacturer + "  rom  " + rom.roms);
                                // The whole manufacturer entry is returned, not the rule that
                                // matched.
                                return rom;
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive equality with no prefix or numeric comparison: EmotionUI_5.0 does not
     * match EmotionUI_5.0.2.
     */
    private static boolean matchesVersion(String expected, String roVersion) {
        return expected.equals(roVersion);
    }

    /**
     * Calls the static get(String) of android.os.SystemProperties through reflection, with null as
     * the receiver. Any reflection failure is printed and gives an empty string, which cannot
     * equal the non-empty expected value, so the rule fails.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName( "android.os.SystemProperties" );
            Method getMethod = clazz.getDeclaredMethod( "get", String.class );
            return (String) getMethod.invoke( null, key );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One condition: a property key, the exact value it must hold and the exact SDK_INT required.
     * When read from JSON without os_version, sdkVersion stays 0 and matches no device.
     */
    private static class RomRule {
        @SerializedName("ro_key")
        public String key;
        @SerializedName("ro_value")
        public String expectedValue;

        @SerializedName("os_version")
        public int sdkVersion;
    }

    /**
     * Hard-coded rule set: vivo on SDK 25 (N_MR1) with two display IDs; Huawei on SDK 24 (N) with
     * several EMUI values, plus one rule on SDK 26 (O); Xiaomi on SDK 26 with MIUI V9. The three
     * manufacturer names differ even ignoring case, so at most one entry can match a given device.
     */
    public static List<RomMatcher> buildRomList() {
        List<RomMatcher> romList = new ArrayList<>();
        RomMatcher vivo = new RomMatcher();
        vivo.manufacturer = "vivo";
        RomRule vivoRule = new RomRule();
        vivoRule.key = "ro.vivo.os.build.display.id";
        vivoRule.expectedValue = "Funtouch OS_3.1";
        vivoRule.sdkVersion = Build.VERSION_CODES.N_MR1;
        vivo.roms.add(vivoRule);
        RomRule vivoRule2 = new RomRule();
        vivoRule2.key = "ro.vivo.os.build.display.id";
        vivoRule2.expectedValue = "Funtouch OS_3.2";
        vivoRule2.sdkVersion = Build.VERSION_CODES.N_MR1;
        vivo.roms.add(vivoRule2);
        romList.add(vivo);

        RomMatcher huawei = new RomMatcher();
        huawei.manufacturer = "HUAWEI";
        RomRule huaweiRule = new RomRule();
        huaweiRule.key = "ro.build.version.emui";
        huaweiRule.expectedValue = "EmotionUI_5.0.1";
        huaweiRule.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule);
        RomRule huaweiRule2 = new RomRule();
        huaweiRule2.key = "ro.build.version.emui";
        huaweiRule2.expectedValue = "EmotionUI_5.0.2";
        huaweiRule2.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule2);
        RomRule huaweiRule3 = new RomRule();
        huaweiRule3.key = "ro.build.version.emui";
        huaweiRule3.expectedValue = "EmotionUI_5.0.3";
        huaweiRule3.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule3);
        RomRule huaweiRule4 = new RomRule();
        huaweiRule4.key = "ro.build.version.emui";
        huaweiRule4.expectedValue = "EmotionUI_5.1";
        huaweiRule4.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule4);
        RomRule huaweiRule5 = new RomRule();
        huaweiRule5.key = "ro.build.version.emui";
        huaweiRule5.expectedValue = "EmotionUI_5.1.3";
        huaweiRule5.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule5);
        RomRule huaweiRule6 = new RomRule();
        huaweiRule6.key = "ro.build.version.emui";
        huaweiRule6.expectedValue = "EmotionUI_5.1.2";
        huaweiRule6.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule6);
        RomRule huaweiRule7 = new RomRule();
        huaweiRule7.key = "ro.build.version.emui";
        huaweiRule7.expectedValue = "EmotionUI_5.1";
        huaweiRule7.sdkVersion = Build.VERSION_CODES.N;
        huawei.roms.add(huaweiRule7);
        RomRule huaweiRule8 = new RomRule();
        huaweiRule8.key = "ro.build.version.emui";
        huaweiRule8.expectedValue = "EmotionUI_8.0.0";
        huaweiRule8.sdkVersion = Build.VERSION_CODES.O;
        huawei.roms.add(huaweiRule8);

        romList.add(huawei);

        RomMatcher xiaomi = new RomMatcher();
        xiaomi.manufacturer = "xiaomi";
        RomRule xiaomiRule = new RomRule();
        xiaomiRule.key = "ro.miui.ui.version.name";
        xiaomiRule.expectedValue = "V9";
        xiaomiRule.sdkVersion = Build.VERSION_CODES.O;
        xiaomi.roms.add(xiaomiRule);
        romList.add(xiaomi);
        return romList;
    }
}
