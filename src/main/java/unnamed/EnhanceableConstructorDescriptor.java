/*
 * A constructor descriptor whose enhance returns a descriptor built from a new receiver type,
 * parameters and return type plus one user data entry. It also records whether its parameter names
 * are stable or synthesized.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;

public interface EnhanceableConstructorDescriptor extends FunctionDescriptor {
    EnhanceableConstructorDescriptor enhance(EnhancedType receiverType, List<EnhancedValueParameter> valueParameters,
                                             EnhancedType returnType, Pair<UserDataStore.Key<?>, ?> userData);

    void setHasStableParameterNames(boolean hasStableParameterNames);

    boolean getHasStableParameterNames();

    void setHasSynthesizedParameterNames(boolean hasSynthesizedParameterNames);

    boolean getHasSynthesizedParameterNames();
}
