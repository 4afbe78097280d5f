/*
 * Abstract base that packs several unrelated roles into three untyped fields, set by whichever
 * constructor ran and recorded in kind. With a SqlDatabase, it hands one lazily created statement
 * to a single user at a time and compiles new ones for everyone else. With no arguments, it runs
 * callables through a TaskQueue under a cancellation token. Once setDialog stores a PromptDialog,
 * it tracks that dialog weakly. Every method casts the fields to the types its own role needs, so
 * calling a method meant for another constructor throws ClassCastException.
 */
package app.support

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import builders.DialogBuilder
import callbacks.BoundCallback
import checks.Conditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import database.SqlDatabase
import describing.Summary
import dialogs.PromptDialog
import lazyinit.LazyFactory
import lazyinit.LazyValue
import lookup.NameLookup
import queues.TaskQueue
import sqlite.SqlStatement
import app.minevel.push.TaggedHolder
import tasksupport.CancellationRelay
import tasksupport.RidePlanOwner
import typing.TypeLookup
import uievents.UiEvent
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class StatementHolder {
    // Selects which of the constructors built this instance.
    @JvmField
    val kind: Int

    /**
     * Holds an AtomicInteger in kind 0, the LazyValue of the shared statement in kind 2, a
     * TaggedHolder in kind 3, a FloatArray in kind 1, and a WeakReference after setDialog.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Holds an AtomicBoolean in kinds 0 and 2, the inflated view in kind 4, a TypeLookup in kind
     * 3, and an IntArray in kind 1.
     */
    @JvmField
    val state: Any?

    @JvmField
    var source: Any? = null

    constructor() {
        kind = 0
        // The counter starts at 0, and submitTask passes its Conditions.check only once the
        // counter is above zero.
        holder = AtomicInteger(0)
        state = AtomicBoolean(false)
        source = TaskQueue(3, false)
    }

    constructor(context: Context, layoutRes: Int) {
        kind = 4
        source = DialogBuilder(context)
        val systemService = context.getSystemService("layout_inflater")
        // Inflates with no parent, so the root view gets no layout params from a container.
        state = (systemService as LayoutInflater).inflate(layoutRes, null)
    }

    constructor(nameLookup: NameLookup?, taggedHolder: TaggedHolder?, typeLookup: TypeLookup?) {
        kind = 3
        source = nameLookup
        holder = taggedHolder
        state = typeLookup
    }

    constructor(database: SqlDatabase) {
        kind = 2
        source = database
        state = AtomicBoolean(false)
        // The shared statement is taken from this LazyValue the first time acquireStatement wins
        // the flag.
        holder = LazyFactory.create(BoundCallback(this, 21))
    }

    constructor(capacity: Int) {
        kind = 1
        // Two floats per slot and one int per slot, so a capacity of 4 gives 8 floats and 4 ints.
        // A negative capacity throws NegativeArraySizeException.
        holder = FloatArray(capacity * 2)
        state = IntArray(capacity)
    }

    open fun acquireStatement(): SqlStatement {
        (source as SqlDatabase).assertNotMainThread()
        // The compare-and-set lets one caller at a time hold the shared statement. Others get a
        // newly compiled statement until releaseStatement clears the flag.
        return if ((state as AtomicBoolean).compareAndSet(false, true)) {
            (holder as LazyValue<*>).value as SqlStatement
        } else {
            compileStatement()
        }
    }

    open fun submitTask(executor: Executor?, callable: Callable<*>?, token: CancellationToken?): Task<*> {
        // A null token throws at the !! below, and a token already cancelled returns a cancelled
        // task without queueing anything.
        Conditions.check((holder as AtomicInteger).get() > 0)
        if (token!!.isCancellationRequested) {
            return Tasks.forCanceled<Any>()
        }
        val tokenSource = CancellationTokenSource()
        // A TaskCompletionSource built on a token becomes cancelled when that token's source is
        // cancelled, so cancelling tokenSource cancels the returned task.
        val completionSource = TaskCompletionSource<Any>(tokenSource.token)
        val relay = CancellationRelay(executor, token, tokenSource, completionSource)
        val runner = RidePlanOwner(this, token, tokenSource, callable, completionSource)
        (source as TaskQueue).submit(runner, relay)
        return completionSource.task
    }

    /**
     * Compiles getSql() against the writable database on each call. It refuses to run on the main
     * thread or while a transaction is suspended.
     */
    open fun compileStatement(): SqlStatement {
        val sql = getSql()
        val database = source as SqlDatabase
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.getOpenHelper().getWritableDatabase().compileStatement(sql)
    }

    open fun dismissDialog() {
        // Dismisses only a dialog that is still referenced and currently showing. It does nothing
        // before setDialog or after the dialog has been collected.
        val reference = holder as WeakReference<*>?
        if (reference != null) {
            var dialog = reference.get() as PromptDialog?
            if (dialog != null) {
                if (!dialog.isShowing) {
                    dialog = null
                }
                dialog?.dismiss()
            }
        }
    }

    open fun isDialogShowing(): Boolean {
        val reference = holder as WeakReference<*>?
        if (reference != null) {
            val dialog: Dialog? = reference.get() as PromptDialog?
            if (dialog != null) {
                return dialog.isShowing
            }
        }
        return false
    }

    open fun releaseStatement(statement: SqlStatement) {
        // Compares by identity, so only the shared statement clears the flag. Statements from
        // compileStatement are ignored here.
        if (statement === (holder as LazyValue<*>).value as SqlStatement) {
            (state as AtomicBoolean).set(false)
        }
    }

    open fun setDialog(dialog: PromptDialog?) {
        holder = WeakReference(dialog)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3 describes itself through describe(). All other kinds use the default
            // Object form.
            3 -> javaClass.simpleName + ": " + describe()
            else -> super.toString()
        }
    }

    abstract fun onStart()

    abstract fun getSql(): String

    abstract fun describe(): Summary?

    abstract fun onStop()

    abstract fun onEvent(event: UiEvent?)

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onShow()

    abstract fun onHide()
}
