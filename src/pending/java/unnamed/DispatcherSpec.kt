/*
 * Gathers what is needed to generate a permissions dispatcher for one annotated class. That
 * includes its type and type parameters in JavaPoet and KotlinPoet form, its package and simple
 * name, the dispatcher name, and the methods carrying each of four permission annotations.
 * Construction runs the four validate steps in a fixed order, and afterwards the find methods map
 * a needs method to its counterparts.
 */
package unnamed

import com.squareup.javapoet.TypeName
import com.squareup.javapoet.TypeVariableName
import com.squareup.kotlinpoet.asTypeName
import com.squareup.kotlinpoet.asTypeVariableName
import javax.lang.model.element.Element
import javax.lang.model.element.ExecutableElement
import javax.lang.model.element.TypeElement
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.processor.util.b
import permissions.dispatcher.processor.util.c
import permissions.dispatcher.processor.util.d

internal class DispatcherSpec(val element: TypeElement) {

    val typeName: TypeName = TypeName.get(element.asType())
    val kotlinTypeName: com.squareup.kotlinpoet.TypeName = element.asType().asTypeName()

    /**
     * Empty for a non-generic class, since element.typeParameters is then empty.
     */
    val javaTypeVariables: List<TypeVariableName> = element.typeParameters
            .map(TypeVariableName::get)
    val kotlinTypeVariables: List<com.squareup.kotlinpoet.TypeVariableName> = element.typeParameters
            .map { it.asTypeVariableName() }

    val packageName = b.a(element)

    /**
     * The upcast to Element changes only the static type, so its sole effect is choosing which b.a
     * overload is called.
     */
    val simpleName = b.a(element as Element)
    /**
     * For a class named MainActivity this yields MainActivityPermissionsDispatcher.
     */
    val dispatcherClassName = "${simpleName}PermissionsDispatcher"

    /**
     * Public, unlike the other three lists, which are reachable only through the find methods
     * below.
     */
    val needsMethods = b.b(element, NeedsPermission::class.java)

    private val showRationaleMethods = b.b(element, OnShowRationale::class.java)

    private val deniedMethods = b.b(element, OnPermissionDenied::class.java)

    private val neverAskAgainMethods = b.b(element, OnNeverAskAgain::class.java)

    /**
     * Must stay below the property declarations, because Kotlin runs initializers and init blocks
     * in source order. Moving it up would leave the method lists null when they are validated.
     */
    init {
        validateNeeds()
        validateShowRationale()
        validateOnDenied()
        validateNeverAskAgain()
    }

    private fun validateNeeds() {
        // Passes this while construction is still running; at that point only the properties
        // declared above the init block are set.
        d.a(needsMethods, this, NeedsPermission::class.java)
        d.b(needsMethods, NeedsPermission::class.java)
        d.a(needsMethods)
        d.c(needsMethods, NeedsPermission::class.java)
        d.b(needsMethods)
    }

    private fun validateShowRationale() {
        d.a(showRationaleMethods, OnShowRationale::class.java)
        d.b(showRationaleMethods, OnShowRationale::class.java)
        d.a(showRationaleMethods)
        d.a(showRationaleMethods, 1, c.a("permissions.dispatcher.PermissionRequest"))
    }

    private fun validateOnDenied() {
        d.a(deniedMethods, OnPermissionDenied::class.java)
        d.b(deniedMethods, OnPermissionDenied::class.java)
        d.a(deniedMethods)
        d.a(deniedMethods, 0, null, 4, null)
    }

    private fun validateNeverAskAgain() {
        d.a(neverAskAgainMethods, OnNeverAskAgain::class.java)
        d.b(neverAskAgainMethods, OnNeverAskAgain::class.java)
        d.a(neverAskAgainMethods)
        d.a(neverAskAgainMethods, 0, null, 4, null)
        d.a(neverAskAgainMethods, null, 2, null)
    }

    fun findShowRationaleMethod(needsElement: ExecutableElement): ExecutableElement? {
        return c.a(needsElement, showRationaleMethods, OnShowRationale::class.java)
    }

    fun findOnDeniedMethod(needsElement: ExecutableElement): ExecutableElement? {
        return c.a(needsElement, deniedMethods, OnPermissionDenied::class.java)
    }

    fun findNeverAskAgainMethod(needsElement: ExecutableElement): ExecutableElement? {
        return c.a(needsElement, neverAskAgainMethods, OnNeverAskAgain::class.java)
    }

}
