package viewmodel

/**
 * Represents a single entry in a list of ViewModel initializers.
 *
 * @property clazz The class of the ViewModel.
 * @property initializer A lambda that takes the CreationExtras and creates an instance of the ViewModel.
 */
class InitializerEntry(val clazz: Class<*>, val initializer: (CreationExtras) -> Any)
