package unnamed;

/**
 * Where in the sources a declaration comes from.
 */
public interface SourceElement {
}
