package unnamed;

/**
 * The class that a constructor is declared in.
 */
public interface ContainingDeclaration extends ConstructorOwner {
}
