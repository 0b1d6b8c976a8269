/*
 * Holds one ad source name, fixed at construction and read back through getSourceType.
 */
package unnamed;

/**
 * The ad source that an ad comes from, e.g. "CSJ" or "GDT".
 */
public class AdConfig {
    private final String sourceType;

    public AdConfig(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
