package com.elredex.presentation.screens.profilesettings

import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageReducer
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeTinPageReducerTest {
    // The app starts Koin for each test's Application; one Koin may run at a time.
    @After
    fun stopDi() = stopKoin()

    private val emptyError = "Please, indicate the tax identification number"

    @Test
    fun clearingAnExistingTinOrSavingNoneShowsTheEmptyError() = runBlocking {
        val reducer = ChangeTinPageReducer(defaultLabels())
        val (opened, news) = reducer.reduce(ChangeTinPageState(), ChangeTinPageAction.OnScreenOpened("123"))
        assertEquals(ChangeTinPageNews.InitTinValue("123"), news)
        assertEquals(emptyError, reducer.reduce(opened!!, ChangeTinPageAction.OnTinChanged("")).first!!.tinErrorText)
        assertEquals("", reducer.reduce(opened, ChangeTinPageAction.OnTinChanged("9")).first!!.tinErrorText)
        val saving = reducer.reduce(opened, ChangeTinPageAction.OnSaveTinClicked("")).first!!
        val empty = reducer.reduce(saving, ChangeTinPageAction.TinNumberIsEmpty).first!!
        assertEquals(emptyError to false, empty.tinErrorText to empty.isLoading)
    }

    @Test
    fun theServersFieldErrorGoesUnderTheFieldAndTheRestToAMessage() = runBlocking {
        val reducer = ChangeTinPageReducer(defaultLabels())
        val (withField, news) = reducer.reduce(ChangeTinPageState(isLoading = true), ChangeTinPageAction.AddingTinToUserFailure("Invalid TIN", "Try later"))
        assertEquals("Invalid TIN" to ChangeTinPageNews.ShowError("Try later"), withField!!.tinErrorText to news)
        // With no field message the field is still marked (a blank error) and loading stops.
        val noField = reducer.reduce(ChangeTinPageState(isLoading = true), ChangeTinPageAction.AddingTinToUserFailure()).first!!
        assertEquals(" " to false, noField.tinErrorText to noField.isLoading)
    }
}
