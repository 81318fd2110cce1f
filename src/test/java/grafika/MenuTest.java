/*
 * Checks the main menu end to end: loading it reads the sample inputs and computes results,
 * recalculation runs only when both input checks pass, and the clear button empties every input
 * list.
 */
package grafika;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import org.junit.jupiter.api.Test;

import mirorel.Kolize;

class MenuTest {

    @Test
    void startNactePrikladovaDataASpocita() throws Exception {
        // Deleting the outputs first proves that loading the menu writes them again.
        new File("Vystupy/PN.txt").delete();
        new File("Vysledky/KVpoptavka.txt").delete();
        FXMLLoader menu = FX.menu();
        assertSame(FXMLMenuController.menu, menu.getController());
        assertEquals(3, Kolize.kolize.kategorie.size());
        assertEquals(8, Kolize.kolize.lety.size());
        assertEquals(8, Kolize.kolize.rychlostiAcasy.size());
        assertEquals(3, Kolize.kolize.tridirny.size());
        assertEquals(4, Kolize.kolize.stojanky.size());
        assertEquals("", ((Label) menu.getNamespace().get("kontrola")).getText());
        // PN.txt has one line per ordered pair of flights, so 8 flights give 8×8 = 64 lines.
        assertEquals(64, Files.readAllLines(Path.of("Vystupy/PN.txt")).size());
        // One line per minute 0..1500.
        assertEquals(1501, Files.readAllLines(Path.of("Vysledky/KVpoptavka.txt")).size());
    }

    @Test
    void prepocitaUpravenaDataJenPoKontroleAMazeVse() throws Exception {
        FXMLLoader menu = FX.menu();
        Label kontrola = (Label) menu.getNamespace().get("kontrola");
        Button prepocitat = (Button) menu.getNamespace().get("prepocitatB");
        FX.run(() -> {
            // With 7 flights the recalculation writes 7×7 = 49 lines.
            Kolize.kolize.lety.remove(7);
            prepocitat.fire();
            assertEquals("Přepočítáno", kontrola.getText());
            assertEquals(49, Files.readAllLines(Path.of("Vystupy/PN.txt")).size());

            Kolize.kolize.lety.remove(6);
            // A duplicated category makes the category check fail, so no calculation runs.
            Kolize.kolize.kategorie.add(Kolize.kolize.kategorie.get(0));
            prepocitat.fire();
            assertEquals("ŠPATNÁ VSTUPNÍ DATA - KATEGORIE!!!", kontrola.getText());
            // The file still has 49 lines, not 36 for 6 flights, which proves nothing was
            // recomputed.
            assertEquals(49, Files.readAllLines(Path.of("Vystupy/PN.txt")).size());

            ((Button) menu.getNamespace().get("vymazatB")).fire();
            // The clear button empties all five input lists.
            assertTrue(Kolize.kolize.lety.isEmpty() && Kolize.kolize.kategorie.isEmpty()
                    && Kolize.kolize.rychlostiAcasy.isEmpty() && Kolize.kolize.tridirny.isEmpty()
                    && Kolize.kolize.stojanky.isEmpty());
            return null;
        });
    }
}
