/*
 * One-off effects emitted by the reducer: ComeBack for back navigation, and OpenLink with the Uri
 * taken from OpenUri.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.mvi

import android.net.Uri
import com.elredex.presentation.base.mvi.News

sealed class LegalDocumentsNews : News {
    object ComeBack : LegalDocumentsNews()
    data class OpenLink(val uri: Uri) : LegalDocumentsNews()
}
