/*
 * Looks up the guide steps for a ROM guide code in a static table. When the code has no entry, it
 * falls back to the steps for the permission type. Each step is a format string with HTML tags.
 * The app's own label is escaped, put in place of %s, and the result is parsed into a Spanned, one
 * per step.
 */
package com.fenberen.ringshow.accessibilitysuper.guide;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built-in guide steps, by ROM guide code and, for codes without their own steps, by permission
 * type. %s is the app's name.
 */
public class RomGuideLookup {
    /**
     * Filled once in the static block. Codes 2011 and 2012 share the same OVERLAY_STEPS array.
     */
    private static final Map<Integer, String[]> stepsByCode = new HashMap<>();
    private static final String[] OVERLAY_STEPS = {"1. 在列表中找到<b>%s</b>", "2. 开启【允许显示在其他应用的上层】"};
    private static final String[] NOTIFICATION_STEPS = {"1. 在【通知使用权】中找到<b>%s</b>", "2. 打开开关并确认"};
    private static final String[] DEFAULT_STEPS = {"1. 在设置页面找到<b>%s</b>", "2. 开启所需权限"};

    static {
        stepsByCode.put(2000, new String[]{"1. 打开【安全中心】→【授权管理】", "2. 在【应用权限管理】中找到<b>%s</b>", "3. 开启【显示悬浮窗】"});
        stepsByCode.put(2001, new String[]{"1. 点击<b>%s</b>的【权限】", "2. 找到【悬浮窗】并选择【允许】"});
        stepsByCode.put(2006, new String[]{"1. 打开【手机管家】→【权限隐私】→【悬浮窗管理】", "2. 开启<b>%s</b>"});
        stepsByCode.put(2007, new String[]{"1. 打开【i管家】→【软件管理】→【悬浮窗管理】", "2. 开启<b>%s</b>"});
        stepsByCode.put(2010, new String[]{"1. 打开【手机管家】→【权限管理】", "2. 找到<b>%s</b>并开启【悬浮窗】"});
        stepsByCode.put(2011, OVERLAY_STEPS);
        stepsByCode.put(2012, OVERLAY_STEPS);
        stepsByCode.put(1001, new String[]{"1. 打开【设置】→【安全】→【通知使用权】", "2. 勾选<b>%s</b>"});
        stepsByCode.put(1002, new String[]{"1. 打开【设置】→【辅助功能】", "2. 开启<b>%s</b>"});
    }

    public static List<Spanned> buildGuideTexts(Context context, int rom, int type) {
        // The code lookup wins over the type. For example, rom 9999 with type 2 gets
        // NOTIFICATION_STEPS, and any type other than 1 or 2 gets DEFAULT_STEPS.
        String[] steps = stepsByCode.get(rom);
        if (steps == null) {
            steps = type == 1 ? OVERLAY_STEPS : type == 2 ? NOTIFICATION_STEPS : DEFAULT_STEPS;
        }
        // The label is loaded on every call, so it tracks the current locale.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        List<Spanned> texts = new ArrayList<>();
        for (String step : steps) {
            // The name is escaped first, so a label with < or & shows as text while the step's own
            // <b> stays bold. A step without %s, such as the first step for 2000, simply ignores
            // the extra argument.
            texts.add(Html.fromHtml(String.format(step, Html.escapeHtml(appName))));
        }
        return texts;
    }
}
