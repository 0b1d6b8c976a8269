/*
 * Immutable pair of a computed result and the optional annotations produced by enhancing it, with
 * value equality over both fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnhancementResult<T> {
    public final T result;
    @Nullable
    public final AnnotationSet enhancementAnnotations;

    public EnhancementResult(T result, @Nullable AnnotationSet enhancementAnnotations) {
        this.result = result;
        this.enhancementAnnotations = enhancementAnnotations;
    }

    /**
     * Compares both fields through EqualityUtils.areEqual; because the type argument is erased,
     * results built with different type arguments can still compare equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhancementResult)) {
            return false;
        }
        EnhancementResult<?> other = (EnhancementResult<?>) obj;
        if (!EqualityUtils.areEqual(this.result, other.result)) {
            return false;
        }
        return EqualityUtils.areEqual(this.enhancementAnnotations, other.enhancementAnnotations);
    }

    /**
     * Combines the fields as 31 * hash(result) + hash(annotations), counting null as 0; for
     * example, hashes 2 and 5 give 67.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.result == null ? 0 : this.result.hashCode()) * 31;
        return hashCode + (this.enhancementAnnotations == null ? 0 : this.enhancementAnnotations.hashCode());
    }

    public final T getResult() {
        return this.result;
    }

    @Nullable
    public final AnnotationSet getEnhancementAnnotations() {
        return this.enhancementAnnotations;
    }

    @Override
    @NotNull
    public String toString() {
        return "EnhancementResult(result=" + this.result + ", enhancementAnnotations=" + this.enhancementAnnotations + ')';
    }
}
