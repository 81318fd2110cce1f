/*
 * Drives the data-entry windows opened from the menu: categories, the flight schedule, the map
 * with stands, and the sorting rooms. For each one it checks the sample row count, loading from a
 * file, adding a row with its validation messages, removing the last row and removing all rows.
 * Every window is operated through FX.run on the FX thread, because the assertions read controls
 * and Kolize.kolize directly.
 */
package grafika;

import static org.junit.jupiter.api.Assertions.*;
import static grafika.FX.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mirorel.Floyd;
import mirorel.Kolize;
import mirorel.Tridirna;

class OknaDatTest {

    /**
     * Number of rows in the window's table with fx:id tabulka.
     */
    private static int radku(Scene okno) {
        return ((TableView<?>) uzel(okno, "tabulka")).getItems().size();
    }

    /**
     * A synthetic mouse event on the hint control triggers the handlers that show or hide the help
     * text.
     */
    private static void mys(Scene okno, EventType<MouseEvent> typ) {
        Event.fireEvent(uzel(okno, "hint"), new MouseEvent(typ, 0, 0, 0, 0, MouseButton.NONE, 0,
                false, false, false, false, false, false, false, false, false, false, null));
    }

    @Test
    void kategorie(@TempDir Path adresar) throws Exception {
        Path soubor = adresar.resolve("kategorie.txt");
        // Two category lines of 15 semicolon-separated fields.
        Files.writeString(soubor, "K1;2;0;1;0;5;10;0;0;30;10;0;0;50;20;\nK2;3;0;1;0;5;10;0;0;30;10;0;0;50;20;\n");
        Scene okno = okno("kategorieB");
        FX.run(() -> {
            // The sample data contains 3 categories.
            assertEquals(3, radku(okno));
            mys(okno, MouseEvent.MOUSE_ENTERED);
            assertTrue(okno.lookup("#napoveda").isVisible());
            mys(okno, MouseEvent.MOUSE_EXITED);
            assertFalse(okno.lookup("#napoveda").isVisible());

            zadej(okno, "cesta", soubor.toString());
            stiskni(okno, "nahrat");
            assertEquals("Soubor byl úspěšně načten !", text(okno, "vysledekNacteni"));
            // Loading a file replaces the categories rather than appending, so 3 rows become 2.
            assertEquals(2, radku(okno));

            String[] pole = {"pridatKV", "pridatPV", "pridatPN", "pridatNN", "pridatZacatekVV", "pridatDelkaVV",
                "pridatZacatekKV", "pridatDelkaKV", "pridatZacatekVN", "pridatDelkaVN", "pridatZacatekKN", "pridatDelkaKN",
                "pridatPruletCas", "pridatZacatekOdbaveni"};
            // Every numeric field gets 10, which must pass validation.
            for (String id : pole) {
                zadej(okno, id, "10");
            }
            zadej(okno, "pridatNazev", "K3");
            stiskni(okno, "Pridat");
            assertEquals("Kategorie byla načtena !", text(okno, "vysledekNacteni2"));
            assertEquals(3, radku(okno));
            assertEquals("K3", Kolize.kolize.kategorie.get(2).getNazev());
            // Adding the same name a second time is rejected.
            stiskni(okno, "Pridat");
            assertEquals("Zadaná kategorie již existuje !", text(okno, "vysledekNacteni2"));
            assertEquals(3, Kolize.kolize.kategorie.size());

            zadej(okno, "pridatNazev", "K4");
            // A duration of 121 is out of range, so the row is rejected without an exception.
            zadej(okno, "pridatDelkaKN", "121");
            stiskni(okno, "Pridat");
            assertEquals("Nelze načíst tyto hodnoty !", text(okno, "vysledekNacteni2"));
            zadej(okno, "pridatDelkaKN", "");
            // An empty field fails to parse. The failure comes out of fire as a RuntimeException,
            // while the warning set before parsing stays shown.
            assertThrows(RuntimeException.class, () -> stiskni(okno, "Pridat"));
            assertEquals("Lze zadat jen celá čísla !!!", text(okno, "vysledekNacteni2"));
            assertEquals(3, Kolize.kolize.kategorie.size());

            stiskni(okno, "VymazatPosledni");
            assertEquals(2, radku(okno));
            // Removing the last row leaves K1 and K2.
            assertEquals("K2", Kolize.kolize.kategorie.get(1).getNazev());
            stiskni(okno, "VymazatVse");
            assertEquals(0, radku(okno));
            assertTrue(Kolize.kolize.kategorie.isEmpty());
            stiskni(okno, "zpet");
            // The back button closes the window.
            assertFalse(okno.getWindow().isShowing());
            return null;
        });
    }

    @Test
    void letovyRad() throws Exception {
        Scene okno = okno("letovyRadB");
        FX.run(() -> {
            // The sample schedule contains 8 flights.
            assertEquals(8, radku(okno));
            zadej(okno, "PridatPrilet", "700");
            zadej(okno, "PridatKategorii", "A320");
            zadej(okno, "PridatTerminal", "1");
            zadej(okno, "PridatStojanku", "C9");
            zadej(okno, "PridatLoadFaktorP", "50");
            zadej(okno, "PridatLoadFaktorO", "60");
            stiskni(okno, "Pridat");
            // The unknown stand C9 is rejected with the generic message.
            assertEquals("Nelze načíst tuto hodnotu !", text(okno, "vysledekNacteni2"));
            zadej(okno, "PridatStojanku", "B2");
            zadej(okno, "PridatKategorii", "A380");
            stiskni(okno, "Pridat");
            // Once the stand is valid, the unknown category A380 is reported and no flight is
            // added.
            assertEquals("Zadaná kategorie neexistuje!", text(okno, "vysledekNacteni2"));
            assertEquals(8, Kolize.kolize.lety.size());

            zadej(okno, "PridatKategorii", "A320");
            stiskni(okno, "Pridat");
            assertEquals("Let byl načten !", text(okno, "vysledekNacteni2"));
            assertEquals(9, radku(okno));
            // The new flight is appended as the ninth entry.
            assertEquals("B2", Kolize.kolize.lety.get(8).getStojanka());

            stiskni(okno, "VymazatPosledni");
            assertEquals(8, Kolize.kolize.lety.size());
            stiskni(okno, "VymazatVse");
            assertEquals(0, radku(okno));
            // With no path entered, loading restores the 8 sample flights.
            stiskni(okno, "nahrat");
            assertEquals("Soubor byl úspěšně načten !", text(okno, "vysledekNacteni"));
            assertEquals(8, radku(okno));
            return null;
        });
    }

    @Test
    void mapaAStojanky(@TempDir Path adresar) throws Exception {
        Path mapa = adresar.resolve("mapa.txt");
        // A 3-node distance matrix. A 0 off the diagonal means no direct link: nodes 0 and 2
        // connect only through node 1.
        Files.writeString(mapa, "0,100,0,\n100,0,300,\n0,300,0,\n");
        Scene okno = okno("mapaB");
        FX.run(() -> {
            assertEquals(4, radku(okno));
            zadej(okno, "cestaMapa", mapa.toString());
            stiskni(okno, "nahratMapu");
            assertEquals("Zadaná mapa byla úspěšně načtena !", text(okno, "vysledekNacteniMapy"));
            // pocitadlo holds the number of map nodes, here 3.
            assertEquals(3, Floyd.floyd.pocitadlo);
            // The shortest path 0→1→2 is 100 + 300 = 400.
            assertEquals(400, Floyd.floyd.pole[0][2]);

            // Valid nodes are 0..2, so position 3 is rejected.
            zadej(okno, "umisteni", "3");
            zadej(okno, "nazev", "C1");
            stiskni(okno, "Pridat");
            assertEquals("Zadaná poloha neexistuje!", text(okno, "vysledekNacteniTabulka"));
            zadej(okno, "umisteni", "2");
            stiskni(okno, "Pridat");
            assertEquals("Stojánka byla načtena !", text(okno, "vysledekNacteniTabulka"));
            assertEquals(5, radku(okno));
            // zjistiStojanku returns the map node of the named stand.
            assertEquals(2, Kolize.kolize.zjistiStojanku("C1"));

            stiskni(okno, "VymazatPosledni");
            assertEquals(4, Kolize.kolize.stojanky.size());
            stiskni(okno, "VymazatVse");
            assertEquals(0, radku(okno));
            stiskni(okno, "nahratStojanky");
            assertEquals("Soubor byl úspěšně načten !", text(okno, "vysledekNacteniStojanek"));
            assertEquals(4, radku(okno));
            return null;
        });
    }

    @Test
    void tridirny() throws Exception {
        Scene okno = okno("tridirnyB");
        FX.run(() -> {
            // The sample data contains 3 sorting rooms.
            assertEquals(3, radku(okno));
            ((ComboBox<Integer>) uzel(okno, "pridatTerminal")).setValue(3);
            zadej(okno, "pridatUmisteni", "5");
            ((CheckBox) uzel(okno, "nakladka")).setSelected(true);
            stiskni(okno, "Pridat");
            assertEquals("Třídírna byla načtena !", text(okno, "vysledekNacteni2"));
            assertEquals(4, radku(okno));
            Tridirna nova = Kolize.kolize.tridirny.get(3);
            assertEquals(3, nova.getTerminal());
            assertEquals(5, nova.getUmisteni());
            assertEquals(0, nova.getVykladka());
            // Only loading was ticked, so unloading is stored as 0 and loading as 1.
            assertEquals(1, nova.getNakladka());
            // A position of 128 is rejected and the row count stays 4.
            zadej(okno, "pridatUmisteni", "128");
            stiskni(okno, "Pridat");
            assertEquals("Nelze načíst tuto hodnotu !", text(okno, "vysledekNacteni2"));
            assertEquals(4, radku(okno));

            stiskni(okno, "VymazatPosledni");
            assertEquals(3, Kolize.kolize.tridirny.size());
            stiskni(okno, "VymazatVse");
            assertEquals(0, radku(okno));
            stiskni(okno, "nahrat");
            assertEquals("Soubor byl úspěšně načten !", text(okno, "vysledekNacteni"));
            assertEquals(3, radku(okno));
            return null;
        });
    }
}
