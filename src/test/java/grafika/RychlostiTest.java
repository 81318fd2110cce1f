/*
 * Checks the speeds-and-times window. Values loaded from a file or typed into the fields must
 * reach Kolize.kolize and the maxKV/maxPV output files. Rejected input must leave the sample
 * values unchanged.
 */
package grafika;

import static org.junit.jupiter.api.Assertions.*;
import static grafika.FX.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.Scene;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import mirorel.Kolize;

class RychlostiTest {

    /**
     * Converts the stored bytes to ints so the list compares equal to List.of literals.
     */
    private static List<Integer> rychlostiAcasy() {
        return Kolize.kolize.rychlostiAcasy.stream().map(Byte::intValue).toList();
    }

    @Test
    void souborIRucniZadaniDojdouDoKolizeADoMaxKV(@TempDir Path adresar) throws Exception {
        Path soubor = adresar.resolve("rychlosti.txt");
        // One line per vehicle type in the order PN, NN, KV, PV. Each line holds speed, time,
        // maximum row length and maximum count, so the KV line gives row length 5 and count 50.
        Files.writeString(soubor, "30;6;0;0;\n25;7;0;0;\n40;2;5;50;\n35;3;2;25;\n");
        Scene okno = FX.okno("rychlostiB");
        FX.run(() -> {
            // On opening, the fields show the values read from the sample inputs.
            assertEquals("20", text(okno, "rychlostPN"));     //hodnoty z Vstupy/ při otevření
            assertEquals("4", text(okno, "delkaKV"));
            assertEquals("20", text(okno, "pocetPV"));

            zadej(okno, "cesta", soubor.toString());
            stiskni(okno, "nahrat");
            assertEquals("Soubor byl úspěšně načten !", text(okno, "vysledekNacteni"));
            // Speed and time pairs are stored flat in type order.
            assertEquals(List.of(30, 6, 25, 7, 40, 2, 35, 3), rychlostiAcasy());
            assertEquals(5, Kolize.kolize.maxDelkaKV);
            assertEquals("50", Files.readString(Path.of("Vystupy/maxKV.txt")).trim());
            assertEquals("40", text(okno, "rychlostKV"));
            assertEquals("2", text(okno, "delkaPV"));

            zadej(okno, "casPV", "9");
            zadej(okno, "rychlostNN", "18");
            zadej(okno, "pocetKV", "12");
            zadej(okno, "pocetPV", "14");
            stiskni(okno, "Pridat");
            assertEquals("Hodnoty byly načteny !", text(okno, "vysledekNacteni2"));
            // Only the edited fields change: the NN speed becomes 18 and the PV time becomes 9.
            assertEquals(List.of(30, 6, 18, 7, 40, 2, 35, 9), rychlostiAcasy());
            assertEquals(12, Kolize.kolize.maxPocetKV);
            // Manual entry rewrites the maxKV and maxPV files as well.
            assertEquals("12", Files.readString(Path.of("Vystupy/maxKV.txt")).trim());
            assertEquals("14", Files.readString(Path.of("Vystupy/maxPV.txt")).trim());
            return null;
        });
    }

    @Test
    void spatneZadaniNeprevezme() throws Exception {
        Scene okno = FX.okno("rychlostiB");
        FX.run(() -> {
            // Row length is limited to 1–6, so 7 is rejected.
            zadej(okno, "delkaKV", "7");
            stiskni(okno, "Pridat");
            assertEquals("Nelze načíst tyto hodnoty !", text(okno, "vysledekNacteni2"));
            zadej(okno, "delkaKV", "4");
            // Speed must be at least 1, so 0 is rejected.
            zadej(okno, "rychlostPV", "0");
            stiskni(okno, "Pridat");
            assertEquals("Nelze načíst tyto hodnoty !", text(okno, "vysledekNacteni2"));

            // "1,5" is not an integer, so parsing throws and the warning set beforehand stays
            // visible.
            zadej(okno, "rychlostPV", "1,5");
            assertThrows(RuntimeException.class, () -> stiskni(okno, "Pridat"));
            assertEquals("Lze zadat jen celá čísla !!!", text(okno, "vysledekNacteni2"));
            // After all three rejections, the sample values are still in place.
            assertEquals(List.of(20, 5, 15, 5, 25, 3, 20, 4), rychlostiAcasy());
            return null;
        });
    }
}
