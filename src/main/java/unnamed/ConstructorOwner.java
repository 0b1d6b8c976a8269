package unnamed;

/**
 * A declaration that constructors belong to.
 */
public interface ConstructorOwner extends DeclarationDescriptor {
}
