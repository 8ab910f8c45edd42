package org.VALNEVO.tweetcomb.application

import android.content.Context
import org.VALNEVO.tweetcomb.accounts.AccountManagerProvider
import org.VALNEVO.tweetcomb.search.SavedSearchManagerProvider

/**
 * Each accessor casts the application context, so the Application class must implement the
 * matching provider interface or a ClassCastException is thrown.
 */
fun getServiceLocator(context: Context) = (context.applicationContext as ServiceLocatorProvider).serviceLocator

fun getThemeManager(context: Context) = (context.applicationContext as ThemeManagerProvider).themeManager

fun getSavedSearchManager(context: Context) = (context.applicationContext as SavedSearchManagerProvider).savedSearchManager

fun getAccountManager(context: Context) = (context.applicationContext as AccountManagerProvider).accountManager
