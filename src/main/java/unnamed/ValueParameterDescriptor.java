/*
 * Immutable holder for one parameter of a declaration: its owner, position, name, type and
 * default-value flag, all set once in the constructor with no checks, so nulls pass through.
 */
package unnamed;

public final class ValueParameterDescriptor implements DeclarationDescriptor {
    public final DeclarationDescriptor containingDeclaration;
    /**
     * Kept exactly as given; a copy made for a new owner reuses it unchanged.
     */
    public final int index;
    public final String name;
    public final EnhancedType type;
    public final boolean declaresDefaultValue;

    public ValueParameterDescriptor(DeclarationDescriptor containingDeclaration, int index, String name,
                                    EnhancedType type, boolean declaresDefaultValue) {
        this.containingDeclaration = containingDeclaration;
        this.index = index;
        this.name = name;
        this.type = type;
        this.declaresDefaultValue = declaresDefaultValue;
    }
}
