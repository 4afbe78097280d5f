package app.session

import android.app.Application
import android.os.Build
import android.os.Process
import androidx.datastore.core.CorruptionException

object CorruptionHandler : (CorruptionException) -> D2.b_2 {

    /**
     * Every corruption yields D2.b_2(true); the exception itself is never inspected.
     */
    override fun invoke(ex: CorruptionException): D2.b_2 {
        // The process name is looked up, but its value is not used.
        val apiVersion = Build.VERSION.SDK_INT
        if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else if (apiVersion < Build.VERSION_CODES.P || Application.getProcessName() == null) {
            X6.b_2.c()
        }
        return D2.b_2(true)
    }
}
