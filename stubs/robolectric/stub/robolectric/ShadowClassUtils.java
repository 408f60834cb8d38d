/*
 * Stand-in for ARouter's scan of the APK's dex files, which Robolectric does not have: a Robolectric shadow of
 * ClassUtils.getFileNameByPackageName that returns the names of the classes of the asked package found on the
 * class path (the route index that ARouter's processor wrote at build time). Enabled for every Robolectric run
 * in src/test/resources/robolectric.properties. Not part of the app.
 */
package stub.robolectric;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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
            if ("file".equals(place.getProtocol())) {
                File[] files = new File(place.toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    addClass(classNames, folder + "/" + file.getName(), folder);
                }
                continue;
            }
            URLConnection connection = place.openConnection();
            if (connection instanceof JarURLConnection) {
                connection.setUseCaches(false);
                try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        addClass(classNames, entries.nextElement().getName(), folder);
                    }
                }
            }
        }
        return classNames;
    }

    /** Adds the class that the entry at this path holds, when it is one directly in the folder. */
    private static void addClass(Set<String> classNames, String path, String folder) {
        if (!path.startsWith(folder + "/") || !path.endsWith(".class")) {
            return;
        }
        String name = path.substring(folder.length() + 1, path.length() - ".class".length());
        if (!name.contains("/")) {
            classNames.add(folder.replace('/', '.') + "." + name);
        }
    }
}
