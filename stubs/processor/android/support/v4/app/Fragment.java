// Stand-in for the support library's Fragment, on ARouter's route processor's source path only (pom.xml):
// the processor looks this type up by name, and in an AndroidX Gradle build jetifier supplies it.
// Not compiled into the app.
package android.support.v4.app;

public class Fragment {
}
