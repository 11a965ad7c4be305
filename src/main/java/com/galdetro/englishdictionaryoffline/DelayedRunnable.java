/*
 * When run, repeats the activity's search for its current query, passing false as the second
 * argument.
 */
package com.galdetro.englishdictionaryoffline;

class DelayedRunnable implements Runnable {
    final MainActivity activity;
    DelayedRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.search(activity.query, false);
    }

}
