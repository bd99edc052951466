/* Stand-in for a Kotlin runtime type under a shrunk name that no published jar has: a declaration that finds its
   Java declaration (only the member called). */
package kotlin.jvm.internal;

public interface o_2 {
    Object findJavaDeclaration();
}
