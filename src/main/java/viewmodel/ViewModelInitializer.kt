package viewmodel

import androidx.lifecycle.ViewModel

/** Create [T] using [initializer] creating passed [CreationExtras] */
public class ViewModelInitializer<T : ViewModel>(
    public val clazz: Class<T>,
    public val initializer: CreationExtras.() -> T
)
