/*
 * Wraps a list of annotation names, with value equality and one shared empty instance reached
 * through a companion holder.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The annotations of a declaration, by name; equal when they hold the same names.
 */
public final class AnnotationSet {
    public static final Companion Companion = new Companion();
    public final List<String> annotations;

    public AnnotationSet(List<String> annotations) {
        this.annotations = annotations;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses List equality, so the same names in another order or count do not match; hashCode
        // follows the list, so equal sets hash alike.
        return obj instanceof AnnotationSet && annotations.equals(((AnnotationSet) obj).annotations);
    }

    @Override
    public int hashCode() {
        return annotations.hashCode();
    }

    @Override
    public String toString() {
        return annotations.toString();
    }

    public static final class Companion {
        private static final AnnotationSet EMPTY = new AnnotationSet(Collections.emptyList());

        public AnnotationSet getEmpty() {
            return EMPTY;
        }
    }
}
