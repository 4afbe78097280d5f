package com.lanvoza.payment.paymentoption

import android.content.Context
import androidx.appcompat.app.ActionBar
import app.support2.UiUtils

// Names the payment screens call for these library/app members.
fun ActionBar.setHomeAsUpShown(shown: Boolean) = setDisplayHomeAsUpEnabled(shown)

fun ActionBar.setHomeShown(shown: Boolean) = setDisplayShowHomeEnabled(shown)

fun ActionBar.setBarTitle(title: CharSequence?) = setTitle(title)

/** Shows the string resource [resId] as a toast. */
fun UiUtils.showMessage(context: Context, resId: Int) = showToast(context, context.getString(resId))
