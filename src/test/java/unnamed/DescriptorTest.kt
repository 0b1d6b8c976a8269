/*
 * Tests of JavaConstructorImpl, a constructor descriptor: created as a declaration, copied for
 * another owner, enhanced into a new descriptor with new types and user data, and its reportNull
 * messages; EnhancementResult equality is checked too. The fields build one primary constructor
 * with stable, not synthesized, parameter names, shared by the tests.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DescriptorTest {
    val owner = object : ContainingDeclaration {}
    val source = object : SourceElement {}
    val annotations = AnnotationSet(listOf("Deprecated"))
    /**
     * The third argument is the primary flag, as isPrimary reads true below.
     */
    val constructor = JavaConstructorImpl.createJavaConstructor(owner, annotations, true, source).apply {
        setHasStableParameterNames(true)
        setHasSynthesizedParameterNames(false)
    }

    @Test
    fun createsADeclarationOfItsClass() {
        assertEquals(Kind.DECLARATION, constructor.kind)
        assertSame(owner, constructor.containingDeclaration)
        assertTrue(constructor.isPrimary)
        assertSame(constructor, constructor.original)
    }

    @Test
    fun substitutedCopiesKeepTheFlagsAndRefuseOtherKinds() {
        val newOwner = object : ContainingDeclaration {}
        // The copy takes the new owner, kind, annotations and source given, keeps the three flags,
        // and records constructor as its original.
        val copy = constructor.createSubstitutedCopy(newOwner, constructor, Kind.SYNTHESIZED, null, annotations, source)
        assertEquals(listOf<Any>(newOwner, Kind.SYNTHESIZED, annotations, source, true, false, true, constructor),
            listOf(copy.containingDeclaration, copy.kind, copy.annotations, copy.source, copy.hasStableParameterNames,
                copy.hasSynthesizedParameterNames, copy.isPrimary, copy.original))
        val refused = assertThrows(IllegalStateException::class.java) {
            // FAKE_OVERRIDE is refused with IllegalStateException, whose message starts with fixed
            // text followed by the copy-from part.
            constructor.createSubstitutedCopy(newOwner, null, Kind.FAKE_OVERRIDE, null, annotations, source)
        }
        assertTrue(refused.message!!.startsWith("Attempt at creating a constructor that is not a declaration: \ncopy from: "))
    }

    @Test
    fun enhanceGivesANewDescriptorWithTheEnhancedTypes() {
        val dispatch = ReceiverParameterDescriptor(owner, EnhancedType("Outer"), AnnotationSet(emptyList()))
        val typeParameters = listOf<DeclarationDescriptor>(object : DeclarationDescriptor {})
        val old = listOf(ValueParameterDescriptor(constructor, 0, "a", EnhancedType("String!"), false),
            ValueParameterDescriptor(constructor, 1, "b", EnhancedType("Int!"), false))
        // enhance carries over the dispatch receiver, type parameters, modality and visibility set
        // here; old supplies the names a and b.
        constructor.initialize(null, dispatch, typeParameters, old, EnhancedType("C!"), Modality.FINAL, DescriptorVisibilities.PUBLIC)
        val key = UserDataStore.Key<String>()
        // Arguments: extension receiver type, one enhanced parameter per old one by position,
        // return type, and one user-data pair.
        val enhanced = constructor.enhance(EnhancedType("Ext"),
            listOf(EnhancedValueParameter(EnhancedType("String"), false), EnhancedValueParameter(EnhancedType("Int?"), true)),
            EnhancedType("C"), Pair(key, "data"))

        assertEquals("Ext", enhanced.extensionReceiverParameter.type.name)
        assertSame(enhanced, enhanced.extensionReceiverParameter.containingDeclaration)
        // Names come from the old parameters, types and the default flag from the enhanced list,
        // index by index.
        assertEquals(listOf("a:String", "b:Int?"), enhanced.valueParameters.map { "${it.name}:${it.type}" })
        // The new receiver and parameters are owned by the enhanced descriptor, not the original.
        assertTrue(enhanced.valueParameters.all { it.containingDeclaration === enhanced })
        assertEquals(true, enhanced.valueParameters[1].declaresDefaultValue)
        assertEquals("C", enhanced.returnType.name)
        assertEquals(listOf<Any>(dispatch, typeParameters, Modality.FINAL, DescriptorVisibilities.PUBLIC, "data"),
            listOf(enhanced.dispatchReceiverParameter, enhanced.typeParameters, enhanced.modality, enhanced.visibility, enhanced.getUserData(key)))
        // A null receiver type and null user data leave no extension receiver and no value under
        // the key.
        val plain = constructor.enhance(null, emptyList(), EnhancedType("C"), null)
        assertNull(plain.extensionReceiverParameter)
        assertNull(plain.getUserData(key))
    }

    @Test
    fun reportNullNamesTheParameterOrTheMethod() {
        // reportNull picks its message by index: 4 names containingDeclaration of
        // createJavaConstructor, 17 names enhancedReturnType, both as IllegalArgumentException.
        val argument = assertThrows(IllegalArgumentException::class.java) { JavaConstructorImpl.reportNull(4) }
        assertEquals("Argument for @NotNull parameter 'containingDeclaration' of kotlin/reflect/jvm/internal/impl/load/java/descriptors/"
            + "JavaClassConstructorDescriptor.createJavaConstructor must not be null", argument.message)
        val enhanced = assertThrows(IllegalArgumentException::class.java) { JavaConstructorImpl.reportNull(17) }
        assertTrue(enhanced.message!!.startsWith("Argument for @NotNull parameter 'enhancedReturnType'"))
        // Index 11 reports a null result instead, as IllegalStateException naming
        // createSubstitutedCopy.
        val result = assertThrows(IllegalStateException::class.java) { JavaConstructorImpl.reportNull(11) }
        assertEquals("@NotNull method kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaClassConstructorDescriptor."
            + "createSubstitutedCopy must not return null", result.message)
    }

    @Test
    fun enhancementResultsAreEqualByValue() {
        // Equal when both fields are equal, null included, with matching hash codes.
        val result = EnhancementResult("T", AnnotationSet(listOf("A")))
        assertEquals(result, EnhancementResult("T", AnnotationSet(listOf("A"))))
        assertEquals(result.hashCode(), EnhancementResult("T", AnnotationSet(listOf("A"))).hashCode())
        assertNotEquals(result, EnhancementResult("T", null))
        assertNotEquals(result, EnhancementResult("U", AnnotationSet(listOf("A"))))
        assertEquals(EnhancementResult(null, null), EnhancementResult(null, null))
    }
}
