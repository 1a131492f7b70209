/*
 * Runs Gloria's first start with a fresh home, answers the initial setup dialog, and checks that
 * the chosen locale and installed directory are saved and read back.
 */
package gloria;

import static gloria.Support.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Locale;

import org.junit.Test;

public class FirstStartTest {
    @Test
    public void initialSetupTakesOnlyGloriaJarAndSavesTheOptions() throws Throwable {
        home(true);
        File other = new File(dir, "other.jar");
        other.createNewFile();
        Handler setup = handle(w -> w instanceof InitialSetupDialog, w -> {
            try {
                click(button(w, "Japanese"));
                choose(button(w, "Refer..."), other);
                click(button(w, "OK"));
                assertTrue("a file not named gloria.jar is refused", w.isVisible());
                choose(button(w, "Refer..."), new File(INSTALLED, "gloria.jar"));
                click(button(w, "OK"));
            } catch (Throwable t) {
                // Any failure in the handler body is wrapped in an AssertionError so that it
                // surfaces as a test failure.
                throw new AssertionError(t);
            }
        });
        Locale locale = Gloria.options.getLocale();
        setup.done();

        assertEquals(Locale.JAPANESE, locale);
        assertEquals(INSTALLED.getPath(), Gloria.options.getInstalledDirectory());
        // Dropping the options and loading them again shows that both values were written out, not
        // only held in memory.
        Gloria.options = null;
        GloriaUtilities.loadAllOptions();
        assertEquals(INSTALLED.getPath(), Gloria.options.getInstalledDirectory());
        assertEquals(Locale.JAPANESE, Gloria.options.getLocale());
    }
}
