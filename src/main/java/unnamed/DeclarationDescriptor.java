package unnamed;

/**
 * A declaration of the program: a class, a constructor, a parameter.
 */
public interface DeclarationDescriptor {
}
