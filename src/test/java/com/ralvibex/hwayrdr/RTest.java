/*
 * Packages the app's resources with aapt, lists the package, and checks that every R id appears
 * under its own type and name, and that certain ids are referenced.
 */
package com.ralvibex.hwayrdr;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
    static String run(String... command) throws Exception {
        // Only standard output is read, until it closes; stderr and exit codes are ignored.
        return new String(new ProcessBuilder(command).start().getInputStream().readAllBytes());
    }

    @Test
    public void packageHoldsEveryIdOfR() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/hwayrdr.ap_");
        String out = run("aapt", "list", "-a", "target/hwayrdr.ap_");
        for (var type : R.class.getClasses()) {
            for (var field : type.getFields()) {
                // For example, value 0x7f040000 for string app_name gives "0x7f040000
                // com.ralvibex.hwayrdr:string/app_name".
                String entry = String.format("0x%08x com.ralvibex.hwayrdr:%s/%s",
                    field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, out.contains(entry));
            }
        }
        for (int id : new int[] {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner,
                R.style.UnityThemeSelector}) {
            // The "=@" prefix matches a reference to the id, not its definition.
            assertTrue(out, out.contains(String.format("=@0x%08x", id)));
        }
    }
}
