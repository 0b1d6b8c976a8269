/*
 * Constructor descriptor for a Java class that records whether its parameter names are stable and
 * whether they are synthesized, and carries both flags into its copies. createJavaConstructor
 * builds a plain declaration. createSubstitutedCopy accepts only the DECLARATION and SYNTHESIZED
 * kinds and builds the copy through createDescriptor. enhance makes such a copy and initializes it
 * with the enhanced receiver, parameter and return types. Each entry point checks its @NotNull
 * arguments and reports a violation through reportNull, which always throws.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JavaConstructorImpl extends ClassConstructorDescriptorBase implements EnhanceableConstructorDescriptor {

    /**
     * Null until setHasStableParameterNames runs. The getter unboxes it, so it must be set before
     * it is read; otherwise reading throws NullPointerException.
     */
    public Boolean hasStableParameterNames = null;

    /**
     * Same rule as above: it must be set before getHasSynthesizedParameterNames is called, or
     * unboxing throws NullPointerException.
     */
    public Boolean hasSynthesizedParameterNames = null;

    /**
     * The checks run after super has already received the arguments. Codes 0 to 3 name the
     * parameter in the message; for example, code 0 reports containingDeclaration of <init>.
     */
    public JavaConstructorImpl(@NotNull ContainingDeclaration containingDeclaration, @Nullable JavaConstructorImpl original, @NotNull AnnotationSet annotationSet, boolean isPrimary, @NotNull CallableMemberDescriptor.Kind kind, @NotNull SourceElement sourceElement) {
        super(containingDeclaration, original, annotationSet, isPrimary, kind, sourceElement);
        if (containingDeclaration == null) {
            reportNull(0);
        }
        if (annotationSet == null) {
            reportNull(1);
        }
        if (kind == null) {
            reportNull(2);
        }
        if (sourceElement == null) {
            reportNull(3);
        }
    }

    /**
     * Builds a top-level declaration that has no original and uses kind DECLARATION.
     */
    @NotNull
    public static JavaConstructorImpl createJavaConstructor(@NotNull ContainingDeclaration containingDeclaration, @NotNull AnnotationSet annotationSet, boolean isPrimary, @NotNull SourceElement sourceElement) {
        if (containingDeclaration == null) {
            reportNull(4);
        }
        if (annotationSet == null) {
            reportNull(5);
        }
        if (sourceElement == null) {
            reportNull(6);
        }
        return new JavaConstructorImpl(containingDeclaration, null, annotationSet, isPrimary, CallableMemberDescriptor.Kind.DECLARATION, sourceElement);
    }

    /**
     * The copy takes isPrimary from this instance, not from a parameter, so substituted copies
     * keep whether the constructor is primary.
     */
    @NotNull
    public JavaConstructorImpl createDescriptor(@NotNull ContainingDeclaration containingDeclaration, @Nullable JavaConstructorImpl original, @NotNull CallableMemberDescriptor.Kind kind, @NotNull SourceElement sourceElement, @NotNull AnnotationSet annotationSet) {
        if (containingDeclaration == null) {
            reportNull(12);
        }
        if (kind == null) {
            reportNull(13);
        }
        if (sourceElement == null) {
            reportNull(14);
        }
        if (annotationSet == null) {
            reportNull(15);
        }
        return new JavaConstructorImpl(containingDeclaration, original, annotationSet, isPrimary, kind, sourceElement);
    }

    @Override
    public void setHasSynthesizedParameterNames(boolean hasSynthesizedParameterNames) {
        this.hasSynthesizedParameterNames = hasSynthesizedParameterNames;
    }

    @Override
    public boolean getHasSynthesizedParameterNames() {
        return this.hasSynthesizedParameterNames;
    }

    @Override
    @NotNull
    public JavaConstructorImpl createSubstitutedCopy(@NotNull ConstructorOwner constructorOwner, @Nullable FunctionDescriptor functionDescriptor, @NotNull CallableMemberDescriptor.Kind kind, @Nullable ReceiverParameterDescriptor receiverParameterDescriptor, @NotNull AnnotationSet annotationSet, @NotNull SourceElement sourceElement) {
        if (constructorOwner == null) {
            reportNull(7);
        }
        if (kind == null) {
            reportNull(8);
        }
        if (annotationSet == null) {
            reportNull(9);
        }
        if (sourceElement == null) {
            reportNull(10);
        }
        // Only DECLARATION and SYNTHESIZED kinds may be copied; any other kind throws
        // IllegalStateException naming the source, the new owner and the kind.
        if (kind != CallableMemberDescriptor.Kind.DECLARATION && kind != CallableMemberDescriptor.Kind.SYNTHESIZED) {
            throw new IllegalStateException("Attempt at creating a constructor that is not a declaration: \ncopy from: " + this + "\nnewOwner: " + constructorOwner + "\nkind: " + kind);
        }
        // The casts require the new owner to be a ContainingDeclaration and any original to be a
        // JavaConstructorImpl; anything else throws ClassCastException.
        JavaConstructorImpl copy = createDescriptor((ContainingDeclaration) constructorOwner, (JavaConstructorImpl) functionDescriptor, kind, sourceElement, annotationSet);
        // Both flags are carried over so the copy keeps this constructor's parameter-name info;
        // both must already be set, or unboxing throws.
        copy.setHasStableParameterNames(getHasStableParameterNames());
        copy.setHasSynthesizedParameterNames(getHasSynthesizedParameterNames());
        return copy;
    }

    /**
     * Builds a fresh copy with the same owner, kind, annotations and source. It then initializes
     * the copy with an extension receiver built from receiverType (none when that is null), this
     * constructor's dispatch receiver, type parameters, modality and visibility, the existing
     * value parameters merged with the enhanced ones, and the enhanced return type.
     */
    @Override
    @NotNull
    public JavaConstructorImpl enhance(@Nullable EnhancedType receiverType, @NotNull List<EnhancedValueParameter> enhancedValueParameters, @NotNull EnhancedType returnType, @Nullable Pair<UserDataStore.Key<?>, ?> userData) {
        if (enhancedValueParameters == null) {
            reportNull(16);
        }
        if (returnType == null) {
            reportNull(17);
        }
        JavaConstructorImpl enhanced = createSubstitutedCopy(getContainingDeclaration(), null, getKind(), null, getAnnotations(), getSource());
        enhanced.initialize(receiverType == null ? null : ReceiverParameterFactory.createExtensionReceiver(enhanced, receiverType, AnnotationSet.Companion.getEmpty()),
                getDispatchReceiverParameter(), getTypeParameters(),
                ValueParameterUtils.copyValueParameters(enhancedValueParameters, getValueParameters(), enhanced), returnType, getModality(), getVisibility());
        // The optional single user-data entry is stored on the copy under its key.
        if (userData != null) {
            enhanced.putInUserDataMap(userData.getFirst(), userData.getSecond());
        }
        return enhanced;
    }

    @Override
    public void setHasStableParameterNames(boolean hasStableParameterNames) {
        this.hasStableParameterNames = hasStableParameterNames;
    }

    @Override
    public boolean getHasStableParameterNames() {
        return this.hasStableParameterNames;
    }

    public static void reportNull(int i) {
        String format = i != 11 && i != 18 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[i != 11 && i != 18 ? 3 : 2];
        switch (i) {
            case 1:
            case 5:
            case 9:
            case 15:
                args[0] = "annotations";
                break;
            case 2:
            case 8:
            case 13:
                args[0] = "kind";
                break;
            case 3:
            case 6:
            case 10:
                args[0] = "source";
                break;
            case 7:
            case 12:
                args[0] = "newOwner";
                break;
            case 11:
            case 18:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaClassConstructorDescriptor";
                break;
            case 14:
                args[0] = "sourceElement";
                break;
            case 16:
                args[0] = "enhancedValueParametersData";
                break;
            case 17:
                args[0] = "enhancedReturnType";
                break;
            // Codes 0 and 4, from the constructor and createJavaConstructor checks.
            default:
                args[0] = "containingDeclaration";
                break;
        }
        // Codes 11 and 18 have two-slot messages whose second slot names the method; every other
        // code puts the class path second and the method third.
        if (i != 11) {
            if (i != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaClassConstructorDescriptor";
            } else {
                args[1] = "enhance";
            }
        } else {
            args[1] = "createSubstitutedCopy";
        }
        switch (i) {
            case 4:
            case 5:
            case 6:
                args[2] = "createJavaConstructor";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                args[2] = "createSubstitutedCopy";
                break;
            case 11:
            case 18:
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                args[2] = "createDescriptor";
                break;
            case 16:
            case 17:
                args[2] = "enhance";
                break;
            // Codes 0 to 3, from the constructor checks.
            default:
                args[2] = "<init>";
                break;
        }
        String message = String.format(format, args);
        throw i != 11 && i != 18 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
}
