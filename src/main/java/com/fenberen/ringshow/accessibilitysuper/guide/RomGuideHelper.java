/*
 * Picks which permission guide to show, either as display text or as a numeric guide code.
 * getGuideTexts prefers the item's own HTML descriptions and otherwise falls back to
 * RomGuideLookup for the given ROM and type. getRomGuideCode prefers a non-zero code stored on the
 * item and otherwise derives one from the permission type plus ROM and OS-version checks.
 */
package com.fenberen.ringshow.accessibilitysuper.guide;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import permission.rom.accessibility.core.util.device.IntentHelper;
import permission.rom.accessibility.core.util.device.VersionChecker;
import permission.rom.accessibility.core.data.model.PermissionItem;
import permission.rom.accessibility.core.util.device.RomDetector;

public class RomGuideHelper {

    /**
     * A null item, or one without descriptions, uses the lookup table with type 1 when the item is
     * null. Otherwise each non-null description is parsed as HTML in order, so an all-null list
     * yields an empty result, not the lookup texts.
     */
    public List<Spanned> getGuideTexts(Context context, int rom, PermissionItem item){
        if(item == null || item.getDescriptions() == null){
            return  RomGuideLookup.buildGuideTexts(context, rom, item == null ? 1 : item.getType());
        }

        List<Spanned> result = new ArrayList<>();
        for(String descStr : item.getDescriptions()){
            if(descStr == null){
                continue;
            }
            result.add(Html.fromHtml(descStr));
        }

        return result;
    }

    /**
     * A null item, an unknown type, or no matching check all give 1.
     */
    public int getRomGuideCode(PermissionItem item){
        if(item == null){
            return 1;
        }

        if(item.getGuideCode() != 0){
            return item.getGuideCode();
        }

        // Guide code chosen by permission type and the detected ROM
        switch (item.getType()){
            // Checks run in order and the first match wins, so a device passing both the 2006 and
            // 2007 checks gets 2006.
            case 1:
                if(RomDetector.isGuide2006Rom() || RomDetector.isGuide2007Rom()){
                    return RomDetector.isGuide2006Rom() ? 2006 : 2007;
                }

                if(RomDetector.isGuide2010Rom()){
                    return 2010;
                }

                if(RomDetector.isGuide2000Rom() || RomDetector.isGuide2000RomVariant()){
                    return RomDetector.needsGuide2001() ? 2001 : 2000;
                }

                if(RomDetector.isGuide2001Rom() || RomDetector.isGuide2001RomVariant()){
                    return 2001;
                }

                if(VersionChecker.check(45)){
                    return 2011;
                }else if(IntentHelper.supportsGuide2012()){
                    return 2012;
                }

                return 1;

            case 2:
                // KitKat and newer gets 1, exactly Jelly Bean MR2 gets 1001, and anything older
                // gets 1002.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    return 1;
                }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2){
                    return 1001;
                }else{
                    return 1002;
                }

            case 4:
                return 1004;

            default:
                return 1;
        }
    }
}
