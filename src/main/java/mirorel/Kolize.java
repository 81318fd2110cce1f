/*
 * Loads ground-handling input from semicolon-separated text files into the public lists and fields
 * below, checks it, then derives per-flight work windows and writes collision matrices, per-minute
 * demand curves and equipment lists to the Vystupy and Vysledky folders. The nacti* loaders fill
 * shared state and, when asked, put a status text on a controller label. nactiData calls them in a
 * fixed order because later checks read earlier data: stands need the map, and flights need stands
 * and categories. mirorel then runs every computation from the same lists, with travel times from
 * the shared Floyd object.
 */
package mirorel;

import grafika.FXMLKategorieController;
import grafika.FXMLLetovyRadController;
import grafika.FXMLMapaController;
import grafika.FXMLMenuController;
import grafika.FXMLRychlostiController;
import grafika.FXMLTridirnyController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every computation reads the public lists directly, so they must be loaded and validated, as
 * nactiData does, before mirorel or any Poptavka or konec method is called.
 */
public class Kolize {
//-----------------------------------------------------------------------------------------------------------    
//                                 PROMĚNNÉ
//-----------------------------------------------------------------------------------------------------------    
    
    public ArrayList<Let> lety = new ArrayList(); //pole pro letový rád 
    public ArrayList<Kategorie> kategorie = new ArrayList(); //pole pro kategorie letadel
    /**
     * Stored as pairs per input row: index 2r is the speed and 2r+1 the time of row r. Indices 0/1
     * feed the PN methods, 2/3 the NN methods, 4/5 the KV windows and 6/7 the PV windows, so at
     * least four rows are needed.
     */
    public ArrayList<Byte> rychlostiAcasy = new ArrayList(); //pole pro rychlosti a časy techniky
    public ArrayList<Tridirna> tridirny = new ArrayList(); //pole pro třídírny
    public ArrayList<Stojanka> stojanky = new ArrayList(); //pole pro stojánky
    /**
     * The four max fields are set only from rows 2 and 3 of the speed file or by
     * nactiRychlostTechnikyBox; poctyKV and poctyPV size their histograms with the two length
     * fields.
     */
    public byte maxDelkaKV; //maximální délka řady klecových vozíků
    public byte maxDelkaPV; //maximální délka řady paletových vozíků
    public byte maxPocetKV; //maximální počet klecových vozíků
    public byte maxPocetPV; //maximální počet paletových vozíků
    /**
     * Holds the loaded map and answers casCesty(from, to, speed) with a byte travel time, which
     * every window and collision formula adds in.
     */
    Floyd floyd = new Floyd();  //nový objekt pro Floyd-Warshallův algoritmus
    /**
     * Assigned only in nactiData within this class, so it holds this instance only after nactiData
     * has started.
     */
    public static Kolize kolize; //odkaz na tuto třídu

    //-----------------------------------------------------------------------------------------------------------    
    //------------------------------------------KONEC-PROMĚNNÝCH---------------------------------------------
    //-----------------------------------------------------------------------------------------------------------    
    
    //-----------------------------------------------------------------------------------------------------------    
    //------------------NAČTENÍ VŠECH DEFAULT DAT ZE SOUBORŮ+KONTROLA+PROVEDENÍ VÝPOČTŮ------------------------         
    //-----------------------------------------------------------------------------------------------------------    
    public void nactiData() {
        // Set before any loading, so the static reference is already valid while the loaders run.
        kolize = this;
        // Passing false keeps the startup loads from writing any status text to the controller
        // labels.
        nactiKategorie("Vstupy/Kategorie.txt", false);  //načte kategorie

        nactiRychlostTechniky("Vstupy/Rychlost_techniky.txt", false);   //načte rychlost a časy provozu techniky

        // nactiTridirny and nactiStojanky do not clear their lists, so running nactiData a second
        // time without vymazData appends a second copy of sorting rooms and stands.
        nactiTridirny("Vstupy/Tridirny_poloha.txt", false); //načte třídírny
        
        // The map must come before the stands, because nactiStojanky checks each position against
        // the size of the loaded matrix.
        floyd.nactiMapu("Vstupy/Matice_letiste.txt", false);    //načte mapu letiště

        // Stands must come before flights, because nactiLety rejects any row whose stand name
        // zjistiStojanku cannot find.
        nactiStojanky("Vstupy/Stojanky.txt", false);    //načte stojánky

        nactiLety("Vstupy/LetovyRad.txt", false);   //načte lety

        //------------------------Kontrola správnosti vstupních dat--------------------------
        if (kontrolaKategorii()==true&&kontrolaLetu()==true) {    //když jsou vstupní data v souladu s mapou a jsou správná, spočítají se výsledky
            mirorel();
        } else { //když ne, nespočítají se a data se vymažou
            // Only categories and flights are dropped; speeds, sorting rooms, map and stands stay
            // loaded.
            kategorie.clear();
            lety.clear();
        }
    }
        /**
         * Each call builds a new Vysledky and calls its start method; this class keeps no
         * reference to it.
         */
        public void vysledky(){
        Vysledky vysledky = new Vysledky();
        vysledky.start();
        }


    /**
     * The four max fields keep their values, and the Vystupy files already written are left in
     * place.
     */
    public void vymazData() {   //vymaže všechna načtená data
        lety.clear();
        kategorie.clear();
        rychlostiAcasy.clear();
        tridirny.clear();
        floyd.vymazMapu();
        stojanky.clear();
    }
    
    /**
     * Reloads only the map, with status shown; stands already loaded are not checked again against
     * the new map size.
     */
    public void nactiMapu(String cesta) {
        floyd.nactiMapu(cesta, true);
    }
    
    /**
     * Each step writes its own files. intenzitaProvozu gets terminal 0, meaning all flights, and
     * poctyTechniky also writes the four demand curves through the Poptavka methods.
     */
    public void mirorel() {         //vypočítá všechny výsledky a uloží je do jednotlivých souborů 
        kolizePasovychNakladacu();  
        kolizeNuzkovychNakladacu();
        KolizeKlecovychVoziku();
        KolizeKontejnerovychVoziku();
        intenzitaProvozu((byte) 0);
        poctyTechniky();
    }
    //-----------------------------------------------------------------------------------------------------------    
    //------------------------------------------NAČTENÍ VŠECH SOUBORŮ---------------------------------------------
    //-----------------------------------------------------------------------------------------------------------    

    public void nactiLety(String cesta, boolean zobrazitVysledek) {    //načte letový rád ze souboru 
        // The list is cleared before reading, so a file that fails part-way leaves only the rows
        // accepted before the error.
        lety.clear();

        try (Scanner scanner = new Scanner(new File(cesta))) {
            // A row is start minute; category; terminal; stand; two load percentages. Only ';'
            // separates tokens, so the last field needs a ';' before the line break, for example
            // 480;X;1;S1;80;60; and nextLine then drops the rest of the line.
            scanner.useDelimiter(";");
            while (scanner.hasNext()) {
                // Any token that does not parse throws into the catch, which ends the whole load.
                int zacatekodbaveni = scanner.nextInt();
                String kat = scanner.next();
                byte terminal = scanner.nextByte();
                String stojanka = scanner.next();
                byte loadfaktorP = scanner.nextByte();
                byte loadfaktorO = scanner.nextByte();
                scanner.nextLine();

                // Accepts start 0..1440, terminal 1..4, a known stand and loads 0..100.
                // kontrolaLetu checks the flights already accepted, not this row, so a bad
                // category is caught one row later. From then on every later row is rejected, and
                // the menu warning label is set as a side effect.
                if (zacatekodbaveni >= 0 && zacatekodbaveni < 1441 && terminal > 0 && terminal < 5 && zjistiStojanku(stojanka) != -1 && loadfaktorP > -1 && loadfaktorP < 101 && loadfaktorO > -1 && loadfaktorO < 101 && kontrolaLetu()==true) { //kontrola správnosti vstupních dat
                    Let let = new Let(zacatekodbaveni, kat, terminal, stojanka, loadfaktorP, loadfaktorO);
                    lety.add(let);
                } else {
                    // zobrazitVysledek means both "report to the UI" and "no error shown yet". After
                    // the first rejected row it turns false, so neither the success text nor the
                    // exception text replaces the error.
                    if (zobrazitVysledek) {
                        FXMLLetovyRadController.rad.vysledekNacteni.setText("Nebyla načtena všechna data!");
                        FXMLLetovyRadController.rad.vysledekNacteni2.setText("");
                        zobrazitVysledek = false;
                    }
                }

            }
            // The success text appears only if no row was rejected, because a rejection turned the
            // flag off.
            if (zobrazitVysledek) {
                FXMLLetovyRadController.rad.vysledekNacteni.setText("Soubor byl úspěšně načten !");
                FXMLLetovyRadController.rad.vysledekNacteni2.setText("");
            }

        } catch (Exception e) {
            if (zobrazitVysledek) {
                FXMLLetovyRadController.rad.vysledekNacteni.setText("Chyba při načtení souboru !");
                FXMLLetovyRadController.rad.vysledekNacteni2.setText("");
            }
            // The stack trace is printed whether or not a status text was shown.
            e.printStackTrace();
        }
    }

    public void nactiKategorie(String cesta, boolean zobrazitVysledek) { //načte kategorie letadel
        kategorie.clear();

        try (Scanner scanner = new Scanner(new File(cesta))) {
            scanner.useDelimiter(";");
            // Same row format rule as the flight file: fifteen ';'-terminated fields, with the
            // rest of the line dropped by nextLine.
            while (scanner.hasNext()) {
                String nazev = scanner.next();
                byte KV = scanner.nextByte();
                byte PV = scanner.nextByte();
                byte PN = scanner.nextByte();
                byte NN = scanner.nextByte();
                // Offsets and the two trailing times are read as int, and durations as byte. A
                // duration above 127 throws in nextByte before the range check is reached.
                int ZVV = scanner.nextInt();
                byte DVV = scanner.nextByte();
                int ZKV = scanner.nextInt();
                byte DKV = scanner.nextByte();               
                int ZVN = scanner.nextInt();
                byte DVN = scanner.nextByte();
                int ZKN = scanner.nextInt();
                byte DKN = scanner.nextByte();
                int pruletCas = scanner.nextInt();
                int zacatekOdbaveni = scanner.nextInt();
              
                scanner.nextLine();

                // Bounds: the four counts 0..100, the four start offsets 0..300, the four
                // durations 0..120, pruletCas 0..300 and zacatekOdbaveni 0..240. Duplicate names
                // pass here and are caught later by kontrolaKategorii.
                if (KV >= 0 && KV < 101 && PV >= 0 && PV < 101 && PN >= 0 && PN < 101 && NN >= 0 && NN < 101 && ZVV >= 0 && ZVV < 301 && DVV >= 0 && DVV < 121 && ZKV >= 0 && ZKV < 301 && DKV >= 0 && DKV < 121 && ZVN >= 0 && ZVN < 301 && DVN >= 0 && DVN < 121 && ZKN >= 0 && ZKN < 301 && DKN >= 0 && DKN < 121 && pruletCas >= 0 && pruletCas < 301 && zacatekOdbaveni >= 0 && zacatekOdbaveni < 241) { //kontrola správnosti vstupních dat
                    Kategorie kat = new Kategorie(nazev, KV, PV, PN, NN, ZVV, DVV, ZKV, DKV, ZVN, DVN, ZKN, DKN, pruletCas, zacatekOdbaveni);
                    kategorie.add(kat);
                } else if (zobrazitVysledek) {
                    FXMLKategorieController.kategorie.vysledekNacteni.setText("Nebyla načtena všechna data!");
                    FXMLKategorieController.kategorie.vysledekNacteni2.setText("");
                    zobrazitVysledek = false;
                }

            }
            if (zobrazitVysledek) {
                FXMLKategorieController.kategorie.vysledekNacteni.setText("Soubor byl úspěšně načten !");
                FXMLKategorieController.kategorie.vysledekNacteni2.setText("");
            }

        } catch (Exception e) {
            if (zobrazitVysledek) {
                FXMLKategorieController.kategorie.vysledekNacteni.setText("Chyba při načtení souboru !");
                FXMLKategorieController.kategorie.vysledekNacteni2.setText("");
            }
            e.printStackTrace();
        }
    }

    public void nactiRychlostTechniky(String cesta, boolean zobrazitVysledek) {    //načte rychlost a časy provozu etc.
        rychlostiAcasy.clear();
        // Counts rows from 0, so the third row has radek 2 and the fourth has radek 3.
        byte radek = 0;

        try (Scanner scanner = new Scanner(new File(cesta))) {
            scanner.useDelimiter(";");

            while (scanner.hasNext()) {

                // Each row has four byte fields. Speed and time are kept for every row, but the
                // last two are used only on rows 2 and 3.
                byte rychlost = scanner.nextByte();
                byte cas = scanner.nextByte();
                byte pocet = scanner.nextByte();
                byte max = scanner.nextByte();
                // Row 2 gives the maximum length and count for KV, and row 3 the same for PV; the
                // last two fields of every other row are ignored.
                if (radek == 2) {
                    maxDelkaKV = pocet;
                    maxPocetKV = max;
                }
                if (radek == 3) {
                    maxDelkaPV = pocet;
                    maxPocetPV = max;
                }
                scanner.nextLine();

                // Speed is added before time, which gives the even/odd index pairing the window
                // formulas rely on.
                rychlostiAcasy.add(rychlost);
                rychlostiAcasy.add(cas);
                radek++;
            }
            if (zobrazitVysledek) {
                FXMLRychlostiController.rychlost.vysledekNacteni.setText("Soubor byl úspěšně načten !");
                FXMLRychlostiController.rychlost.vysledekNacteni2.setText("");
            }
            // Runs only when the whole file parsed, so a failed read leaves maxKV.txt and
            // maxPV.txt as they were. This loader has no per-row range check.
            ulozMaxPocty(maxPocetKV, maxPocetPV);

        } catch (Exception e) {
            if (zobrazitVysledek) {
                FXMLRychlostiController.rychlost.vysledekNacteni.setText("Chyba při načtení souboru !");
                FXMLRychlostiController.rychlost.vysledekNacteni2.setText("");
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds the same layout as the file loader from form values: rN and cN become the speed/time
     * pair of row N-1, and p3/m3 and p4/m4 play the role of rows 2 and 3. The max files are
     * written at once.
     */
    public void nactiRychlostTechnikyBox(byte r1, byte r2, byte r3, byte r4, byte c1, byte c2, byte c3, byte c4, byte p3, byte p4, byte m3, byte m4) {
        rychlostiAcasy.clear();

        rychlostiAcasy.add(r1);
        rychlostiAcasy.add(c1);
        rychlostiAcasy.add(r2);
        rychlostiAcasy.add(c2);
        rychlostiAcasy.add(r3);
        rychlostiAcasy.add(c3);
        rychlostiAcasy.add(r4);
        rychlostiAcasy.add(c4);
        maxDelkaKV = p3;
        maxDelkaPV = p4;
        maxPocetKV = m3;
        maxPocetPV = m4;

        ulozMaxPocty(m3, m4);
 
    }

    public void nactiTridirny(String cesta, boolean zobrazitVysledek) { //načte třídírny 
        // The list is not cleared first, so each call appends to the sorting rooms already loaded.
        try (Scanner scanner = new Scanner(new File(cesta))) {
            scanner.useDelimiter(";");

            while (scanner.hasNext()) {

                byte terminal = scanner.nextByte();
                byte umisteni = scanner.nextByte();
                byte vykladka = scanner.nextByte();
                byte nakladka = scanner.nextByte();
                scanner.nextLine();

                // The terminal must be 1..4, and both flags are only bounded above by 2. The
                // nearest-room searches later pick a room only when the flag equals 1, and the
                // position is not checked against the map.
                if (terminal > 0 && terminal < 5 && nakladka < 2 && vykladka < 2) { //kontrola správnosti vstupních dat
                    Tridirna tridirna = new Tridirna(terminal, umisteni, vykladka, nakladka);
                    tridirny.add(tridirna);
                } else if (zobrazitVysledek) {
                    zobrazitVysledek = false;
                    FXMLTridirnyController.tridirny.vysledekNacteni.setText("Nebyla načtena všechna data!");
                    FXMLTridirnyController.tridirny.vysledekNacteni2.setText("");
                }
            }
            if (zobrazitVysledek) {
                FXMLTridirnyController.tridirny.vysledekNacteni.setText("Soubor byl úspěšně načten !");
                FXMLTridirnyController.tridirny.vysledekNacteni2.setText("");
            }
        } catch (Exception e) {
            if (zobrazitVysledek) {
                FXMLTridirnyController.tridirny.vysledekNacteni.setText("Chyba při načtení souboru !");
                FXMLTridirnyController.tridirny.vysledekNacteni2.setText("");
            }
            e.printStackTrace();
        }
    }

    public void nactiStojanky(String cesta, boolean zobrazitVysledek) { //načte stojánky
        // Like nactiTridirny, this appends to stojanky without clearing it.
        try (Scanner scanner = new Scanner(new File(cesta))) {
            scanner.useDelimiter(";");
            while (scanner.hasNext()) {

                int umisteni = scanner.nextInt();
                String nazev = scanner.next();
                scanner.nextLine();
                // Reads the matrix width from the static Floyd.floyd, so a map must already be
                // loaded. A position equal to the width is still accepted, because the test is <=.
                if (umisteni <= Floyd.floyd.pole[0].length) { //kontrola správnosti vstupních dat
                    Stojanka stojanka = new Stojanka(umisteni, nazev);
                    stojanky.add(stojanka);
                } else if (zobrazitVysledek) {
                    zobrazitVysledek = false;
                    FXMLMapaController.mapa.vysledekNacteniStojanek.setText("Nebyla načtena všechna data!");
                    FXMLMapaController.mapa.vysledekNacteniTabulka.setText("");
                    FXMLMapaController.mapa.vysledekNacteniMapy.setText("");
                    
                }

            }
            if (zobrazitVysledek) {
                FXMLMapaController.mapa.vysledekNacteniStojanek.setText("Soubor byl úspěšně načten !");
                FXMLMapaController.mapa.vysledekNacteniTabulka.setText("");
                FXMLMapaController.mapa.vysledekNacteniMapy.setText("");
            }

        } catch (Exception e) {
            // Unlike the other loaders, a read error here shows the same text as a rejected row.
            if (zobrazitVysledek) {
                    FXMLMapaController.mapa.vysledekNacteniStojanek.setText("Nebyla načtena všechna data!");
                    FXMLMapaController.mapa.vysledekNacteniTabulka.setText("");
                    FXMLMapaController.mapa.vysledekNacteniMapy.setText("");                }
            e.printStackTrace();
        }
    }

    /**
     * Turns a minute count into h:mm. For example, 485 gives h 8 and m 5, which becomes "8:05",
     * and 1500 gives h 25, wrapped to "1:00". A single subtraction of 24 covers the 0..1500 range
     * that ulozVysledek passes in.
     */
    public String prevodCas(int cislo) {    //funkce pro převod času v minutách na čas
        String cas = "";
        int h = 0;
        int m = 0;

        // Negative minutes count back from midnight: -30 gives h 23 + 0 and m 60 - 30, which
        // becomes "23:30".
        if (cislo < 0) {
            h = 23 + (cislo / 60);
            m = 60 - Math.abs(cislo % 60);
        } else {
            h = cislo / 60;
            m = cislo % 60;
        }
        if (h > 23) {
            h = h - 24;
        }
        String hodiny = String.valueOf(h);
        String minuty = String.valueOf(m);
        // Pads the minutes to two digits, so 7 becomes ":07".
        if (m < 10) {
            cas = hodiny + ":0" + minuty;
        } else {
            cas = hodiny + ":" + minuty;
        }

        return cas;
    }

    /**
     * Compares every ordered pair of distinct indices. The break leaves only the inner loop, so
     * the warning may be set more than once, but the result is false exactly when some name
     * appears twice. An empty list returns true.
     */
    public boolean kontrolaKategorii() { //kontrola duplicit kategorií letadel
        boolean kontrola=true;
        for (int i = 0; i < kategorie.size(); i++) {
            for (int j = 0; j < kategorie.size(); j++) {
                if (kategorie.get(i).getNazev().equals(kategorie.get(j).getNazev())&&i!=j) {
                   FXMLMenuController.menu.kontrola.setText("ŠPATNÁ VSTUPNÍ DATA - KATEGORIE!!!");
                   kontrola=false;
                   break;
                }
            }
        
        }
        return kontrola;
    }   
    
    /**
     * Counts flights with at least one matching category name and, separately, with at least one
     * matching stand name. The break keeps each flight to one count even when names repeat, so any
     * shortfall against lety.size() means some flight is unmatched. An empty schedule passes.
     */
    public boolean kontrolaLetu(){ //kontrola, že každý let má známou kategorii a známou stojánku
        boolean kontrola = true;
        int pocitadloK = 0;
        int pocitadloS = 0;
        for (int i = 0; i < lety.size(); i++) {
            for (int j = 0; j < kategorie.size(); j++) {
                if (lety.get(i).getKategorie().equals(kategorie.get(j).getNazev())) {
                    pocitadloK++;
                    break;

                }
            }
        }
        for (int i = 0; i < lety.size(); i++) {
            for (int j = 0; j < stojanky.size(); j++) {
                if (lety.get(i).getStojanka().equals(stojanky.get(j).getNazev())) {
                    pocitadloS++;
                    break;

                }
            }
        }
        if (pocitadloK != lety.size()) {
            FXMLMenuController.menu.kontrola.setText("ŠPATNÁ VSTUPNÍ DATA - LETY !!!");
            kontrola = false;

        }
        // When both checks fail, the stand message overwrites the flight message on the same
        // label.
        if (pocitadloS != lety.size()) {
            FXMLMenuController.menu.kontrola.setText("ŠPATNÁ VSTUPNÍ DATA - STOJÁNKY !!!");
            kontrola = false;
        }
    return kontrola;
    }
    
    
    
    /**
     * Takes the first matching name and returns 100 when none matches. Every caller passes the
     * result straight to kategorie.get, so they rely on kontrolaLetu having matched each flight's
     * category.
     */
    public int zjistiKategorii(String kat)   //zjistí index kategorie letu
    {
        int index = 100;
        for (int i = 0; i < kategorie.size(); i++) {
            if (kat.equals(kategorie.get(i).getNazev())) {
                index = i;
                break;
            }

        }
        return index;
    }
    
    /**
     * With no break, a repeated stand name resolves to the position of the last match. Unknown
     * names give -1, which nactiLety uses to reject the row.
     */
    public int zjistiStojanku(String nazev){ //zjistí umístění stojánky pro let
        int stojanka=-1;
        for (int i = 0; i < stojanky.size(); i++) {
            if (nazev.equals(stojanky.get(i).getNazev())) {
                stojanka = stojanky.get(i).getUmisteni();
            }
        }
    return stojanka;
    }
    
    
    /**
     * Searches sorting rooms on the flight's terminal whose unloading flag is 1 and keeps the one
     * with the shortest travel time from the stand at the given speed. Travel times must be
     * strictly below 100 and strictly below the best so far, so ties keep the earlier room. For
     * times 12 and 9, position of the 9 wins. It returns 0 when no room qualifies.
     */
    private byte zjistiTridirnuVykladky(byte terminal, int stojanka,byte rychlost) {// zjistí nejbližší třídírnu pro vykládku letu
        byte tridirna = 0;
        byte nejblizsi = 100;
        byte vzdalenost;

        for (int i = 0; i < tridirny.size(); i++) {
            vzdalenost = (floyd.casCesty(stojanka, tridirny.get(i).getUmisteni(),rychlost));

            if (terminal == tridirny.get(i).getTerminal() && vzdalenost < nejblizsi && tridirny.get(i).getVykladka()==1) {

                tridirna = tridirny.get(i).getUmisteni();

                nejblizsi = vzdalenost;
            }
        }

        return tridirna;
    }    private byte zjistiTridirnuNakladky(byte terminal, int stojanka,byte rychlost) {// zjistí nejbližší třídírnu pro nakládku letu
        // Same search as the unloading variant, but filtered on the loading flag, so a room can
        // serve as both when both flags are 1.
        byte tridirna = 0;
        byte nejblizsi = 100;
        byte vzdalenost;

        for (int i = 0; i < tridirny.size(); i++) {
            vzdalenost = (floyd.casCesty(stojanka, tridirny.get(i).getUmisteni(),rychlost));

            if (terminal == tridirny.get(i).getTerminal() && vzdalenost < nejblizsi && tridirny.get(i).getNakladka()==1) {

                tridirna = tridirny.get(i).getUmisteni();

                nejblizsi = vzdalenost;
            }
        }

        return tridirna;
    }
    
    /**
     * Terminal 0 counts every flight, and any other value counts only flights on that terminal.
     */
    public int pocetLetuZaDen(byte terminal){
    int pocetLetu=0;
    for(int i=0;i<lety.size();i++) {
    if(lety.get(i).getTerminal()==terminal||terminal==0)
    {pocetLetu++;}
    }
    return pocetLetu;
    }
    
    /**
     * Gives the highest terminal number used by any flight, or 0 for an empty schedule.
     */
    public byte PocetTerminalu(){
        byte max=0;
        for(int i=0;i<lety.size();i++) {
            if(lety.get(i).getTerminal()>max){
            max=lety.get(i).getTerminal();}
        }
        return max;
    }

    /**
     * Each flight occupies minutes start to start+pruletCas-1. For example, start 600 with
     * pruletCas 45 adds 1 to slots 600..644. The result is always written to
     * Vysledky/intenzita.txt, whatever terminal is asked for.
     */
    public int[] intenzitaProvozu(byte terminal) {
        int[] obsazenost = new int[1502]; //+1 posledni prvek je maximum
        int max = 0;
        
        for (int i = 0; i < lety.size(); i++) { //cyklus probíhá přes všechny lety
            int zacatek = lety.get(i).getZacatekodbaveni(); //načte začátky každého letu z dat letového rádu
            int konec = zacatek+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPruletovyCas(); // určí kdy let opustí letiště

            // The j<1501 bound keeps late flights inside the array, so time past minute 1500 is
            // dropped, not wrapped.
            for (int j = zacatek; j < konec && j < 1501; j++) { //přidá 1 do minutových intervalů ve kterých probíhá let

                if (terminal == lety.get(i).getTerminal() || terminal == 0) {
                    obsazenost[j]++;
                }
            }
        }

        // Index 1501 is still 0 during this scan, so it cannot affect the maximum stored there
        // next.
        for (int i = 0; i < obsazenost.length; i++) { //počítá v časové ose maximální obsazenost terminálu
            if (obsazenost[i] > max) {
                max = obsazenost[i];
            }
        }
        obsazenost[1501] = max;
        ulozVysledek(obsazenost,"intenzita");
        return obsazenost;
    
    }
    
    /**
     * Like every window method, this needs index i to be valid in lety and its category to exist.
     */
    public int zacatekVV(int i) {
        return lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneVykladky(); //určí čas ve kterém se začne vykládat volné zboží
    }    
    
    /**
     * Loading starts at the same minute for volné and kontejner cargo, because zacatekKN uses the
     * identical formula: start + pruletCas - the category's zacatekOdbaveni.
     */
    public int zacatekVN(int i) {
        return lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPruletovyCas()-kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekOdbaveni(); //určí čas ve kterém se začne nakládat volné zboží
    }

    /**
     * Start + offset + 2 × duration × loadP/100 + travel from the nearest unloading room to the
     * stand at speed index 4 + 2 × time index 5, rounded up. Example: 600 + 10 + 2·20·0.5 + 4 +
     * 2·3 = 640.
     */
    public int konecVV(int i) {     //určí čas ve kterém skončí vykládka volného zboží
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneVykladky() + (2*kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneVykladky() * (lety.get(i).getLoadfaktorP() / 100.0)) + (floyd.casCesty(zjistiTridirnuVykladky(lety.get(i).getTerminal(), zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(4)),zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(4))) + 2*rychlostiAcasy.get(5)));
    }
    
    /**
     * Start + loading offset + duration scaled by loadO + one time index 5, rounded up. Example:
     * 600 + 50 + 20·0.6 + 3 = 665. No travel term is added here.
     */
    public int konecVN(int i) { //určí čas ve kterém skončí nakládka volného zboží
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneNakladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneNakladky())*(lety.get(i).getLoadfaktorO()/100.0)+rychlostiAcasy.get(5)));
    }


    public int zacatekKV(int i) {
        return lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerVykladky(); //určí čas ve kterém se začne vykládat kontejnerové zboží
    }    
    
    public int zacatekKN(int i) {
        return lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPruletovyCas()-kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekOdbaveni(); //určí čas ve kterém se začne nakládat kontejnerové zboží
    }

    /**
     * Same shape as konecVV, but with the kontejner offset and duration and with speed index 6 and
     * time index 7.
     */
    public int konecKV(int i) {     //určí čas ve kterém skončí vykládka kontejnerového zboží
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerVykladky() + (2*kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerVykladky() * (lety.get(i).getLoadfaktorP() / 100.0)) + (floyd.casCesty(zjistiTridirnuVykladky(lety.get(i).getTerminal(), zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(6)),zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(6))) + 2*rychlostiAcasy.get(7)));
    }
    
    /**
     * Same shape as konecVN, with kontejner fields and time index 7.
     */
    public int konecKN(int i) { //určí čas ve kterém skončí nakládka kontejnerového zboží
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerNakladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerNakladky())*(lety.get(i).getLoadfaktorO()/100.0)+rychlostiAcasy.get(7)));
    }
    

    /**
     * Begins with unloading, at the same minute as zacatekVV.
     */
    public int zacatekPN(int i) {     //určí začátek práce pásového nakladače
        return lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneVykladky();
    }
    /**
     * Ends after scaled loading plus time index 1. It matches konecVN except for which time is
     * added.
     */
    public int konecPN(int i) {     //určí konec práce pásového nakladače
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneNakladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneNakladky())*(lety.get(i).getLoadfaktorO()/100.0)+rychlostiAcasy.get(1)));
    }
    
    /**
     * Matches zacatekKV.
     */
    public int zacatekNN(int i) {     //určí začátek práce nůžkového nakladače
        return lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerVykladky();
    }
    /**
     * Matches konecKN but adds time index 3.
     */
    public int konecNN(int i) {     //určí konec práce nůžkového nakladače
        return (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerNakladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerNakladky())*(lety.get(i).getLoadfaktorO()/100.0)+rychlostiAcasy.get(3)));
    }
 
    
    
    /**
     * For each flight whose category needs PN, adds that count to every minute of its window, both
     * ends included. The demand curve goes to Vysledky/PNpoptavka.txt, with slot 1501 holding the
     * peak.
     */
    public int[] PoptavkaPN(){
        int[] PNPoptavka = new int[1502]; //+1 posledni prvek je maximum
        int max = 0;
        
        for (int i = 0; i < lety.size(); i++) { //cyklus probíhá přes všechny lety
            if(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPasovychNakladacu()>0)
            {
            int zacatek;
            int konec;
            // With no unloading load, the window starts at loading instead. With no loading load,
            // it ends after unloading scaled by loadP plus time index 1. Otherwise zacatekPN and
            // konecPN set it.
            if (lety.get(i).getLoadfaktorP()==0){
            zacatek = lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneNakladky();
            }else{
             zacatek=zacatekPN(i);
            }
            if(lety.get(i).getLoadfaktorO()==0){
            konec= (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneVykladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneVykladky())*(lety.get(i).getLoadfaktorP()/100.0)+rychlostiAcasy.get(1)));
            }else{
            konec=konecPN(i);
            }
            // The upper bound is <=, unlike intenzitaProvozu, so the end minute itself is counted.
            for (int j = zacatek; j <= konec && j < 1501; j++) { //přidá počet nakladačů do minutových intervalů ve kterých probíhá let
            PNPoptavka[j]+=kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPasovychNakladacu();
            }
            }
        }

        for (int i = 0; i < PNPoptavka.length; i++) { //počítá v časové ose maximální obsazenost techniky
            if (PNPoptavka[i] > max) {
                max = PNPoptavka[i];
            }
        }
        PNPoptavka[1501] = max;
        ulozVysledek(PNPoptavka,"PNpoptavka");
        return PNPoptavka;
    }
    
    /**
     * Mirrors PoptavkaPN with the kontejner offsets and durations, the NN count and time index 3,
     * writing Vysledky/NNpoptavka.txt.
     */
    public int[] PoptavkaNN(){
        int[] NNPoptavka = new int[1502]; //+1 posledni prvek je maximum
        int max = 0;
        
        for (int i = 0; i < lety.size(); i++) { //cyklus probíhá přes všechny lety
            if(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetNuzkovychNakladacu()>0)
            {
            int zacatek;
            int konec;
            if (lety.get(i).getLoadfaktorP()==0){
            zacatek = lety.get(i).getZacatekodbaveni() + kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerNakladky();
            }else{
             zacatek=zacatekNN(i);
            }
            if(lety.get(i).getLoadfaktorO()==0){
            konec= (int) (Math.ceil(lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerVykladky()+(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerVykladky())*(lety.get(i).getLoadfaktorP()/100.0)+rychlostiAcasy.get(3)));
            }else{
            konec=konecNN(i);
            }
            for (int j = zacatek; j <= konec && j < 1501; j++) { //přidá počet nakladačů do minutových intervalů ve kterých probíhá let
            NNPoptavka[j]+=kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetNuzkovychNakladacu();
            }
            }
        }

        for (int i = 0; i < NNPoptavka.length; i++) { //počítá v časové ose maximální obsazenost techniky
            if (NNPoptavka[i] > max) {
                max = NNPoptavka[i];
            }
        }
        NNPoptavka[1501] = max;
        ulozVysledek(NNPoptavka,"NNpoptavka");
        return NNPoptavka;
    }
    
        /**
         * Each flight gives two windows, unloading from zacatekVV to konecVV and loading from
         * zacatekVN to konecVN. Each minute of a window gets ceil(count × load/100) carts. For
         * count 7 at load 50, that is ceil(3.5) = 4 per minute. Overlapping windows of one flight
         * add up.
         */
        public int[] PoptavkaKV(){
        int[] KVPoptavka = new int[1502]; //+1 posledni prvek je maximum
        int max = 0;
        
        for (int i = 0; i < lety.size(); i++) { //cyklus probíhá přes všechny lety
            if(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetKlecovychVoziku()>0)
            {
            int zacatekV = zacatekVV(i);
            int konecV = konecVV(i);
            int zacatekN= zacatekVN(i);
            int konecN= konecVN(i);               
            
            for(int j=zacatekV;j<=konecV;j++){
                 // A window with zero load is skipped, and so is any minute outside 0..1500.
                 if(j>=0&&j<1501&&lety.get(i).getLoadfaktorP()>0) {
                    // Compound += casts the double from Math.ceil back to int.
                    KVPoptavka[j] += Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetKlecovychVoziku()*lety.get(i).getLoadfaktorP()/100.0);
                }
            }
            for(int j=zacatekN;j<=konecN;j++){
                 if(j>=0&&j<1501&&lety.get(i).getLoadfaktorO()>0) {
                    KVPoptavka[j] += Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetKlecovychVoziku()*lety.get(i).getLoadfaktorO()/100.0);
                }
            }
            }
        }

        for (int i = 0; i < KVPoptavka.length; i++) { //počítá v časové ose maximální obsazenost techniky
            if (KVPoptavka[i] > max) {
                max = KVPoptavka[i];
            }
        }
        KVPoptavka[1501] = max;
        ulozVysledek(KVPoptavka,"KVpoptavka");
        return KVPoptavka;
    }
        /**
         * Mirrors PoptavkaKV using the kontejner windows and the PV count, writing
         * Vysledky/PVpoptavka.txt.
         */
        public int[] PoptavkaPV(){
        int[] PVPoptavka = new int[1502]; //+1 posledni prvek je maximum
        int max = 0;
        
        for (int i = 0; i < lety.size(); i++) { //cyklus probíhá přes všechny lety
            if(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPaletovychVoziku()>0)
            {
            int zacatekV = zacatekKV(i);
            int konecV = konecKV(i);
            int zacatekN= zacatekKN(i);
            int konecN= konecKN(i);               
            
            for(int j=zacatekV;j<=konecV;j++){
                 if(j>=0&&j<1501&&lety.get(i).getLoadfaktorP()>0) {
                    PVPoptavka[j] += Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPaletovychVoziku()*lety.get(i).getLoadfaktorP()/100.0);
                }
            }
            for(int j=zacatekN;j<=konecN;j++){
                 if(j>=0&&j<1501&&lety.get(i).getLoadfaktorO()>0) {
                    PVPoptavka[j] += Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPaletovychVoziku()*lety.get(i).getLoadfaktorO()/100.0);
                }
            }
            }
        }

        for (int i = 0; i < PVPoptavka.length; i++) { //počítá v časové ose maximální obsazenost techniky
            if (PVPoptavka[i] > max) {
                max = PVPoptavka[i];
            }
        }
        PVPoptavka[1501] = max;
        ulozVysledek(PVPoptavka,"PVpoptavka");
        return PVPoptavka;
    }
    
    /**
     * Two flights collide for PN when their work windows, each stretched by the travel time
     * between their stands, share a minute. Each window runs from zacatek to konec-1. Only pairs
     * with j>i are marked, both cells are set, the diagonal stays 0, and the matrix goes to
     * Vystupy/PN.txt.
     */
    private void kolizePasovychNakladacu() {
        byte[][] MaticeKolizi = new byte[lety.size()][lety.size()];
        for (int i = 0; i < lety.size(); i++) { //projde a porovná všechny dvojice letů
            for (int j = 0; j < lety.size(); j++) {
                int zacatekI;
                int konecI;
                int zacatekJ;
                int konecJ;
                
                
                // Travel at speed index 0 between the two stands, added to both flights' ends.
                byte prejezd = (floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(0)));
                // When unloading is empty the window starts at loading. When loading is empty it
                // ends after the full unloading duration, not scaled by load, plus time index 1.
                // Otherwise zacatekPN and konecPN set it.
                if (lety.get(j).getLoadfaktorP()==0) { //výpočet délky práce nakladače
                    zacatekJ=lety.get(j).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getZacatekVolneNakladky();
                    konecJ=konecPN(j)+prejezd;
                }else if(lety.get(j).getLoadfaktorO()==0){
                    zacatekJ=zacatekPN(j);
                    konecJ= (lety.get(j).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getZacatekVolneVykladky()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getDelkaVolneVykladky()+rychlostiAcasy.get(1)+prejezd);
                }else{    
                zacatekJ=zacatekPN(j);
                konecJ=konecPN(j)+prejezd;
                } // provede výpočet pro letadlo j

                if (lety.get(i).getLoadfaktorP()==0) { //výpočet délky práce nakladače
                    zacatekI=lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneNakladky();
                    konecI=konecPN(i)+prejezd;
                }else if(lety.get(i).getLoadfaktorO()==0){
                    zacatekI=zacatekPN(i);
                    konecI= (lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekVolneVykladky()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneVykladky()+rychlostiAcasy.get(1)+prejezd);
                }else{    
                zacatekI=zacatekPN(i);
                konecI=konecPN(i)+prejezd;
                } // provede výpočet pro letadlo i

                // Equivalent to zacatekI < konecJ and zacatekJ < konecI for non-empty windows. For
                // example, I 600..640 and J 630..660 meet at minute 630. The scan still runs when
                // j<=i, since that test sits inside the loop.
                for (int k = zacatekI; k < konecI; k++) {
                    for (int l = zacatekJ; l < konecJ; l++) {
                        if (k == l && j>i) {
                            MaticeKolizi[i][j] = 1;
                            MaticeKolizi[j][i] = 1;

                            // Setting k and l to 10000 ends both loops after the first shared
                            // minute.
                            k = 10000;
                            l = k;
                        }
                    }
                }

            }

        }
        ulozMatici(MaticeKolizi,"PN");
    }
    
    /**
     * Same pairwise test as for PN, using speed index 2, the kontejner fields and time index 3,
     * writing Vystupy/NN.txt.
     */
    private void kolizeNuzkovychNakladacu() {
        byte[][] MaticeKolizi = new byte[lety.size()][lety.size()];
        for (int i = 0; i < lety.size(); i++) { //projde a porovná všechny dvojice letů
            for (int j = 0; j < lety.size(); j++) {
                int zacatekI;
                int konecI;
                int zacatekJ;
                int konecJ;
                
                
                byte prejezd = (floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(2)));
                if (lety.get(j).getLoadfaktorP()==0) { //výpočet délky práce nakladače
                    zacatekJ=lety.get(j).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getZacatekKontejnerNakladky();
                    konecJ=konecNN(j)+prejezd;
                }else if(lety.get(j).getLoadfaktorO()==0){
                    zacatekJ=zacatekNN(j);
                    konecJ= (lety.get(j).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getZacatekKontejnerVykladky()+kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getDelkaKontejnerVykladky()+rychlostiAcasy.get(3)+prejezd);
                }else{    
                zacatekJ=zacatekNN(j);
                konecJ=konecNN(j)+prejezd;
                } // provede výpočet pro letadlo j

                if (lety.get(i).getLoadfaktorP()==0) { //výpočet délky práce nakladače
                    zacatekI=lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerNakladky();
                    konecI=konecNN(i)+prejezd;
                }else if(lety.get(i).getLoadfaktorO()==0){
                    zacatekI=zacatekNN(i);
                    konecI= (lety.get(i).getZacatekodbaveni()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getZacatekKontejnerVykladky()+kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerVykladky()+rychlostiAcasy.get(3)+prejezd);
                }else{    
                zacatekI=zacatekNN(i);
                konecI=konecNN(i)+prejezd;
                } // provede výpočet pro letadlo i

                for (int k = zacatekI; k < konecI; k++) {
                    for (int l = zacatekJ; l < konecJ; l++) {
                        if (k == l && j>i) {
                            MaticeKolizi[i][j] = 1;
                            MaticeKolizi[j][i] = 1;

                            k = 10000;
                            l = k;
                        }
                    }
                }

            }

        }
        ulozMatici(MaticeKolizi,"NN");
    }
    
    /**
     * Builds four nested collision matrices for KV. The first matching condition marks its matrix
     * and all later ones, so every pair in KV1 is also in KV2, KV3 and KV4. Only pairs where both
     * categories have positive volné loading duration are compared, and only i<j.
     */
    private void KolizeKlecovychVoziku() {
        byte[][] KV1 = new byte[lety.size()][lety.size()];
        byte[][] KV2 = new byte[lety.size()][lety.size()];
        byte[][] KV3 = new byte[lety.size()][lety.size()];
        byte[][] KV4 = new byte[lety.size()][lety.size()];
        
        for (int i = 0; i < lety.size(); i++) { //projde a porovná všechny dvojice letů
            for (int j = 0; j < lety.size(); j++) {
                 // When either category has no volné loading duration, the pair stays 0 in all
                 // four matrices.
                 if(kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getDelkaVolneNakladky()>0&&kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaVolneNakladky()>0)
                {
                // Rooms are picked at speed index 4, the same speed used in konecVV.
                byte tridirnaIvykladka = zjistiTridirnuVykladky(lety.get(i).getTerminal(), zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(4)); //zjistí umístění třídírny pro letadlo i
                byte tridirnaJnakladka = zjistiTridirnuNakladky(lety.get(j).getTerminal(),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(4)); //zjistí umístění třídírny pro letadlo j
                int  zacatekVykladkyJ = zacatekVV(j);
                int  zacatekNakladkyJ = zacatekVN(j);
                int konecVykladkyI = konecVV(i);
                int konecNakladkyI = konecVN(i);
                         
                // Condition 1: i's unloading end plus travel from i's unloading room to j's stand
                // is later than j's unloading start. The j>=i && i!=j test limits every branch to
                // i<j, so the direction is always from the lower to the higher index.
                if(konecVykladkyI+(floyd.casCesty(tridirnaIvykladka,zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(4)))>(zacatekVykladkyJ)&&j>=i&&i!=j){
                KV1[i][j]=1;
                KV1[j][i]=1;
                KV2[i][j]=1;
                KV2[j][i]=1;
                KV3[i][j]=1;
                KV3[j][i]=1;
                KV4[i][j]=1;
                KV4[j][i]=1;

                }else if(konecNakladkyI+(floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(4)))>(zacatekVykladkyJ)&&j>=i&&i!=j){
                // Condition 2: i's loading end plus stand-to-stand travel is later than j's
                // unloading start. It marks KV2 through KV4.
                KV2[i][j]=1;
                KV2[j][i]=1;
                KV3[i][j]=1;
                KV3[j][i]=1;
                KV4[i][j]=1;
                KV4[j][i]=1;
                
                }else if(konecVykladkyI+(floyd.casCesty(tridirnaIvykladka,tridirnaJnakladka,rychlostiAcasy.get(4)))>(zacatekNakladkyJ)&&j>=i&&i!=j){
                // Condition 3: i's unloading end plus room-to-room travel is later than j's
                // loading start. It marks KV3 and KV4.
                KV3[i][j]=1;
                KV3[j][i]=1;
                KV4[i][j]=1;
                KV4[j][i]=1;
                            
                }else if(konecNakladkyI+(floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),tridirnaJnakladka,rychlostiAcasy.get(4)))>(zacatekNakladkyJ)&&j>=i&&i!=j){
                // Condition 4: i's loading end plus travel from i's stand to j's loading room is
                // later than j's loading start. It marks only KV4.
                KV4[i][j]=1;
                KV4[j][i]=1;
                }
                } 

                }

            }
        ulozMatici(KV1,"KV1");
        ulozMatici(KV2,"KV2");
        ulozMatici(KV3,"KV3");
        ulozMatici(KV4,"KV4");
    }
    
    /**
     * Writes n² lines of "row,column,value" with 1-based indices, for example "1,2,1". The same
     * length is used for both loops, so the matrix must be square. An IOException is only logged.
     */
    private void ulozMatici(byte[][] MaticeKolizi,String nazev){
        try {
            PrintWriter zapisovac = new PrintWriter(new FileWriter("Vystupy/" + nazev + ".txt"));
            for (int i = 0; i < MaticeKolizi.length; i++) {
                for (int j = 0; j < MaticeKolizi.length; j++) {
                    zapisovac.println((i + 1) + "," + (j + 1) + "," + MaticeKolizi[i][j]);
                }
            }
            zapisovac.close();
        } catch (IOException ex) {
            Logger.getLogger(Kolize.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
        /**
         * Mirrors KolizeKlecovychVoziku with the kontejner windows, speed index 6 and a guard on
         * positive kontejner loading duration, writing PV1..PV4.
         */
        private void KolizeKontejnerovychVoziku() {
        byte[][] PV1 = new byte[lety.size()][lety.size()];
        byte[][] PV2 = new byte[lety.size()][lety.size()];
        byte[][] PV3 = new byte[lety.size()][lety.size()];
        byte[][] PV4 = new byte[lety.size()][lety.size()];
        
        for (int i = 0; i < lety.size(); i++) { //projde a porovná všechny dvojice letů
            for (int j = 0; j < lety.size(); j++) {
                 if(kategorie.get(zjistiKategorii(lety.get(j).getKategorie())).getDelkaKontejnerNakladky()>0&&kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getDelkaKontejnerNakladky()>0)
                {
                byte tridirnaIvykladka = zjistiTridirnuVykladky(lety.get(i).getTerminal(), zjistiStojanku(lety.get(i).getStojanka()),rychlostiAcasy.get(6)); //zjistí umístění třídírny pro letadlo i
                byte tridirnaJnakladka = zjistiTridirnuNakladky(lety.get(j).getTerminal(),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(6)); //zjistí umístění třídírny pro letadlo j
                int  zacatekVykladkyJ = zacatekKV(j);
                int  zacatekNakladkyJ = zacatekKN(j);
                int konecVykladkyI = konecKV(i);
                int konecNakladkyI = konecKN(i);
                         
                if(konecVykladkyI+(floyd.casCesty(tridirnaIvykladka,zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(6)))>(zacatekVykladkyJ)&&j>=i&&i!=j){
                PV1[i][j]=1;
                PV1[j][i]=1;
                PV2[i][j]=1;
                PV2[j][i]=1;
                PV3[i][j]=1;
                PV3[j][i]=1;
                PV4[i][j]=1;
                PV4[j][i]=1;

                }else if(konecNakladkyI+(floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),zjistiStojanku(lety.get(j).getStojanka()),rychlostiAcasy.get(6)))>(zacatekVykladkyJ)&&j>=i&&i!=j){
                PV2[i][j]=1;
                PV2[j][i]=1;
                PV3[i][j]=1;
                PV3[j][i]=1;
                PV4[i][j]=1;
                PV4[j][i]=1;
                
                }else if(konecVykladkyI+(floyd.casCesty(tridirnaIvykladka,tridirnaJnakladka,rychlostiAcasy.get(6)))>(zacatekNakladkyJ)&&j>=i&&i!=j){
                PV3[i][j]=1;
                PV3[j][i]=1;
                PV4[i][j]=1;
                PV4[j][i]=1;
                            
                }else if(konecNakladkyI+(floyd.casCesty(zjistiStojanku(lety.get(i).getStojanka()),tridirnaJnakladka,rychlostiAcasy.get(6)))>(zacatekNakladkyJ)&&j>=i&&i!=j){
                PV4[i][j]=1;
                PV4[j][i]=1;
                }
                } 

                }

            }
        ulozMatici(PV1,"PV1");
        ulozMatici(PV2,"PV2");
        ulozMatici(PV3,"PV3");
        ulozMatici(PV4,"PV4");
    
    }
    
    /**
     * Each pocty method first computes its demand curve, so this also rewrites the four Poptavka
     * files.
     */
    private void poctyTechniky(){
        poctyPN();
        poctyNN();
        poctyKV();
        poctyPV();
    }
    
    /**
     * Every even number, including 2, is rejected. For odd numbers, divisors are tried from 3 to
     * the square root, so 9 gives false and 11 gives true. Since 1 skips the loop, it gives true.
     */
    private boolean jePrvocislo(int cislo) {
        if (cislo % 2 == 0) {
            return false;
        }
        for (int i = 3; i <= Math.sqrt(cislo); i += 2) {
            if (cislo % i == 0) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Turns per-flight cart needs into a histogram of row lengths, capped at maxDelkaKV, then
     * scales it to the KV demand peak. The result is written with the per-flight unloading and
     * loading counts.
     */
    private void poctyKV() {
    
        byte[] klecoveVozikyV = new byte[lety.size()];
        byte[] klecoveVozikyN = new byte[lety.size()];
        int[] delky = new int[maxDelkaKV + 1];
        int soucet = 0, pozice = 0;
        int[] KV = PoptavkaKV();
        int KVmax = KV[1501];


        ArrayList<Byte> klecoveVozikyP = new ArrayList();
        for (int i = 0; i < lety.size(); i++) {

            // Cart need is ceil(count × load/100). Count and load are both at most 100, so the
            // value fits in a byte.
            klecoveVozikyV[i] = (byte) Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetKlecovychVoziku() * lety.get(i).getLoadfaktorP() / 100.0);
            klecoveVozikyN[i] = (byte) Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetKlecovychVoziku() * lety.get(i).getLoadfaktorO() / 100.0);

            // Needs that fit the cap count directly, and zero-load flights land in slot 0, which
            // later sums skip.
            if (klecoveVozikyV[i] < maxDelkaKV + 1) {
                delky[klecoveVozikyV[i]]++;
            }

            if (klecoveVozikyN[i] < maxDelkaKV + 1) {
                delky[klecoveVozikyN[i]]++;
            }
            // A need over the cap is split. A prime is first raised by one, then the smallest
            // divisor j from 2 to 9 whose quotient fits gives j rows of that quotient. With cap 5,
            // a need of 12 becomes 3 rows of 4. If no j fits, nothing is counted.
            if (klecoveVozikyV[i] >= maxDelkaKV + 1) {
                if (jePrvocislo(klecoveVozikyV[i])) {
                    klecoveVozikyV[i]++;
                }
                for (int j = 2; j < 10; j++) {
                    if (klecoveVozikyV[i] % j == 0 && klecoveVozikyV[i] / j < maxDelkaKV + 1) {
                        for (int k = 0; k < j; k++) {
                            delky[klecoveVozikyV[i] / j]++;
                        }
                        // Setting j to 100 stops the divisor search after the first split.
                        j = 100;
                    }
                }
            }
            if (klecoveVozikyN[i] >= maxDelkaKV + 1) {
                if (jePrvocislo(klecoveVozikyN[i])) {
                    klecoveVozikyN[i]++;
                }
                for (int j = 2; j < 10; j++) {
                    if (klecoveVozikyN[i] % j == 0 && klecoveVozikyN[i] / j < maxDelkaKV + 1) {
                        for (int k = 0; k < j; k++) {
                            delky[klecoveVozikyN[i] / j]++;
                        }
                        j = 100;
                    }
                }

            }

        }

        for (int i = 1; i < delky.length; i++) {
            soucet += delky[i];
        }

        for (int i = 1; i < delky.length; i++) {
            // Share of the peak for each length: ceil(delky[i] × KVmax / (soucet × 1.5)). For
            // example, 6 × 30 / (20 × 1.5) gives 6 entries of length 4. When soucet is 0, the
            // double division gives NaN and the cast yields 0.
            int pocet = (int) Math.ceil((delky[i] * KVmax) / (soucet*1.5));
            // pozice only shifts the bounds, so exactly pocet entries of length i are added.
            for (int j = pozice; j < pocet + pozice; j++) {
                klecoveVozikyP.add((byte) i);
            }
            pozice += pocet;
        }

        // Three extra entries of the maximum length are added after the scaled list.
        byte[] klecoveVozikyA = new byte[klecoveVozikyP.size() + 3];

        for (int i = 0; i < klecoveVozikyP.size(); i++) {
            klecoveVozikyA[i] = klecoveVozikyP.get(i);
        }


        klecoveVozikyA[klecoveVozikyP.size()] = maxDelkaKV;
        klecoveVozikyA[klecoveVozikyP.size() + 1] = maxDelkaKV;
        klecoveVozikyA[klecoveVozikyP.size() + 2] = maxDelkaKV;

        // The per-flight arrays are saved after any prime adjustment above, so a value there can
        // be one higher than the computed need.
        ulozPoctyTechniky(klecoveVozikyA, "AKV");
        ulozPoctyTechniky(klecoveVozikyV, "pocetKVV");
        ulozPoctyTechniky(klecoveVozikyN, "pocetKVN");


    }

    /**
     * Same algorithm as poctyKV, with the PV count, maxDelkaPV and the PV demand peak, writing
     * APV, pocetPVV and pocetPVN.
     */
    private void poctyPV() {
        byte[] paletoveVozikyV = new byte[lety.size()];
        byte[] paletoveVozikyN = new byte[lety.size()];
        int[] delky = new int[maxDelkaPV + 1];
        int soucet = 0, pozice = 0;
        int[] PV = PoptavkaPV();
        int PVmax = PV[1501];

        ArrayList<Byte> paletoveVozikyP = new ArrayList();
        for (int i = 0; i < lety.size(); i++) {

            paletoveVozikyV[i] = (byte) Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPaletovychVoziku() * lety.get(i).getLoadfaktorP() / 100.0);
            paletoveVozikyN[i] = (byte) Math.ceil(kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPaletovychVoziku() * lety.get(i).getLoadfaktorO() / 100.0);

            if (paletoveVozikyV[i] < maxDelkaPV + 1) {
                delky[paletoveVozikyV[i]]++;
            }

            if (paletoveVozikyN[i] < maxDelkaPV + 1) {
                delky[paletoveVozikyN[i]]++;
            }
            if (paletoveVozikyV[i] >= maxDelkaPV + 1) {
                if (jePrvocislo(paletoveVozikyV[i])) {
                    paletoveVozikyV[i]++;
                }
                for (int j = 2; j < 10; j++) {
                    if (paletoveVozikyV[i] % j == 0 && paletoveVozikyV[i] / j < maxDelkaPV + 1) {
                        for (int k = 0; k < j; k++) {
                            delky[paletoveVozikyV[i] / j]++;
                        }
                        j = 100;
                    }
                }
            }
            if (paletoveVozikyN[i] >= maxDelkaPV + 1) {
                if (jePrvocislo(paletoveVozikyN[i])) {
                    paletoveVozikyN[i]++;
                }
                for (int j = 2; j < 10; j++) {
                    if (paletoveVozikyN[i] % j == 0 && paletoveVozikyN[i] / j < maxDelkaPV + 1) {
                        for (int k = 0; k < j; k++) {
                            delky[paletoveVozikyN[i] / j]++;
                        }
                        j = 100;
                    }
                }

            }

        }

        for (int i = 1; i < delky.length; i++) {
            soucet += delky[i];
        }

        for (int i = 1; i < delky.length; i++) {
            int pocet = (int) Math.ceil((delky[i] * PVmax) / (soucet*1.5));
            for (int j = pozice; j < pocet + pozice; j++) {
                paletoveVozikyP.add((byte) i);
            }
            pozice += pocet;
        }

        byte[] paletoveVozikyA = new byte[paletoveVozikyP.size() + 3];

        for (int i = 0; i < paletoveVozikyP.size(); i++) {
            paletoveVozikyA[i] = paletoveVozikyP.get(i);
        }

        paletoveVozikyA[paletoveVozikyP.size()] = maxDelkaPV;
        paletoveVozikyA[paletoveVozikyP.size() + 1] = maxDelkaPV;
        paletoveVozikyA[paletoveVozikyP.size() + 2] = maxDelkaPV;

        ulozPoctyTechniky(paletoveVozikyA, "APV");
        ulozPoctyTechniky(paletoveVozikyV, "pocetPVV");
        ulozPoctyTechniky(paletoveVozikyN, "pocetPVN");

    }
    
        /**
         * Per flight it records the category's PN count, or 0 when both loads are 0. The A list is
         * PNmax + 10 entries, each set to 1.
         */
        private void poctyPN() {
        byte[] pasoveNakladace = new byte[lety.size()];
        int[] PN = PoptavkaPN();
        int PNmax = PN[1501];
        byte[] pasoveNakladaceA = new byte[PNmax + 10];
           for (int i = 0; i < lety.size(); i++) {
            if (lety.get(i).getLoadfaktorO() > 0 || lety.get(i).getLoadfaktorP() > 0) {
                pasoveNakladace[i] = kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetPasovychNakladacu();
            }
        }


        for (int i = 0; i < PNmax + 10; i++) {
            pasoveNakladaceA[i] = 1;
        }


        ulozPoctyTechniky(pasoveNakladaceA, "APN");
        ulozPoctyTechniky(pasoveNakladace, "pocetPN");

    }
        
    /**
     * Same as poctyPN, with the NN count and the NN demand peak, writing ANN and pocetNN.
     */
    private void poctyNN() {
        byte[] nuzkoveNakladace = new byte[lety.size()];
        int[] NN = PoptavkaNN();
        int NNmax = NN[1501];
        byte[] nuzkoveNakladaceA = new byte[NNmax + 10];
           for (int i = 0; i < lety.size(); i++) {
            if (lety.get(i).getLoadfaktorO() > 0 || lety.get(i).getLoadfaktorP() > 0) {
                nuzkoveNakladace[i] = kategorie.get(zjistiKategorii(lety.get(i).getKategorie())).getPocetNuzkovychNakladacu();
            }
        }


        for (int i = 0; i < NNmax + 10; i++) {
            nuzkoveNakladaceA[i] = 1;
        }


        ulozPoctyTechniky(nuzkoveNakladaceA, "ANN");
        ulozPoctyTechniky(nuzkoveNakladace, "pocetNN");

    }

    /**
     * The first line holds the element count, followed by "index,value" lines with 1-based
     * indices, for example "1,4". An IOException is only logged.
     */
    private void ulozPoctyTechniky(byte[] technika, String nazev) {
        try {
            PrintWriter zapisovac = new PrintWriter(new FileWriter("Vystupy/" + nazev + ".txt"));

            zapisovac.println(technika.length);
            for (int i = 0; i < technika.length; i++) {
                zapisovac.println((i + 1) + "," + technika[i]);
            }
            zapisovac.close();
        } catch (IOException ex) {
            Logger.getLogger(Kolize.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * The two files are written in separate try blocks, so a failure on maxKV.txt does not stop
     * maxPV.txt.
     */
    private void ulozMaxPocty(byte m3, byte m4) {
        try {
            PrintWriter zapisovac1 = new PrintWriter(new FileWriter("Vystupy/maxKV.txt"));

            zapisovac1.println(m3);
            zapisovac1.close();
        } catch (IOException ex) {
            Logger.getLogger(Kolize.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            PrintWriter zapisovac2 = new PrintWriter(new FileWriter("Vystupy/maxPV.txt"));

            zapisovac2.println(m4);
            zapisovac2.close();

        } catch (IOException ex) {
            Logger.getLogger(Kolize.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes to Vysledky, not Vystupy. The loop stops before the last slot, so the stored maximum
     * is left out and minutes 0..1500 appear as lines like "10:05;3" for minute 605.
     */
    private void ulozVysledek(int[] obsazenost, String nazev) {
        try {
                PrintWriter zapisovac = new PrintWriter(new FileWriter("Vysledky/" + nazev + ".txt"));
                for (int i = 0; i < obsazenost.length-1; i++) {
                    zapisovac.println(prevodCas(i)+";"+obsazenost[i]);
                }
                zapisovac.close();
            } catch (IOException ex) {
                Logger.getLogger(Kolize.class.getName()).log(Level.SEVERE, null, ex);
            }
        
    }
}
