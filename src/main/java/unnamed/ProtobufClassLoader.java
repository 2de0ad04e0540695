/*
 * Class loader that loads com.google.protobuf classes child-first, from its own dex, and all other
 * classes with the normal parent-first delegation. A protobuf class missing from this dex falls
 * back to the parent.
 */
package unnamed;

import dalvik.system.DexClassLoader;

public final class ProtobufClassLoader extends DexClassLoader {

  public ProtobufClassLoader(
      String sourceDexApk,
      String oatDir,
      String libPath,
      ClassLoader parentLoader) {
    super(sourceDexApk, oatDir, libPath, parentLoader);
  }

  @Override
  public synchronized Class<?> loadClass(String className, boolean resolve)
      throws ClassNotFoundException {
    boolean protobufInside =
        className != null && className.startsWith("com.google.protobuf.");
    if (!protobufInside) {
      return super.loadClass(className, resolve);
    }
    // Reusing an already loaded class avoids defining the same class twice in this loader.
    Class<?> clazz = findLoadedClass(className);
    if (clazz == null) {
      try {
        clazz = findClass(className);
      } catch (ClassNotFoundException ignore) {
        // The class is not in this dex, so normal delegation is tried.
        return super.loadClass(className, resolve);
      }
    }
    if (resolve) {
      resolveClass(clazz);
    }
    return clazz;
  }
}
