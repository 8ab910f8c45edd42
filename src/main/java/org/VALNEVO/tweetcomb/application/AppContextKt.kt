/*
 * Fetches app-wide singletons by casting the context's application context to the matching
 * provider interface and reading its property; the Application class must implement each
 * interface, or the cast throws ClassCastException.
 */
@file:JvmName("AppContextKt")

package org.VALNEVO.tweetcomb.application

import android.content.Context
import org.VALNEVO.tweetcomb.accounts.AccountHolder
import org.VALNEVO.tweetcomb.search.SearchHistoryProvider

fun getServiceLocator(context: Context) = (context.applicationContext as ServiceLocatorProvider).serviceLocator

fun getThemeColors(context: Context) = (context.applicationContext as ThemeColorsProvider).themeColors

fun getSearchHistory(context: Context) = (context.applicationContext as SearchHistoryProvider).searchHistory

fun getAccountRepository(context: Context) = (context.applicationContext as AccountHolder).accountRepository
