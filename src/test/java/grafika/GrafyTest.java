/*
 * Opens the traffic-intensity and demand chart windows from the menu and checks that the drawn
 * series match Kolize's arrays. In each array, indices 0–1500 are minutes and index 1501 holds the
 * value shown as the maximum. Both tests run with a non-UTC default time zone, so that axis labels
 * must not shift with the zone.
 */
package grafika;

import static org.junit.jupiter.api.Assertions.*;
import static grafika.FX.*;

import java.util.List;
import java.util.TimeZone;

import javafx.scene.Scene;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mirorel.Kolize;

class GrafyTest {

    /**
     * Asserts that the pane holds exactly one chart, so each redraw must replace the old chart
     * rather than add a second one.
     */
    private static List<XYChart.Series<Number, Number>> serie(Scene okno) {
        Pane paneView = uzel(okno, "paneView");
        assertEquals(1, paneView.getChildren().size());
        return ((LineChart<Number, Number>) paneView.getChildren().get(0)).getData();
    }

    /** Popisek osy x pro danou minutu. */
    private static String popisek(Scene okno, int minuta) {
        LineChart<?, ?> graf = (LineChart<?, ?>) ((Pane) uzel(okno, "paneView")).getChildren().get(0);
        // Uses the chart's own tick formatter, so minute 360 must give " 06:00", leading space
        // included.
        return ((NumberAxis) graf.getXAxis()).getTickLabelFormatter().toString(minuta);
    }

    /** Grafy se kreslí v jiném časovém pásmu než UTC, popisky os na něm záviset nemají. */
    private final TimeZone puvodniPasmo = TimeZone.getDefault();

    @BeforeEach
    void jinePasmo() {
        // In New York an epoch-based formatter would show an hour shifted by several hours, so a
        // wrong label shows up here.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @AfterEach
    void vratitPasmo() {
        // Restores the zone so later test classes see the original default.
        TimeZone.setDefault(puvodniPasmo);
    }

    @Test
    void intenzitaProvozuCelkemAPodleTerminalu() throws Exception {
        Scene okno = okno("grafB");
        FX.run(() -> {
            Kolize k = Kolize.kolize;
            stiskni(okno, "celkovaObsazenost");
            List<XYChart.Series<Number, Number>> celkem = serie(okno);
            assertEquals(1, celkem.size());
            // One point per minute 0..1500 gives 1501 points; index 1501 is left out of the curve.
            assertEquals(1501, celkem.get(0).getData().size());
            assertEquals(k.intenzitaProvozu((byte) 0)[400], celkem.get(0).getData().get(400).getYValue());
            // The sample inputs contain 8 flights.
            assertEquals("8", text(okno, "pocetLetu"));
            assertEquals(Integer.toString(k.intenzitaProvozu((byte) 0)[1501]), text(okno, "Mpocet"));
            // Per-terminal labels stay hidden in the overall view.
            assertFalse(okno.lookup("#textT1").isVisible());
            assertEquals(" 06:00", popisek(okno, 360));

            stiskni(okno, "obsazenostTerminaly");
            List<XYChart.Series<Number, Number>> terminaly = serie(okno);
            // With the sample data, the per-terminal view draws one series per terminal, two in
            // total, split 4 and 4 flights.
            assertEquals(2, terminaly.size());
            assertEquals(k.intenzitaProvozu((byte) 2)[500], terminaly.get(1).getData().get(500).getYValue());
            assertEquals("4", text(okno, "pocetT1"));
            assertEquals("4", text(okno, "pocetT2"));
            assertEquals(Integer.toString(k.intenzitaProvozu((byte) 2)[1501]), text(okno, "MpocetT2"));
            assertTrue(okno.lookup("#maxT2").isVisible() && okno.lookup("#textCelkem").isVisible());
            // There is no third terminal, so its label stays hidden.
            assertFalse(okno.lookup("#textT3").isVisible());
            return null;
        });
    }

    @Test
    void poptavkaJednaRadaZaZaskrtnutyTyp() throws Exception {
        Scene okno = okno("poptavkaB");
        FX.run(() -> {
            Kolize k = Kolize.kolize;
            ((CheckBox) uzel(okno, "klecoveVozikyBox")).fire();
            // Checking a box adds that vehicle type's series; here it is the only one.
            assertEquals(1, serie(okno).size());
            assertEquals("Klecové vozíky", serie(okno).get(0).getName());
            assertEquals(k.PoptavkaKV()[700], serie(okno).get(0).getData().get(700).getYValue());
            assertEquals(" 00:00", popisek(okno, 0));
            ((CheckBox) uzel(okno, "nuzkoveNakladaceBox")).fire();
            assertEquals(2, serie(okno).size());
            ((CheckBox) uzel(okno, "klecoveVozikyBox")).fire();
            // Unchecking removes only that type's series and leaves the other one.
            assertEquals(List.of("Nůžkové nakladače"), serie(okno).stream().map(XYChart.Series::getName).toList());
            // The maximum labels come from element 1501 of each demand array, whatever the boxes
            // show.
            assertEquals(Integer.toString(k.PoptavkaKV()[1501]), text(okno, "maxKV"));
            assertEquals(Integer.toString(k.PoptavkaPV()[1501]), text(okno, "maxPV"));
            assertEquals(Integer.toString(k.PoptavkaPN()[1501]), text(okno, "maxPN"));
            assertEquals(Integer.toString(k.PoptavkaNN()[1501]), text(okno, "maxNN"));
            return null;
        });
    }
}
