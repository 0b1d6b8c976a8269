/*
 * Holds the tag "TagPrefix#": the class's simple name followed by a hash.
 */
package unnamed;

public final class TagPrefix {

    public static final String PREFIX = TagPrefix.class.getSimpleName() + "#";
    public static final String tag = PREFIX;
}
