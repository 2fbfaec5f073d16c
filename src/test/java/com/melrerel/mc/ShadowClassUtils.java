package com.melrerel.mc;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a device ARouter lists the generated route classes from the APK's dex files;
 * under Robolectric there is no dex, so this lists them from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        for (URL url : Collections.list(ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/')))) {
            File[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
            if (files == null) continue;
            for (File f : files) {
                if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
            }
        }
        return names;
    }
}
