package viewmodel

import androidx.lifecycle.a2_2
import androidx.lifecycle.g2_2

/**
 * A custom ViewModelFactory that allows for safer, type-aware initialization of ViewModels.
 * It uses a list of initializers to create the appropriate ViewModel for a given class.
 *
 * @param initializers A vararg of InitializerEntry objects, each containing a ViewModel class and a lambda to create it.
 */
class ViewModelFactory(
    private vararg val initializers: InitializerEntry
) : g2_2 {
    /**
     * Creates a new instance of the given ViewModel class with the provided extras.
     * When several initializers match the class, the last one wins.
     *
     * @param modelClass The class of the ViewModel to create.
     * @param extras A CreationExtras object containing extra data to pass to the ViewModel's constructor.
     * @return A new instance of the ViewModel cast to the expected type.
     * @throws IllegalArgumentException if no initializer is found for the requested class.
     */
    override 
    /**
     * The loop visits every entry instead of stopping at the first match, so a later entry for the
     * same class replaces an earlier one.
     */
    fun <T : a2_2> b(modelClass: Class<T>, extras: CreationExtras): T {
        var vm: a2_2? = null
        for (ie in initializers) {
            // Matching uses exact class equality, so an entry for a subclass or superclass does
            // not match.
            if (ie.clazz == modelClass) {
                val initialValue = ie.initializer(extras)
                // A result that is not an a2_2 becomes null here and replaces any earlier match.
                vm = initialValue as? a2_2
            }
        }
        // This is also reached when no initializers were given at all.
        if (vm == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        
        return vm as T
    }
}
