package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnhancementResult<T> {
    public final T result;
    @Nullable
    public final AnnotationSet enhancementAnnotations;

    public EnhancementResult(T t, @Nullable AnnotationSet annotationSet) {
        this.result = t;
        this.enhancementAnnotations = annotationSet;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhancementResult)) {
            return false;
        }
        EnhancementResult enhancementResult = (EnhancementResult) obj;
        if (!EqualityUtils.areEqual(this.result, enhancementResult.result)) {
            return false;
        }
        return EqualityUtils.areEqual(this.enhancementAnnotations, enhancementResult.enhancementAnnotations);
    }

    @Override
    public int hashCode() {
        T t = this.result;
        int i = 0;
        int hashCode = (t == null ? 0 : t.hashCode()) * 31;
        AnnotationSet annotationSet = this.enhancementAnnotations;
        if (annotationSet != null) {
            i = annotationSet.hashCode();
        }
        return hashCode + i;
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
