/*
 * Checks that MakeLog writes one line per debug or error call to its file, as date-time, bracketed
 * level, bracketed tag and message, and writes nothing once closed.
 */
package com.alvelia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MakeLogTest {

    @Test
    public void writesDatedLevelledLinesUntilClosed() throws Exception {
        MakeLog.initMakeLog("game.log", RuntimeEnvironment.getApplication());
        MakeLog.d("Net", "connected");
        MakeLog.e("Pay", "refused");
        MakeLog.closeLog();
        // Logged after closeLog, so if it reached the file the size check would see 3 lines, not
        // 2.
        MakeLog.i("Net", "after close");

        List<String> lines = Files.readAllLines(Paths.get(MakeLog.getLogFilePath()));
        assertEquals(2, lines.size());
        // Date and time in yyyy-MM-dd HH:mm:ss shape, with nothing between it and the level
        // bracket.
        String date = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
        assertTrue(lines.get(0), lines.get(0).matches(date + "\\[debug\\]\\[Net\\]connected"));
        assertTrue(lines.get(1), lines.get(1).matches(date + "\\[error\\]\\[Pay\\]refused"));
    }
}
