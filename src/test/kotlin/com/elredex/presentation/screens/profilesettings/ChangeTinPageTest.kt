package com.elredex.presentation.screens.profilesettings

import android.content.Context
import android.os.Looper
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import usecase.GetTransactionsUseCase

@RunWith(RobolectricTestRunner::class)
class ChangeTinPageTest {
    private val sent = mutableListOf<String>()
    private var answer: Result<Boolean> = Result.Success(true)
    private val news = mutableListOf<ChangeTinPageNews>()

    private val viewModel = ChangeTinPageViewModel(
        ChangeTinPageStore(RuntimeEnvironment.getApplication() as Context, defaultLabels(), GetTransactionsUseCase(object : FakeUserRepository() {
            override suspend fun setTinOfUser(tin: String): Result<Boolean> = answer.also { sent.add(tin) }
        }))
    ).also { vm -> CoroutineScope(Dispatchers.Main.immediate).launch { vm.newsFlow.collect { news.add(it) } } }

    @After
    fun stopDi() = stopKoin()

    private fun act(action: ChangeTinPageAction) {
        viewModel.obtainAction(action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTinIsSavedThenTheScreenReportsItAndGoesBack() {
        setOnline(true)
        act(ChangeTinPageAction.OnScreenOpened("123"))
        act(ChangeTinPageAction.OnSaveTinClicked("456789"))
        assertEquals(listOf("456789"), sent)
        assertEquals(ChangeTinPageNews.ShowSuccessAndComeBack("TIN has been changed successfully!"), news.last())
        assertEquals(false, viewModel.stateFlow.value.isLoading)
    }

    @Test
    fun anEmptyTinOrNoNetworkSendsNothing() {
        setOnline(true)
        act(ChangeTinPageAction.OnScreenOpened("123"))
        act(ChangeTinPageAction.OnTinChanged(""))
        act(ChangeTinPageAction.OnSaveTinClicked(""))
        assertEquals("Please, indicate the tax identification number", viewModel.stateFlow.value.tinErrorText)
        setOnline(false)
        act(ChangeTinPageAction.OnSaveTinClicked("456789"))
        assertEquals(emptyList<String>(), sent)
        assertEquals(com.stopwatch.ex.rev.R.drawable.ic_network_error, (news.last() as ChangeTinPageNews.ShowInfo).icon)
    }

    @Test
    fun theServersTinErrorGoesUnderTheFieldAndTheRestToAMessage() {
        setOnline(true)
        answer = Result.Failure(errors = mapOf("tin" to "Invalid TIN", "common" to "Try later"))
        act(ChangeTinPageAction.OnScreenOpened(""))
        act(ChangeTinPageAction.OnSaveTinClicked("12"))
        assertEquals("Invalid TIN", viewModel.stateFlow.value.tinErrorText)
        assertEquals(ChangeTinPageNews.ShowError("Try later"), news.last())
    }
}
