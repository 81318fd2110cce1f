/*
 * Loads four simulation result files, one per vehicle type, and turns each line into an Obsluha
 * whose terminal, stand and formatted times come from the shared Kolize.kolize instance, which
 * must already hold flights, categories and times before start runs. Records go into one list per
 * type, and for the first two types distinct vehicles are also tallied by capacity. The seradit
 * methods can then reorder a list by flight.
 */
package mirorel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Scanner;

public class Vysledky {
    public ArrayList<Obsluha> OKV = new ArrayList<>();    //arraylisty se záznamy o operátorech
    public ArrayList<Obsluha> OPV = new ArrayList<>();
    public ArrayList<Obsluha> OPN = new ArrayList<>();
    public ArrayList<Obsluha> ONN = new ArrayList<>();

    /**
     * Both arrays have 7 slots, so only capacities 0 to 6 can be counted; capacity 7 or more
     * throws, and the catch in vysledky then stops reading that file.
     */
    public int[] delkyKV = new int[7];  //pole s počty různých operátorů
    public int[] delkyPV = new int[7];  //index jako kapacita operátora

    /**
     * Set by start, so it stays null until results have been loaded.
     */
    public static Vysledky vysledky;

    public void start(){
        // Each file gets a type code 1 to 4 that picks the list it fills; the lists are never
        // cleared, so calling start twice appends every record again.
        vysledky = this;

        //načíst všechny 4 soubory s výsledky simulace
        vysledky("Vystupy/FINALklecoveVoziky.txt",(byte)1);
        vysledky("Vystupy/FINALpaletoveVoziky.txt",(byte)2);
        vysledky("Vystupy/FINALpasoveNakladace.txt",(byte)3);
        vysledky("Vystupy/FINALnuzkoveNakladace.txt",(byte)4);
    }

    /**
     * Each line is read as ID;capacity;flight;activity, with the rest skipped by nextLine. A
     * missing file, a non-numeric token or a bad index ends reading of that file only, and records
     * already added stay in the lists.
     */
    private void vysledky(String cesta,byte typ){            //metoda pro načtení .txt souborů obsahujících výsledky
        try (Scanner scanner = new Scanner(new File(cesta))) { //načtený soubor převede do proměnné typu Scanner
            scanner.useDelimiter(";");      //oddělovač je u těchto souborů ;
            while(scanner.hasNext()) { //dokud je scanner plný
                //načítat data do proměnných
                int IDtechniky = scanner.nextInt();
                byte kapacita = scanner.nextByte();
                int cisloLetu = scanner.nextInt();
                // Files number flights from 1 while Kolize's list is zero-based, so flight 1
                // becomes index 0; the decremented value is also what the Obsluha stores.
                cisloLetu -= 1;
                String cinnost = scanner.next();
                scanner.nextLine();     //otevřít nový řádek

                byte terminal = Kolize.kolize.lety.get(cisloLetu).getTerminal();  //přiřadit terminál a stojánku podle daného letu
                String stojanka = Kolize.kolize.lety.get(cisloLetu).getStojanka();

                int zacatek = 0;        //definovat výchozí proměnné (proměnné pro výpočet času)
                int konec = 0;

                switch (typ) {
                    case 1 -> {
                        if (cinnost.equals("Vykladka")) {
                            zacatek = Kolize.kolize.zacatekVV(cisloLetu);
                            konec = Kolize.kolize.konecVV(cisloLetu);
                        } else {
                            zacatek = Kolize.kolize.zacatekVN(cisloLetu);
                            konec = Kolize.kolize.konecVN(cisloLetu);
                        }
                        // A vehicle is counted only if no earlier OKV record has its ID, so
                        // delkyKV holds distinct vehicles per capacity; a vehicle listed with two
                        // capacities counts under the first one only.
                        boolean novyKV = true;
                        for (int i = 0; i < OKV.size(); i++) {
                            if (OKV.get(i).getIDtechniky() == IDtechniky)
                                novyKV = false;
                        }
                        if (novyKV)
                            delkyKV[kapacita]++;
                        OKV.add(new Obsluha(IDtechniky, kapacita, cisloLetu, cinnost, terminal, stojanka, Kolize.kolize.prevodCas(zacatek), Kolize.kolize.prevodCas(konec)));
                    }
                    case 2 -> {
                        if (cinnost.equals("Vykladka")) {
                            zacatek = Kolize.kolize.zacatekKV(cisloLetu);
                            konec = Kolize.kolize.konecKV(cisloLetu);
                        } else {
                            zacatek = Kolize.kolize.zacatekKN(cisloLetu);
                            konec = Kolize.kolize.konecKN(cisloLetu);
                        }
                        boolean novyPV = true;
                        for (int i = 0; i < OPV.size(); i++) {
                            if (OPV.get(i).getIDtechniky() == IDtechniky)
                                novyPV = false;
                        }
                        if (novyPV)
                            delkyPV[kapacita]++;
                        OPV.add(new Obsluha(IDtechniky, kapacita, cisloLetu, cinnost, terminal, stojanka, Kolize.kolize.prevodCas(zacatek), Kolize.kolize.prevodCas(konec)));
                    }
                    case 3 -> {
                        // Case 3 tallies nothing: a zero arrival load factor makes the start equal
                        // the flight's start of handling plus its category's free-loading offset,
                        // otherwise Kolize's zacatekPN decides.
                        if (Kolize.kolize.lety.get(cisloLetu).getLoadfaktorP() == 0)
                            zacatek = Kolize.kolize.lety.get(cisloLetu).getZacatekodbaveni() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getZacatekVolneNakladky();
                        else
                            zacatek = Kolize.kolize.zacatekPN(cisloLetu);
                        // With a zero departure load factor the end is start of handling plus
                        // free-unloading offset and length plus element 1 of rychlostiAcasy; for
                        // example 600 + 10 + 20 + 5 gives 635 before prevodCas formats it. Only an
                        // exact 0.0 takes this branch.
                        if (Kolize.kolize.lety.get(cisloLetu).getLoadfaktorO() == 0)
                            konec = Kolize.kolize.lety.get(cisloLetu).getZacatekodbaveni() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getZacatekVolneVykladky() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getDelkaVolneVykladky() + Kolize.kolize.rychlostiAcasy.get(1);
                        else
                            konec = Kolize.kolize.konecPN(cisloLetu);
                        OPN.add(new Obsluha(IDtechniky, kapacita, cisloLetu, cinnost, terminal, stojanka, Kolize.kolize.prevodCas(zacatek), Kolize.kolize.prevodCas(konec)));
                    }
                    case 4 -> {
                        if (Kolize.kolize.lety.get(cisloLetu).getLoadfaktorP() == 0)
                            zacatek = Kolize.kolize.lety.get(cisloLetu).getZacatekodbaveni() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getZacatekKontejnerNakladky();
                        else
                            zacatek = Kolize.kolize.zacatekNN(cisloLetu);
                        // Same rule as case 3, but using the container-phase offsets and element 3
                        // of rychlostiAcasy.
                        if (Kolize.kolize.lety.get(cisloLetu).getLoadfaktorO() == 0)
                            konec = Kolize.kolize.lety.get(cisloLetu).getZacatekodbaveni() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getZacatekKontejnerVykladky() + Kolize.kolize.kategorie.get(Kolize.kolize.zjistiKategorii(Kolize.kolize.lety.get(cisloLetu).getKategorie())).getDelkaKontejnerVykladky() + Kolize.kolize.rychlostiAcasy.get(3);
                        else
                            konec = Kolize.kolize.konecNN(cisloLetu);
                        ONN.add(new Obsluha(IDtechniky, kapacita, cisloLetu, cinnost, terminal, stojanka, Kolize.kolize.prevodCas(zacatek), Kolize.kolize.prevodCas(konec)));
                    }
                }
            }
        }catch (Exception e){       //v případě chybného načtení souboru
            e.printStackTrace();    //vypsat do konzole chybové hlášení
        }
    }

    /**
     * Collections.sort is stable, so records of the same flight keep the order they were read in.
     */
    public void seraditOKV(){       //metoda pro řazení podle čísla letu
        Collections.sort(OKV, Comparator.comparing(Obsluha::getCisloLetu));       //seřadit podle čísla letu
    }

    public void seraditOPV(){
        Collections.sort(OPV, Comparator.comparing(Obsluha::getCisloLetu));
    }

    public void seraditOPN(){
        Collections.sort(OPN, Comparator.comparing(Obsluha::getCisloLetu));
    }

    public void seraditONN(){
        Collections.sort(ONN, Comparator.comparing(Obsluha::getCisloLetu));
    }
}
