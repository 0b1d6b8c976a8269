/*
 * Adds no members to DescriptorWithOriginal and only marks function-like descriptors, such as
 * constructors.
 */
package unnamed;

public interface FunctionDescriptor extends DescriptorWithOriginal {
}
