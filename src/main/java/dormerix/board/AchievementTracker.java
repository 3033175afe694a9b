/*
 * Keeps one unlocked flag for each of the 15 achievement slots in a static array, stored in the
 * "Achievements" save record as one boolean per slot in index order. load rebuilds the array from
 * that record and save writes it back, so both must keep the same order and count.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import dormerix.core.ErrorLog;
import dormerix.system.SaveStore;

/**
 * The 15 achievements (0..14), kept through SaveStore.
 */
public final class AchievementTracker {
    private static boolean[] unlocked = new boolean[15];

    public static void reset() {
        unlocked = new boolean[15];
    }

    public static void load() {
        // Clearing first means that when no record exists, load returns with every slot locked.
        reset();
        final SaveStore rs;
        if ((rs = SaveStore.openForRead("Achievements")) == null) {
            return;
        }
        try {
            final DataInputStream din = rs.getInputStream();
            for (int i = 0; i < unlocked.length; ++i) {
                unlocked[i] = din.readBoolean();
            }
            rs.close();
        } catch (IOException ex) {
            // A record that is short or unreadable throws here, and the flags read so far are
            // dropped, so none is half-loaded.
            reset();
        }
    }

    public static void save() {
        final SaveStore rs = SaveStore.openForWrite("Achievements");
        try {
            final DataOutputStream dout = rs.getOutputStream();
            for (int i = 0; i < unlocked.length; ++i) {
                dout.writeBoolean(unlocked[i]);
            }
            rs.close();
        } catch (IOException ex) {
            ErrorLog.report(4, "cannot save Achievements");
        }
    }

    public static void unlock(final int id) {
        // id must be 0 to 14; any other value throws ArrayIndexOutOfBoundsException.
        unlocked[id] = true;
    }

    public static boolean isUnlocked(final int id) {
        return unlocked[id];
    }
}
