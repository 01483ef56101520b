/*
 * Finds classes through one ClassLoader and wraps each loaded class as a ReflectedClass; it also
 * serves built-ins data from resources. Both class lookups return null when the name is missing,
 * the class does not load, or it cannot be wrapped.
 */
package app.reflect

import builtins.BuiltInPackages
import finder.ClassFinder
import javamodel.JavaClassModel
import metadata.MetadataVersion
import names.ClassIdentifier
import names.QualifiedName
import serialization.BuiltInsPaths
import serialization.ResourceLoader
import java.io.InputStream

class ClassLoaderFinder(val classLoader: ClassLoader) : ClassFinder {
    /**
     * One loader is shared by every findBuiltInsData call.
     */
    val resourceCache: ResourceLoader = ResourceLoader()

    override fun findByJavaClass(javaClass: JavaClassModel, jvmMetadataVersion: MetadataVersion): ClassFinder.Result.Found? {
        val fqName: QualifiedName? = javaClass.fqName()
        if (fqName != null) {
            val className: String = fqName.asString()
            val klass: Class<*>? = ClassLoading.tryLoad(classLoader, className)
            if (klass != null) {
                val reflected: ReflectedClass? = ReflectedClass.create(klass)
                return if (reflected != null) ClassFinder.Result.Found(reflected) else null
            }
        }
        return null
    }

    override fun findBuiltInsData(packageFqName: QualifiedName): InputStream? {
        // Packages outside the built-ins root have no built-ins data, so they return null without
        // reading resources.
        if (!packageFqName.startsWith(BuiltInPackages.ROOT)) {
            return null
        }
        val text: String = BuiltInsPaths.fileNameFor(packageFqName)
        val stream: InputStream? = resourceCache.load(text)
        return stream
    }

    override fun findByClassId(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): ClassFinder.Result.Found? {
        val s: String = classId.relativeClassName().asString()
        // Nested classes use $ in JVM names: Outer.Inner in package a.b loads as a.b.Outer$Inner,
        // and in the root package as Outer$Inner.
        var result: String = s.replace('.', '$')
        if (!classId.packageName().isRoot()) {
            result = classId.packageName().toString() + "." + result
        }
        val klass: Class<*>? = ClassLoading.tryLoad(classLoader, result)
        return if (klass != null) {
            val reflected: ReflectedClass? = ReflectedClass.create(klass)
            if (reflected != null) ClassFinder.Result.Found(reflected) else null
        } else null
    }
}
