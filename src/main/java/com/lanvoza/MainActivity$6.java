/*
 * Runnable whose run just calls MainActivity.access$6900 on the activity passed to its
 * constructor.
 */
package com.lanvoza;

final class MainActivity$6 implements Runnable {
    final MainActivity mainActivity;

    MainActivity$6(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity.access$6900(this.mainActivity);
    }
}
