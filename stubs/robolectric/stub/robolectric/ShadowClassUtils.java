/*
 * Stand-in for ARouter's scan of the APK's dex files, which Robolectric does not have: a Robolectric shadow of
 * ClassUtils.getFileNameByPackageName that returns the names of the classes of the asked package found in the
 * class path's folders (the route index that ARouter's processor wrote at build time). Enabled for every
 * Robolectric run in src/test/resources/robolectric.properties. Not part of the app.
 */
package stub.robolectric;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        String folder = packageName.replace('.', '/');
        Set<String> classNames = new HashSet<>();
        Enumeration<URL> places = ShadowClassUtils.class.getClassLoader().getResources(folder);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            // The app's classes, the AARs' included, are unpacked into the build's classes folder.
            if ("file".equals(place.getProtocol())) {
                File[] files = new File(place.toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        classNames.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
                    }
                }
            }
        }
        return classNames;
    }
}
