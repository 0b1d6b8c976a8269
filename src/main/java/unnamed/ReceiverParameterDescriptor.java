/*
 * An immutable triple fixed at construction. It counts as a declaration itself, and equality is by
 * reference because equals is not overridden.
 */
package unnamed;

/**
 * The receiver of a callable: its owner, type and annotations.
 */
public final class ReceiverParameterDescriptor implements DeclarationDescriptor {
    public final DeclarationDescriptor containingDeclaration;
    public final EnhancedType type;
    public final AnnotationSet annotations;

    public ReceiverParameterDescriptor(DeclarationDescriptor containingDeclaration, EnhancedType type,
                                       AnnotationSet annotations) {
        this.containingDeclaration = containingDeclaration;
        this.type = type;
        this.annotations = annotations;
    }
}
