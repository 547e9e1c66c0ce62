// Stand-in for the MultiDex support library: reports the VM's own multidex support (VM major version 2 or more).
package c0;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a_2 {
    public static final HashSet a = new HashSet();
    public static final boolean b = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String version) {
        Matcher matcher = Pattern.compile("^(\\d+)\\.").matcher(version == null ? "" : version);
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= 2;
    }

    // Nothing to load here: a VM without multidex support is not one this stand-in runs on.
    public static void b(Context context, File sourceApk, File dataDir) {
        a.add(sourceApk);
    }
}
