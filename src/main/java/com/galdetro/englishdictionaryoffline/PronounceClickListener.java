/*
 * Handles a tap on the entry page's pronounce label by playing that entry's audio on a new thread.
 */
package com.galdetro.englishdictionaryoffline;

import android.view.View;
import android.widget.TextView;

/**
 * Plays the entry's pronunciation off the main thread; the label shows that it plays.
 */
class PronounceClickListener implements View.OnClickListener {
    final ShowTrans trans;

    PronounceClickListener(ShowTrans trans) {
        this.trans = trans;
    }

    @Override
    public void onClick(View view) {
        TextView pronounceView = (TextView) view;
        pronounceView.setText(R.string.playing);
        // Reads audioUrl at tap time, so it plays the entry that showTranslation loaded last; the
        // label view is passed along to AudioPlayerTask.
        new Thread(new AudioPlayerTask(trans, trans.audioUrl, pronounceView)).start();
    }
}
