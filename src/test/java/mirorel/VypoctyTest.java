/*
 * Tests Kolize's calculations directly on small hand-built inputs: Floyd shortest paths and travel
 * times, time formatting, range checks while loading, input validation, and conflicts, intensity
 * and demand over minutes. Each test gets a fresh Kolize with a two-node map, stands S1 and S2,
 * category T and uniform speeds. The menu is loaded first so that validation messages have a label
 * to write to.
 */
package mirorel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import grafika.FX;
import grafika.FXMLMenuController;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VypoctyTest {

    @TempDir
    Path adresar;

    /** Kolize s mapou o dvou uzlech, stojánkami S1 (uzel 0) a S2 (uzel 1) a kategorií T. */
    private Kolize kolize;

    private Path soubor(String nazev, String obsah) throws Exception {
        return Files.writeString(adresar.resolve(nazev), obsah);
    }

    @BeforeEach
    void priprav() throws Exception {
        // kontrolaKategorii and kontrolaLetu write their messages into
        // FXMLMenuController.menu.kontrola, so the menu must exist.
        FX.menu();      //menu přijímá hlášky kontrol
        kolize = new Kolize();
        // Two nodes 100 m apart.
        kolize.floyd.nactiMapu(soubor("mapa.txt", "0,100,\n100,0,\n").toString(), false);
        kolize.nactiStojanky(soubor("stojanky.txt", "0;S1;\n1;S2;\n").toString(), false);
        // 1 pásový nakladač; vykládka od 0 po 10 min, nakládka od 20 po 10 min, průlet 40 min.
        kolize.kategorie.add(new Kategorie("T", (byte) 2, (byte) 0, (byte) 1, (byte) 0, 0, (byte) 10, 0, (byte) 0,
                20, (byte) 10, 0, (byte) 0, 40, 20));
        // Speed 36 is treated as 36 km/h = 10 m/s, as the travel-time assertions below rely on.
        kolize.nactiRychlostTechnikyBox((byte) 36, (byte) 36, (byte) 36, (byte) 36, (byte) 0, (byte) 0, (byte) 0,
                (byte) 0, (byte) 4, (byte) 4, (byte) 10, (byte) 10);
    }

    private void let(int zacatek, int terminal) {
        // Adds a flight of category T at stand S1 with both load factors set to 100.
        kolize.lety.add(new Let(zacatek, "T", (byte) terminal, "S1", 100, 100));
    }

    @Test
    void floydNajdeNejkratsiCestyACasCestyZaokrouhliNahoru() throws Exception {
        Floyd floyd = new Floyd();
        floyd.nactiMapu(soubor("m.txt", "0,100,500,0,\n100,0,200,0,\n500,200,0,1200,\n0,0,1200,0,\n").toString(), false);
        assertEquals(4, floyd.pocitadlo);
        // 0→1→2 is 100 + 200 = 300, shorter than the direct 500.
        assertEquals(300, floyd.delkaCesty(0, 2));     //přes uzel 1 místo přímých 500 m
        // Node 3 links only to node 2, so the path is 1200 + 200 + 100 = 1500.
        assertEquals(1500, floyd.delkaCesty(3, 0));
        assertEquals(0, floyd.delkaCesty(1, 1));
        assertEquals(2, floyd.casCesty(2, 3, (byte) 36));   //1200 m při 10 m/s = 2 min
        // 1500 m at 10 m/s takes 150 s = 2.5 min, which rounds up to 3.
        assertEquals(3, floyd.casCesty(0, 3, (byte) 36));   //2,5 min
    }

    @Test
    void prevodCasu() {
        assertEquals("0:00", kolize.prevodCas(0));
        assertEquals("1:05", kolize.prevodCas(65));
        assertEquals("23:59", kolize.prevodCas(1439));
        // Minutes wrap at 1440: 1500 − 1440 = 60 gives 1:00, and −30 gives 23:30.
        assertEquals("1:00", kolize.prevodCas(1500));
        assertEquals("23:30", kolize.prevodCas(-30));
    }

    @Test
    void nacitaniVynechaRadkyMimoRozsah() throws Exception {
        kolize.nactiKategorie(soubor("k.txt", "A;1;0;1;0;0;10;0;0;20;10;0;0;40;20;\n"
                + "B;101;0;1;0;0;10;0;0;20;10;0;0;40;20;\n"
                + "C;1;0;1;0;0;10;0;0;20;10;0;0;301;20;\n"
                + "D;1;0;1;0;0;10;0;0;20;10;0;0;40;240;\n").toString(), false);
        // B (101 in the second field) and C (301 in the 14th field) are dropped; D is kept.
        assertEquals(List.of("A", "D"), kolize.kategorie.stream().map(Kategorie::getNazev).toList());
        kolize.nactiLety(soubor("l.txt", "600;A;1;S1;50;50;\n600;A;5;S1;50;50;\n600;A;1;X;50;50;\n"
                + "1441;A;1;S1;50;50;\n700;D;2;S2;0;100;\n").toString(), false);
        // Dropped: terminal 5, unknown stand X, and start minute 1441. Kept: the 700 flight, even
        // with load factor 0.
        assertEquals(List.of(600, 700), kolize.lety.stream().map(Let::getZacatekodbaveni).toList());
        kolize.nactiTridirny(soubor("t.txt", "1;0;1;1;\n0;1;1;1;\n2;1;2;0;\n2;1;0;1;\n").toString(), false);
        // The line with terminal 0 and the line with 2 in the third field are dropped.
        assertEquals(List.of(1, 2), kolize.tridirny.stream().map(t -> (int) t.getTerminal()).toList());
    }

    @Test
    void kontrolyKategoriiALetu() throws Exception {
        let(600, 1);
        assertTrue(kolize.kontrolaKategorii() && kolize.kontrolaLetu());
        kolize.lety.add(new Let(600, "X", (byte) 1, "S1", 50, 50));
        // An unknown category fails the flight check with the LETY message.
        assertFalse(kolize.kontrolaLetu());
        assertEquals("ŠPATNÁ VSTUPNÍ DATA - LETY !!!", FXMLMenuController.menu.kontrola.getText());
        kolize.lety.set(1, new Let(600, "T", (byte) 1, "X", 50, 50));
        // An unknown stand is reported with its own message.
        assertFalse(kolize.kontrolaLetu());
        assertEquals("ŠPATNÁ VSTUPNÍ DATA - STOJÁNKY !!!", FXMLMenuController.menu.kontrola.getText());
        kolize.kategorie.add(kolize.kategorie.get(0));
        assertFalse(kolize.kontrolaKategorii());
        assertEquals("ŠPATNÁ VSTUPNÍ DATA - KATEGORIE!!!", FXMLMenuController.menu.kontrola.getText());
    }

    @Test
    void kolizePasovychNakladacuIntenzitaAPoptavka() throws Exception {
        // Nakladač pracuje [600, 630), [629, 659) a [659, 689): první dva se překrývají, další dva
        // se jen dotýkají.
        let(600, 1);
        let(629, 1);
        let(659, 2);
        kolize.mirorel();
        List<String> pn = Files.readAllLines(Path.of("Vystupy/PN.txt"));
        // One "i,j,flag" line per ordered pair of the 3 flights, 9 in total. Only flights 1 and 2
        // overlap; flights 2 and 3 only touch, and each flight is 0 against itself.
        assertEquals(List.of("1,1,0", "1,2,1", "1,3,0", "2,1,1", "2,2,0", "2,3,0", "3,1,0", "3,2,0", "3,3,0"), pn);

        int[] intenzita = kolize.intenzitaProvozu((byte) 0);    //let je na letišti [začátek, začátek + 40)
        assertEquals(0, intenzita[599]);
        // At 629, flight 1 [600, 640) and flight 2 [629, 669) are both present.
        assertEquals(2, intenzita[629]);
        assertEquals(2, intenzita[665]);
        // At 669, flight 2 has left and only flight 3 [659, 699) remains.
        assertEquals(1, intenzita[669]);
        assertEquals(2, intenzita[1501]);
        // Minute 629 is written as 10:29.
        assertTrue(Files.readAllLines(Path.of("Vysledky/intenzita.txt")).contains("10:29;2"));
        int[] terminal2 = kolize.intenzitaProvozu((byte) 2);
        // Terminal 2 has only flight 3.
        assertEquals(0, terminal2[629]);
        assertEquals(1, terminal2[659]);
        assertEquals(1, terminal2[1501]);

        int[] poptavka = kolize.PoptavkaPN();   //poslední minuta práce se počítá
        assertEquals(1, poptavka[600]);
        // At 630, flight 1's last working minute and flight 2 both count.
        assertEquals(2, poptavka[630]);
        assertEquals(1, poptavka[631]);
        // Flight 3's last minute 689 still counts, and 690 does not.
        assertEquals(1, poptavka[689]);
        assertEquals(0, poptavka[690]);
        assertEquals(2, poptavka[1501]);
        assertTrue(Files.readAllLines(Path.of("Vysledky/PNpoptavka.txt")).contains("10:30;2"));
    }

    @Test
    void letPresMinutu1500SeDoKrivekPocitaJenDoNi() throws Exception {
        // Každá technika; nakládky od minuty 90 po 20 min, průlet 120 min: let v poslední přijatou
        // minutu 1440 pracuje až za minutou 1500 a nakládky začnou až po ní.
        kolize.kategorie.set(0, new Kategorie("T", (byte) 2, (byte) 1, (byte) 1, (byte) 1, 0, (byte) 10, 0, (byte) 10,
                90, (byte) 20, 90, (byte) 20, 120, 30));
        let(1440, 1);
        kolize.mirorel();
        int[] intenzita = kolize.intenzitaProvozu((byte) 0);
        assertEquals(0, intenzita[1439]);
        // The flight is present from 1440, but the curves stop at minute 1500, so the maximum is
        // 1.
        assertEquals(1, intenzita[1500]);
        assertEquals(1, intenzita[1501]);
        int[] poptavka = kolize.PoptavkaPN();
        assertEquals(1, poptavka[1440]);
        assertEquals(1, poptavka[1500]);
        assertEquals(1, poptavka[1501]);
    }
}
