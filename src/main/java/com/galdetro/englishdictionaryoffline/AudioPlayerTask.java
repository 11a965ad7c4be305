/*
 * Plays a word's pronunciation. run builds a new MediaPlayer on the ShowTrans instance and streams
 * the clip that audioPath names. It then registers a listener that puts pronounceView's label back
 * when playback ends.
 */
package com.galdetro.englishdictionaryoffline;

import android.media.MediaPlayer;
import android.widget.TextView;

class AudioPlayerTask implements Runnable {
    final ShowTrans trans;
    final String audioPath;
    final TextView pronounceView;
    AudioPlayerTask(ShowTrans trans, String audioPath, TextView pronounceView) {
        this.trans = trans;
        this.audioPath = audioPath;
        this.pronounceView = pronounceView;
    }

    @Override
    public void run() {
        try {
            trans.mediaPlayer = new MediaPlayer();
            trans.mediaPlayer.setDataSource("http://static.sfdict.com/audio/lunawav" + audioPath);
            // prepare is synchronous, so it blocks the calling thread while the remote clip
            // buffers.
            trans.mediaPlayer.prepare();
            trans.mediaPlayer.start();
            trans.mediaPlayer.setOnCompletionListener(new PronounceCompletionListener(this));
        } catch (Exception ex) {
        }
    }
}
