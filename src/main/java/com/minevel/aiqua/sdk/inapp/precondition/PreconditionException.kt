/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.minevel.aiqua.sdk.inapp.precondition

class PreconditionException : Exception{
    constructor(message:String):super(message)
    constructor(message:String?, code:Int):super(message)
    constructor(cause:Throwable):super(cause)
}
