/*
 * Keeps one eagerly created instance for the whole process; its connected flag is volatile, so
 * when markConnected sets it, reads on other threads see the change.
 */
package app.accessibility.service;

/**
 * Process-wide state of the accessibility service.
 */
public class AccessibilityServiceManager {
    private static final AccessibilityServiceManager INSTANCE = new AccessibilityServiceManager();

    private volatile boolean connected;

    public static AccessibilityServiceManager getInstance() {
        return INSTANCE;
    }

    public void markConnected() {
        connected = true;
    }
}
