package com.solbedor.holeymoley;

/**
 * The test JVM's system class loader (set in the pom's surefire argLine). It hides android.os.Build:
 * RxJava 1 asks the system class loader for it to tell whether it runs on Android, and the plain
 * android-all on the test class path fails there on native methods (only Robolectric's own loader
 * can run it). Not found, RxJava carries on as on any JVM.
 */
public class TestJvmClassLoader extends ClassLoader {
    public TestJvmClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
