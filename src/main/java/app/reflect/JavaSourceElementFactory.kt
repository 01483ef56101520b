/*
 * Wraps reflected Java model elements as source elements that report no source file.
 */
package app.reflect

import androidx.datastore.preferences.protobuf.v0_2
import elements.SourceElement
import elements.SourceElementFactory
import javamodel.JavaModelElement
import sources.SourceFiles
import structure.ReflectedJavaElement

object JavaSourceElementFactory : SourceElementFactory {
    /**
     * Only ReflectedJavaElement inputs are accepted; any other JavaModelElement fails the cast.
     */
    override fun create(javaElement: JavaModelElement): JavaSourceElement {
        return JavaSourceElement(javaElement as ReflectedJavaElement)
    }

    class JavaSourceElement(val javaElement: ReflectedJavaElement) : SourceElement {
        override fun sourceFile() {
            // Only resolves the shared no-source-file marker
            SourceFiles.NO_SOURCE_FILE
        }

        override fun element(): ReflectedJavaElement {
            return javaElement
        }

        override fun toString(): String {
            val sb = StringBuilder()
            // The element's string form is appended after whatever the helper writes into the
            // builder.
            v0_2.g(JavaSourceElement::class.java, sb, ": ")
            return sb.append(javaElement).toString()
        }
    }
}
