/*
 * One unit of queued work: the intent to handle, and a completion call made after handling.
 */
package app.minevel.push;

import android.content.Intent;

public interface WorkItem2 {
    void complete();

    Intent getIntent();
}
