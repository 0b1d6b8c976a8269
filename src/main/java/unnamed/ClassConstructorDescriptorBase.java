/*
 * Builds constructor descriptors in two steps. The constructor sets the fields that never change.
 * initialize must run before the receivers, parameters, return type, modality or visibility are
 * read; until then the two lists are empty and the rest are null. A private map keeps user data by
 * typed key for this descriptor alone.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

/**
 * A class constructor: where it is declared, what it was copied from, and, once initialized, its
 * receivers, parameters, return type, modality and visibility.
 */
public abstract class ClassConstructorDescriptorBase implements FunctionDescriptor, UserDataStore {
    protected final boolean isPrimary;
    private final ContainingDeclaration containingDeclaration;
    private final FunctionDescriptor original;
    private final AnnotationSet annotations;
    private final CallableMemberDescriptor.Kind kind;
    private final SourceElement source;
    private ReceiverParameterDescriptor extensionReceiverParameter;
    private ReceiverParameterDescriptor dispatchReceiverParameter;
    private List<DeclarationDescriptor> typeParameters = Collections.emptyList();
    private List<ValueParameterDescriptor> valueParameters = Collections.emptyList();
    private EnhancedType returnType;
    private Modality modality;
    private DescriptorVisibility visibility;
    /**
     * A later put under an equal key replaces the earlier value.
     */
    private final Map<UserDataStore.Key<?>, Object> userDataMap = new HashMap<>();

    public ClassConstructorDescriptorBase(ContainingDeclaration containingDeclaration, FunctionDescriptor original,
                                          AnnotationSet annotations, boolean isPrimary,
                                          CallableMemberDescriptor.Kind kind, SourceElement source) {
        this.containingDeclaration = containingDeclaration;
        this.original = original;
        this.annotations = annotations;
        this.isPrimary = isPrimary;
        this.kind = kind;
        this.source = source;
    }

    /**
     * Abstract, so each subclass decides how a copy for another owner is built from these six
     * inputs.
     */
    public abstract ClassConstructorDescriptorBase createSubstitutedCopy(ConstructorOwner newOwner,
            FunctionDescriptor original, CallableMemberDescriptor.Kind kind, ReceiverParameterDescriptor receiver,
            AnnotationSet annotations, SourceElement source);

    /**
     * Overwrites all seven late fields at once with no null checks and returns this, so the call
     * can follow creation in one expression. Calling it again replaces everything.
     */
    public ClassConstructorDescriptorBase initialize(ReceiverParameterDescriptor extensionReceiverParameter,
            ReceiverParameterDescriptor dispatchReceiverParameter, List<DeclarationDescriptor> typeParameters,
            List<ValueParameterDescriptor> valueParameters, EnhancedType returnType, Modality modality,
            DescriptorVisibility visibility) {
        this.extensionReceiverParameter = extensionReceiverParameter;
        this.dispatchReceiverParameter = dispatchReceiverParameter;
        this.typeParameters = typeParameters;
        this.valueParameters = valueParameters;
        this.returnType = returnType;
        this.modality = modality;
        this.visibility = visibility;
        return this;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public ContainingDeclaration getContainingDeclaration() {
        return containingDeclaration;
    }

    @Override
    public DeclarationDescriptor getOriginal() {
        // With no original, the descriptor is its own original. Otherwise it asks the original for
        // its own, so when the original is one of these too, a copy of a copy leads back to the
        // first descriptor.
        return original == null ? this : original.getOriginal();
    }

    public CallableMemberDescriptor.Kind getKind() {
        return kind;
    }

    public AnnotationSet getAnnotations() {
        return annotations;
    }

    public SourceElement getSource() {
        return source;
    }

    public ReceiverParameterDescriptor getExtensionReceiverParameter() {
        return extensionReceiverParameter;
    }

    public ReceiverParameterDescriptor getDispatchReceiverParameter() {
        return dispatchReceiverParameter;
    }

    public List<DeclarationDescriptor> getTypeParameters() {
        return typeParameters;
    }

    public List<ValueParameterDescriptor> getValueParameters() {
        return valueParameters;
    }

    public EnhancedType getReturnType() {
        return returnType;
    }

    public Modality getModality() {
        return modality;
    }

    public DescriptorVisibility getVisibility() {
        return visibility;
    }

    public void putInUserDataMap(UserDataStore.Key<?> key, Object value) {
        userDataMap.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> V getUserData(UserDataStore.Key<V> key) {
        // putInUserDataMap takes any Object under a Key of any type, so a value of the wrong type
        // shows up only as a ClassCastException where the caller uses it. A key that was never put
        // gives null.
        return (V) userDataMap.get(key);
    }
}
