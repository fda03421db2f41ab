package com.lorrinor.carpiles.keyboard;

/**
 * Which keys the plate keyboard offers: the province abbreviations for the first character (the
 * local province first), then letters and digits.
 */
public class KeyboardEngine {
    private static final String NAMES = "北京,天津,上海,重庆,河北,河南,云南,辽宁,黑龙江,湖南,安徽,山东,新疆,江苏,浙江,江西,湖北,广西,甘肃,山西,内蒙古,陕西,吉林,福建,贵州,广东,青海,西藏,四川,宁夏,海南";
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String[] CHARS = {"1234567890", "QWERTYUPAS", "DFGHJKLZXC", "VBNM"};

    private String local = "";

    /** Puts the named province's abbreviation first, e.g. "河南省" → 豫. */
    public void setLocalProvinceName(String name) {
        String[] names = NAMES.split(",");
        for (int i = 0; i < names.length; i++) {
            if (name != null && name.startsWith(names[i])) local = PROVINCES.substring(i, i + 1);
        }
    }

    /** The keys for the next character of number, in rows. */
    String[] rows(String number) {
        if (!number.isEmpty()) return CHARS;
        String all = local + PROVINCES.replace(local, "");
        return new String[]{all.substring(0, 8), all.substring(8, 16), all.substring(16, 24), all.substring(24)};
    }
}
