/*
 * When playback started by AudioPlayerTask ends, sets the task's pronounce label back to the
 * pronounce string resource.
 */
package com.galdetro.englishdictionaryoffline;

import android.media.MediaPlayer;

class PronounceCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerTask task;

    PronounceCompletionListener(AudioPlayerTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        task.pronounceView.setText(R.string.pronounce);
    }

}
