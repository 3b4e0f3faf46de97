package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import definition.DefinitionParameters
import scope.Handle

internal object NonMarketTimeDialogStoreDefinition : Function2<Handle, DefinitionParameters, NonMarketTimeDialogStore> {
    /**
     * NonMarketTimeDialogStore takes no collaborators, so this factory resolves nothing and
     * ignores both arguments.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): NonMarketTimeDialogStore = NonMarketTimeDialogStore()
}
