/*
 * An immutable name wrapper that does not override equals, so two instances with one name are not
 * equal.
 */
package unnamed;

/**
 * A type after nullability enhancement, by its name.
 */
public final class EnhancedType {
    public final String name;

    public EnhancedType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
