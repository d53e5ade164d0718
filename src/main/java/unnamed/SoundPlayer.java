/*
 * Plays one sound resource at a time through a single shared MMAPI Player, and does nothing while
 * enabled is false. play reuses the existing player when given the same path, stop pauses it so it
 * can be restarted, and close releases it and forgets the path.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {
    public static boolean enabled = false;
    private static Player player = null;
    public static String currentResource = "";

    private SoundPlayer() {
    }

    public static void play(String path, int loopCount) {
        if (!enabled) {
            return;
        }
        // For the same path as before, a stopped player is rewound and restarted instead of being
        // created again.
        if (path.equals(currentResource)) {
            try {
                if (player != null) {
                    if (player.getState() == Player.PREFETCHED) {
                        player.setMediaTime(-1L);
                    }
                    player.start();
                    return;
                }
            } catch (MediaException e) {
            }
        }
        close();
        String type = "audio/midi";
        // The MIME type comes from the path: .mp3 or .amr override .wav, and anything else is
        // MIDI, so /spring.mid plays as audio/midi.
        if (path.indexOf(".wav") > -1) {
            type = "audio/x-wav";
        }
        if (path.indexOf(".mp3") > -1) {
            type = "audio/mpeg";
        } else if (path.indexOf(".amr") > -1) {
            type = "audio/amr";
        }
        try {
            player = Manager.createPlayer("".getClass()
                    .getResourceAsStream(path), type);
            player.realize();
            player.prefetch();
            player.getControl("VolumeControl");
            // A loop count of -1, as ResumeScreen uses, repeats without end; 1 plays once.
            player.setLoopCount(loopCount);
            player.start();
        } catch (IOException e) {
        } catch (MediaException e) {
        }
        // Recorded so ResumeScreen can replay it and a repeat call can reuse the player.
        currentResource = path;
    }

    public static void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (MediaException e) {
        }
    }

    public static void close() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
            player.close();
            player = null;
            currentResource = "";
        } catch (MediaException e) {
        }
    }
}
