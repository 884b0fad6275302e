/*
 * Generator contract that turns a DispatcherSpec and a shared IdCounter into a K, alongside a
 * declared returnType.
 */
package unnamed

import javax.lang.model.type.TypeMirror

internal interface SpecCreator<K> {
    val returnType: TypeMirror
    fun generate(spec: DispatcherSpec, idCounter: IdCounter): K
}
