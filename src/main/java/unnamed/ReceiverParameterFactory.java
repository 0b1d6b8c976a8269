package unnamed;

/**
 * Builds an extension receiver from the given owner, type and annotations, adding no checks beyond
 * the constructor's.
 */
public final class ReceiverParameterFactory {
    public static ReceiverParameterDescriptor createExtensionReceiver(DeclarationDescriptor owner, EnhancedType type,
                                                                      AnnotationSet annotations) {
        return new ReceiverParameterDescriptor(owner, type, annotations);
    }
}
