// Stand-in for the MultiDex support library: reports the VM's own multidex support (VM major version 2 or more).
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultiDex {
    public static final HashSet installedApk = new HashSet();
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String version) {
        Matcher matcher = Pattern.compile("^(\\d+)\\.").matcher(version == null ? "" : version);
        // Any 2.x passes here; MultiDex also needs minor version 1 when the major is 2.
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= 2;
    }

    // Nothing to load here: a VM without multidex support is not one this stand-in runs on.
    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        installedApk.add(sourceApk);
    }
}
