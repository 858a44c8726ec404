package viewmodel

import androidx.lifecycle.g2_2
import kotlin.reflect.KClass

/**
 * A helper class to build a ViewModelFactory.
 */
class FactoryBuilder {
    /**
     * Entries keep insertion order, which matters because the factory lets later entries win.
     */
    private val initializers = mutableListOf<InitializerEntry>()

    /**
     * Adds an initializer for a specific ViewModel class.
     *
     * @param clazz The KClass of the ViewModel.
     * @param initializer A lambda that takes a CreationExtras and returns a new instance of the ViewModel.
     */
    fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any) {
        // The Java class is stored because the factory compares entries against a Class.
        initializers.add(InitializerEntry(clazz.java, initializer))
    }

    /**
     * Builds the ViewModelFactory with the added initializers.
     *
     * @return The built factory.
     */
    fun build(): g2_2 {
        // The entries are copied into an array at this point, so initializers added after build do
        // not reach this factory.
        return ViewModelFactory(*initializers.toTypedArray())
    }
}
