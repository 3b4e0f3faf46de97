/*
 * Builds a ViewModel by running the initializer registered for the requested class against the
 * given CreationExtras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory that takes a list of [ViewModelInitializer] objects.
 */
public class InitializerViewModelFactory(
    public vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: T? = null

        // Every initializer is checked, so if several share a class, the last match wins.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer(extras) as? T
            }
        }

        // With no match, require throws IllegalArgumentException naming the class.
        require(viewModel != null) {
            "No initializer set for given class ${modelClass.name}"
        }

        return viewModel as T
    }
}
