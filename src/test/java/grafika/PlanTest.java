/*
 * Writes hand-made result files into Vystupy and checks that the plan window lists them, filters
 * them by vehicle and shows the counts. Each record line has four fields: vehicle ID, a second
 * field, a 1-based flight number and the operation. The window shows flight numbers 0-based and
 * takes start and end times from Kolize's timing methods for that flight.
 */
package grafika;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import org.junit.jupiter.api.Test;

import mirorel.Kolize;
import mirorel.Obsluha;

class PlanTest {

    /**
     * Creates Vystupy/FINAL<name>.txt, the files the plan window loads when it opens.
     */
    private static void zapis(String soubor, String obsah) throws Exception {
        Files.writeString(Path.of("Vystupy", "FINAL" + soubor + ".txt"), obsah);
    }

    @Test
    void planUkazeZaznamyFiltrujeAPocita() throws Exception {
        // Záznamy seřazené podle vozidel, ne podle letů, takže filtr musí řadit.
        zapis("klecoveVoziky", "1;3;2;Vykladka;\n1;3;5;Nakladka;\n2;2;1;Vykladka;\n2;2;4;Nakladka;\n2;2;3;Vykladka;\n");
        zapis("paletoveVoziky", "1;3;3;Vykladka;\n");
        zapis("pasoveNakladace", "1;1;1;Obsluha;\n2;1;2;Obsluha;\n");
        zapis("nuzkoveNakladace", "1;1;6;Obsluha;\n");
        zapis("klecoveVozikyPOCET", "2\n");
        zapis("paletoveVozikyPOCET", "1\n");
        zapis("pasoveNakladacePOCET", "3 2\n");
        zapis("nuzkoveNakladacePOCET", "1\n");
        Scene plan = FX.okno("planB");
        TableView<Obsluha> tabulka = FX.uzel(plan, "tabulka");
        ComboBox<Integer> filtr = FX.uzel(plan, "filtr");
        FX.run(() -> {
            ((Button) FX.uzel(plan, "klecoveVozikyB")).fire();
            assertEquals(5, tabulka.getItems().size());
            Obsluha vykladka = tabulka.getItems().get(0);
            Kolize k = Kolize.kolize;
            assertEquals(1, vykladka.getCisloLetu());     //let 2 ze souboru
            assertEquals("A2", vykladka.getStojanka());
            assertEquals(1, vykladka.getTerminal());
            assertEquals(k.prevodCas(k.zacatekVV(1)), vykladka.getZacatek());
            assertEquals(k.prevodCas(k.konecVV(1)), vykladka.getKonec());
            Obsluha nakladka = tabulka.getItems().get(1);
            assertEquals(k.prevodCas(k.zacatekVN(4)), nakladka.getZacatek());
            assertEquals(k.prevodCas(k.konecVN(4)), nakladka.getKonec());
            // The filter offers each distinct vehicle ID once.
            assertEquals(List.of(1, 2), filtr.getItems());

            // Jako klepnutí do rozbaleného seznamu filtru.
            filtr.show();
            ((ListView<?>) ((ComboBoxListViewSkin<?>) filtr.getSkin()).getPopupContent()).getSelectionModel().clearAndSelect(1);
            // Vehicle 2 has flights 1, 4 and 3 in the file. Shown 0-based they are 0, 3, 2, and
            // the filter sorts them to 0, 2, 3.
            assertEquals(List.of(0, 2, 3), tabulka.getItems().stream().map(Obsluha::getCisloLetu).toList());
            assertTrue(tabulka.getItems().stream().allMatch(o -> o.getIDtechniky() == 2));

            ((Button) FX.uzel(plan, "paletoveVozikyB")).fire();
            assertEquals(1, tabulka.getItems().size());
            // Line "1;3;3;Vykladka" is flight 3, index 2.
            assertEquals(k.prevodCas(k.zacatekKV(2)), tabulka.getItems().get(0).getZacatek());
            ((Button) FX.uzel(plan, "pasoveNakladaceB")).fire();
            assertEquals(List.of(1, 2), filtr.getItems());

            // Jako šipka na zavřeném filtru: vybírá model výběru pole.
            filtr.getSelectionModel().select(1);
            // Selecting item 1 through the selection model shows only vehicle 2's records.
            assertEquals(List.of(2), tabulka.getItems().stream().map(Obsluha::getIDtechniky).toList());
            assertEquals(2, filtr.getValue());
            // Selecting does not rebuild the filter's item list.
            assertEquals(List.of(1, 2), filtr.getItems());
            return null;
        });
        // The count labels are read after the FX block; the label id is passed as the failure
        // message.
        String[][] popisky = {{"optimumKV", "2"}, {"optimumPV", "1"}, {"optimumPN", "2"}, {"optimumNN", "1"},
            {"optimumKVS2", "1"}, {"optimumKVS3", "1"}, {"optimumKVS1", "0"}, {"optimumPVS3", "1"}};
        for (String[] p : popisky) {
            assertEquals(p[1], ((Label) FX.uzel(plan, p[0])).getText(), p[0]);
        }
    }
}
