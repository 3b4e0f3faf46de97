/*
 * Builds the navigation request for the global main-page action. It carries an optional
 * MainPageArgumentsModel in the argument bundle under the key mainPageArguments.
 */
package app.graphql

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.stopwatch.ex.rev.R
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionGlobalFragmentMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null
) : NavDirections {

    override val actionId: Int = R.id.action_global_fragment_main_page

    /**
     * A new Bundle is built on every read, so changing one returned bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {

            // The check looks at the model class, not the value, so a null argument is still put
            // under the key. Parcelable wins if the class implements both; if it implements
            // neither, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {

                putParcelable("mainPageArguments", this@ActionGlobalFragmentMainPage.mainPageArguments)

            } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {

                putSerializable("mainPageArguments", this@ActionGlobalFragmentMainPage.mainPageArguments as Serializable?)
            }

        }

}
