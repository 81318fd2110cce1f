/*
 * ZÁSTUPCE (stand-in) externího optimalizačního modelu, který není součástí programu a nelze ho
 * zde mít. Čte soubory, které Kolize.mirorel zapsal do Vystupy/, přiděluje techniku hladově a
 * zapisuje Vystupy/FINAL*.txt, které čte okno plánu. Spouští se z kořene projektu po výpočtu:
 * java stubs/Model.java
 *
 * Let po letu (u vozíků vykládka před nakládkou) dostává činnost, dokud je přidělená kapacita
 * menší než potřeba, vozidlo s nejnižším číslem, které s žádnou svou dosavadní činností
 * nekoliduje. Činnost, kterou žádné volné vozidlo nepokryje, zůstane nedostatečná.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Model {

    public static void main(String[] args) throws IOException {
        // Matice pro dřívější let p a pozdější q: [činnost u p][činnost u q], 0 vykládka, 1 nakládka.
        prirad("klecoveVoziky", "AKV", new String[]{"pocetKVV", "pocetKVN"}, new String[]{"Vykladka", "Nakladka"},
                new String[][]{{"KV1", "KV3"}, {"KV2", "KV4"}});
        prirad("paletoveVoziky", "APV", new String[]{"pocetPVV", "pocetPVN"}, new String[]{"Vykladka", "Nakladka"},
                new String[][]{{"PV1", "PV3"}, {"PV2", "PV4"}});
        prirad("pasoveNakladace", "APN", new String[]{"pocetPN"}, new String[]{"Obsluha"}, new String[][]{{"PN"}});
        prirad("nuzkoveNakladace", "ANN", new String[]{"pocetNN"}, new String[]{"Obsluha"}, new String[][]{{"NN"}});
    }

    // Soubor s řádkem počtu a pak řádky "index,hodnota" (index od 1).
    static int[] hodnoty(String soubor) throws IOException {
        List<String> radky = Files.readAllLines(Path.of("Vystupy", soubor + ".txt"));
        int[] hodnoty = new int[Integer.parseInt(radky.get(0).trim())];
        for (int i = 0; i < hodnoty.length; i++) {
            hodnoty[i] = Integer.parseInt(radky.get(i + 1).split(",")[1].trim());
        }
        return hodnoty;
    }

    // Matice kolizí s řádky "řádek,sloupec,hodnota" (lety od 1).
    static boolean[][] matice(String soubor, int n) throws IOException {
        boolean[][] matice = new boolean[n][n];
        for (String radek : Files.readAllLines(Path.of("Vystupy", soubor + ".txt"))) {
            String[] c = radek.split(",");
            matice[Integer.parseInt(c[0]) - 1][Integer.parseInt(c[1]) - 1] = c[2].trim().equals("1");
        }
        return matice;
    }

    static void prirad(String nazev, String flotila, String[] potreby, String[] cinnosti, String[][] soubory) throws IOException {
        int[] kapacita = hodnoty(flotila);
        int[][] potreba = new int[cinnosti.length][];
        for (int a = 0; a < cinnosti.length; a++) {
            potreba[a] = hodnoty(potreby[a]);
        }
        int n = potreba[0].length;
        boolean[][][][] kolize = new boolean[cinnosti.length][cinnosti.length][][];
        for (int a = 0; a < cinnosti.length; a++) {
            for (int b = 0; b < cinnosti.length; b++) {
                kolize[a][b] = matice(soubory[a][b], n);
            }
        }
        List<List<int[]>> prace = new ArrayList<>();    //činnosti každého vozidla jako {let, činnost}
        for (int k = 0; k < kapacita.length; k++) {
            prace.add(new ArrayList<>());
        }
        StringBuilder plan = new StringBuilder();
        int pouzito = 0;
        for (int p = 0; p < n; p++) {
            for (int a = 0; a < cinnosti.length; a++) {
                int dano = 0;
                for (int k = 0; k < kapacita.length && dano < potreba[a][p]; k++) {
                    boolean volne = true;
                    for (int[] c : prace.get(k)) {  //dřívější let c[0] nebo tentýž let, který nekoliduje
                        if (c[0] != p && kolize[c[1]][a][c[0]][p]) {
                            volne = false;
                        }
                    }
                    if (volne) {
                        if (prace.get(k).isEmpty()) {
                            pouzito++;
                        }
                        prace.get(k).add(new int[]{p, a});
                        dano += kapacita[k];
                        plan.append(k + 1).append(';').append(kapacita[k]).append(';').append(p + 1).append(';')
                                .append(cinnosti[a]).append(";\n");
                    }
                }
            }
        }
        Files.writeString(Path.of("Vystupy", "FINAL" + nazev + ".txt"), plan);
        Files.writeString(Path.of("Vystupy", "FINAL" + nazev + "POCET.txt"), pouzito + "\n");
    }
}
