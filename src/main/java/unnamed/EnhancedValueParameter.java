/*
 * An immutable pair of a type and a default-value flag, with reference equality because neither
 * equals nor hashCode is overridden.
 */
package unnamed;

/**
 * The enhanced type of a value parameter, and whether it has a default value.
 */
public final class EnhancedValueParameter {
    public final EnhancedType type;
    public final boolean hasDefaultValue;

    public EnhancedValueParameter(EnhancedType type, boolean hasDefaultValue) {
        this.type = type;
        this.hasDefaultValue = hasDefaultValue;
    }
}
