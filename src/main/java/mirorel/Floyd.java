package mirorel;

import grafika.FXMLMapaController;

import java.io.File;
import java.util.Scanner;

/**
 * Holds the distance matrix of the loaded map. Only the top-left pocitadlo × pocitadlo part is
 * used, and a map may have at most 200 nodes.
 */
public class Floyd{
    public int[][] pole = new int[200][200];
    public int pocitadlo = 0;

    /**
     * Set only inside udelejMaticiPredchudcu, so it stays null until a map has been loaded.
     */
    public static Floyd floyd;       //instance trídy

    public byte casCesty(int zacatek,int konec,byte rychlost){      //metoda pro výpočet času cesty mezi dvěma uzly
        // Treats the distance as metres and rychlost as km/h. Dividing by 3.6 gives m/s, and
        // dividing by 60 turns seconds into minutes. Example: 1200 at 36 km/h gives 10 m/s, so 120
        // s, which is 2.0 min.
        double cas = pole[zacatek][konec]/(rychlost/3.6)/60;
        // Rounds up, so 2.1 minutes becomes 3.
        return (byte)Math.ceil(cas);        //převod desetinného čísla na bytový datový typ
    }

    public int delkaCesty(int zacatek,int konec){
        return pole[zacatek][konec];   //nalezení cesty mezi zadanými uzly
    }
	
	/**
	 * Builds the predecessor matrix from the direct distances. A row index i marks a direct edge;
	 * -1 marks the diagonal (0) or no edge (Integer.MAX_VALUE).
	 */
	private int[][] udelejMaticiPredchudcu(int[][] vzdalenosti) {
        floyd = this;       //naplnění instance
        int[][] predchudci = new int[vzdalenosti.length][vzdalenosti.length];       //vytvoření matice
		for (int i = 0; i < vzdalenosti.length; i++) {
			for (int j = 0; j < vzdalenosti.length; j++) {
				if(vzdalenosti[i][j] != 0 && vzdalenosti[i][j] != Integer.MAX_VALUE)
                    predchudci[i][j] = i;
				else
                    predchudci[i][j] = -1;
			}
		}
		return predchudci;
	}

    private void floydAlgoritmus() {    //algoritmus Floyd-Warshall pro dopočítání zbylých vzdáleností
		int [][]predchudci=udelejMaticiPredchudcu(pole);
		// k must be the outermost loop so that paths through nodes 0..k-1 are final before k is
		// tried.
		for (int k = 0; k < pocitadlo; k++){
			for (int i = 0; i < pocitadlo; i++){
				for (int j = 0; j < pocitadlo; j++){
					// Both MAX_VALUE checks stop "unreachable + x" from overflowing into a
					// negative, and so falsely shorter, distance.
					if(pole[i][k] != Integer.MAX_VALUE && pole[k][j] != Integer.MAX_VALUE && pole[i][j] > pole[i][k] + pole[k][j]) {
						pole[i][j] = pole[i][k] + pole[k][j];
						predchudci[i][j] = predchudci[k][j];
					}
				}
			}
		}
	}

    /**
     * Clears the whole 200×200 array, not just pocitadlo, so nothing from a larger earlier map is
     * left behind.
     */
    public void vymazMapu() {   //metoda pro inicializaci matice (vrácení do původního stavu)
        for (int i = 0; i < pole.length; i++) {
            for (int j = 0; j < pole.length; j++) {
                pole[j][i] = 0;
            }
        }
    }

    /**
     * Reads in two passes. The first counts rows to get the node count, and the second fills the
     * matrix. The file is assumed to be square: N lines of N comma-separated integers.
     */
    public void nactiMapu(String cesta, boolean zobrazitVysledek) { //metoda pro načtení mapy
        vymazMapu();    //vyčistění matice
        pocitadlo = 0;
        try (Scanner scanner = new Scanner(new File(cesta))) { //otevřít daný soubor
            scanner.useDelimiter(",");  //použít oddělovač ,
            while(scanner.hasNext()) {  //dokud se v souboru něco nachází
                pocitadlo++;    //tato hodnota zároveň vyjadřuje velikost matice
                scanner.nextLine();     //přejít na další řádek
            }
        }catch (Exception e){
            if (zobrazitVysledek) {
                FXMLMapaController.mapa.vysledekNacteniMapy.setText("Chyba při načtení souboru !");
            }
            e.printStackTrace();    //pokud došlo k chybě vypsat do konzole chybové hlášení + zobrazit hlášku pro uživatele
        }
        try (Scanner scanner = new Scanner(new File(cesta))) { //práce s tímto souborem od začátku
            scanner.useDelimiter(",");
            for(int i = 0;i<pocitadlo;i++){
                for(int j = 0;j<pocitadlo;j++){
                    if(scanner.hasNext()) { //pokud na daném řádku něco je
                        int cislo = scanner.nextInt();  //načíst číslo
                        // An off-diagonal 0 means there is no direct connection. It becomes
                        // MAX_VALUE so the shortest-path step treats it as unreachable, while the
                        // diagonal keeps 0.
                        if (cislo == 0 && i != j){  //pokud se jedná o číslo 0 a zároveň nejsme na diagonále
                            pole[i][j] = Integer.MAX_VALUE;     //naplnit aktuální pozici matice maximální hodnotou Integeru
                        }else{
                            pole[i][j] = cislo;     //pro všechny ostatní případy zapsat číslo načtené ze souboru
                        }
                    }
                }
                // Moves to the next row so each matrix row starts on a new file line.
                scanner.nextLine();
            }
            if (zobrazitVysledek) {
                FXMLMapaController.mapa.vysledekNacteniMapy.setText("Zadaná mapa byla úspěšně načtena !");
            }
        }catch (Exception e){
            if (zobrazitVysledek) {
                FXMLMapaController.mapa.vysledekNacteniMapy.setText("Chyba při načtení souboru !");
            }
            e.printStackTrace();
        }
        // Runs even when reading failed, working on whatever values were stored up to that point.
        floydAlgoritmus();  //spustit dopočet chybějících údajů o vzdálenostech
	}
}
