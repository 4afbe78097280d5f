/*
 * Supplies a fresh default Gson instance each time it is invoked.
 */
package app.bridge2

import com.google.gson.Gson

object DefaultMessageFactory : Function0<Gson> {
    override fun invoke(): Gson = Gson()
}
