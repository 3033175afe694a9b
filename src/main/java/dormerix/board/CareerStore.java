/*
 * Keeps the player's career progress in static fields and persists it to the "UserCareer" save
 * record. reset puts every field back to its defaults. load calls reset, then overwrites the
 * fields from the record when the record has data. save writes the fields back in exactly the
 * order and sizes that load reads them, so the two methods must change together. save does nothing
 * until load has run once, so default values cannot overwrite a stored career before it has been
 * read.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import dormerix.core.ErrorLog;
import dormerix.system.SaveStore;

public final class CareerStore {
    /**
     * The five flags default to true and are stored as the last five booleans of the record.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    private static boolean flagC = true;
    private static boolean flagD = true;
    private static boolean flagE = true;
    /**
     * Read and written only through getCareer and setCareer; it is the first int of the record.
     */
    private static int career = 0;
    public static int[] levelStars;
    public static int[] bestScores;
    public static int bonus;
    public static int[] survivalBestScores;
    public static int[] sequenceBestScores;
    private static boolean[] achievements;
    private static boolean[] missions;
    private static boolean[] tutorialDone;
    private static boolean loaded;

    static {
        // The static block creates only the two 45-entry arrays, so the missions, tutorial,
        // survival, sequence and achievement arrays stay null until reset or load runs.
        career = 0;
        CareerStore.levelStars = new int[45];
        CareerStore.bestScores = new int[45];
        CareerStore.bonus = 0;
        // Only load sets this to true, so save is blocked until load has run.
        loaded = false;
    }

    /**
     * Defaults: all scores, stars and bonus are zero, all missions and tutorial entries are true,
     * only achievement 0 starts true, and all five flags are true.
     */
    public static void reset() {
        CareerStore.career = 0;
        flagA = true;
        flagB = true;
        flagC = true;
        flagD = true;
        flagE = true;
        CareerStore.levelStars = new int[45];
        CareerStore.bestScores = new int[45];
        for (int i = 0; i < 45; ++i) {
            CareerStore.levelStars[i] = 0;
            CareerStore.bestScores[i] = 0;
        }
        CareerStore.missions = new boolean[5];
        for (int i = 0; i < 5; ++i) {
            CareerStore.missions[i] = true;
        }
        CareerStore.tutorialDone = new boolean[2];
        for (int i = 0; i < 2; ++i) {
            CareerStore.tutorialDone[i] = true;
        }
        CareerStore.bonus = 0;
        CareerStore.sequenceBestScores = new int[3];
        for (int i = 0; i < 3; ++i) {
            CareerStore.sequenceBestScores[i] = 0;
        }
        CareerStore.survivalBestScores = new int[3];
        for (int i = 0; i < 3; ++i) {
            CareerStore.survivalBestScores[i] = 0;
        }
        CareerStore.achievements = new boolean[5];
        CareerStore.achievements[0] = true;
        for (int i = 1; i < 5; ++i) {
            CareerStore.achievements[i] = false;
        }
    }

    public static void load() {
        // Resetting first creates the survival, sequence and achievement arrays that the loops
        // below fill in place. It also leaves the defaults in place when the record is empty.
        reset();
        loaded = true;
        final SaveStore rs;
        // If the record cannot be opened, the defaults stay, and loaded is already true, so a
        // later save can create the record.
        if ((rs = SaveStore.openForRead("UserCareer")) == null) {
            return;
        }
        try {
            DataInputStream din;
            // Record layout: int career, 45 star ints, 45 best-score ints, 5 mission booleans, 2
            // tutorial booleans, int bonus, 3 survival ints, 3 sequence ints, 5 achievement
            // booleans and 5 flags. That is 4+180+180+5+2+4+12+12+5+5 = 409 bytes.
            if ((din = rs.getInputStream()) != null && din.available() > 0) {
                CareerStore.career = din.readInt();
                CareerStore.levelStars = new int[45];
                for (int i = 0; i < 45; ++i) {
                    CareerStore.levelStars[i] = din.readInt();
                }
                CareerStore.bestScores = new int[45];
                for (int i = 0; i < 45; ++i) {
                    CareerStore.bestScores[i] = din.readInt();
                }
                CareerStore.missions = new boolean[5];
                for (int i = 0; i < 5; ++i) {
                    CareerStore.missions[i] = din.readBoolean();
                }
                CareerStore.tutorialDone = new boolean[2];
                for (int i = 0; i < 2; ++i) {
                    CareerStore.tutorialDone[i] = din.readBoolean();
                }
                CareerStore.bonus = din.readInt();
                for (int i = 0; i < 3; ++i) {
                    CareerStore.survivalBestScores[i] = din.readInt();
                }
                for (int i = 0; i < 3; ++i) {
                    CareerStore.sequenceBestScores[i] = din.readInt();
                }
                // Uses the length set by reset, which is 5, to match the loop in save.
                for (int i = 0; i < CareerStore.achievements.length; ++i) {
                    CareerStore.achievements[i] = din.readBoolean();
                }
                flagA = din.readBoolean();
                flagB = din.readBoolean();
                flagC = din.readBoolean();
                flagD = din.readBoolean();
                flagE = din.readBoolean();
            }
            rs.close();
        } catch (Exception ex) {
            // Any read failure, such as a record shorter than 409 bytes, drops the partly read
            // values and falls back to full defaults.
            reset();
        }
    }

    public static void save() {
        if (!loaded) {
            return;
        }
        if (CareerStore.levelStars == null) {
            return;
        }
        if (CareerStore.bestScores == null) {
            return;
        }
        final SaveStore rs;
        if ((rs = SaveStore.openForWrite("UserCareer")) == null) {
            return;
        }
        try {
            // Writes the same 409-byte layout that load reads. Any change here must be mirrored
            // there, or older records will be misread.
            final DataOutputStream dout = rs.getOutputStream();
            dout.writeInt(CareerStore.career);
            for (int i = 0; i < 45; ++i) {
                dout.writeInt(CareerStore.levelStars[i]);
            }
            for (int i = 0; i < 45; ++i) {
                dout.writeInt(CareerStore.bestScores[i]);
            }
            for (int i = 0; i < 5; ++i) {
                dout.writeBoolean(CareerStore.missions[i]);
            }
            for (int i = 0; i < 2; ++i) {
                dout.writeBoolean(CareerStore.tutorialDone[i]);
            }
            dout.writeInt(CareerStore.bonus);
            for (int i = 0; i < 3; ++i) {
                dout.writeInt(CareerStore.survivalBestScores[i]);
            }
            for (int i = 0; i < 3; ++i) {
                dout.writeInt(CareerStore.sequenceBestScores[i]);
            }
            for (int i = 0; i < CareerStore.achievements.length; ++i) {
                dout.writeBoolean(CareerStore.achievements[i]);
            }
            dout.writeBoolean(flagA);
            dout.writeBoolean(flagB);
            dout.writeBoolean(flagC);
            dout.writeBoolean(flagD);
            dout.writeBoolean(flagE);
            rs.close();
        } catch (IOException ex) {
            // A failed write is reported with code 4, and the values in memory stay as they were.
            ErrorLog.report(4, "cannot save UserCareer");
        }
    }

    public static void setCareer(final int c) {
        CareerStore.career = c;
    }

    public static int getCareer() {
        return CareerStore.career;
    }
}
