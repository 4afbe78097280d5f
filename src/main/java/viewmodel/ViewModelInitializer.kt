/*
 * Holds the view model class that ViewModelFactory matches requests against.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class ViewModelInitializer<T : ViewModel>(clazz: KClass<T>) {
    val modelClass: KClass<T> = clazz
}
