/*
 * Descriptor exposing the non-null original declaration it was derived from.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DescriptorWithOriginal extends DeclarationDescriptor {
    @NotNull
    DeclarationDescriptor getOriginal();
}
