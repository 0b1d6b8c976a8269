/*
 * Rebuilds a parameter list for a new owner, pairing entries by position: index and name come from
 * the old parameter, type and default flag from the enhanced one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueParameterUtils {
    /** The old parameters, in order and by name, with the new types, owned by {@code newOwner}. */
    public static List<ValueParameterDescriptor> copyValueParameters(List<EnhancedValueParameter> newTypes,
            List<ValueParameterDescriptor> oldParameters, DeclarationDescriptor newOwner) {
        List<ValueParameterDescriptor> result = new ArrayList<>(newTypes.size());
        // The loop follows newTypes, so oldParameters needs at least as many entries or get(i)
        // throws; extra old entries are dropped.
        for (int i = 0; i < newTypes.size(); i++) {
            ValueParameterDescriptor old = oldParameters.get(i);
            EnhancedValueParameter enhanced = newTypes.get(i);
            result.add(new ValueParameterDescriptor(newOwner, old.index, old.name, enhanced.type,
                    enhanced.hasDefaultValue));
        }
        return result;
    }
}
