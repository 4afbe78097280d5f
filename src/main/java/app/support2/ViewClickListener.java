/*
 * Callback that receives the View that was clicked.
 */
package app.support2;

import android.view.View;

public interface ViewClickListener {

    void onClick(View view);
}
