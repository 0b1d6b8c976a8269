/*
 * decode hands back its argument unchanged, so null comes back as null too.
 */
package unnamed;

/**
 * The SDK's hidden strings stay hidden: nothing is decoded, the text is returned as it is given.
 */
public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
