/*
 * Holds the fixed parameters of one aircraft category: how many of each of four kinds of ground
 * vehicle it is assigned, start offsets and durations of four unloading and loading phases, and
 * two further times. All fields are final and set only by the constructor, so an instance never
 * changes after creation and the getters just return stored values. Vysledky adds the start
 * offsets to a flight's own start of handling and the lengths after them, so phases are measured
 * relative to each flight rather than as clock times.
 */
package mirorel;

public class Kategorie {
    private final String nazev;     //název kategorie letadla

    /**
     * Counts are held as byte, so each must lie from -128 to 127; wider values have to be cast by
     * the caller, and anything above 127 wraps to a negative number.
     */
    private final byte pocetKlecovychVoziku;    //počet klecových vozíků přiřazený dané kategorii letadla
    private final byte pocetPaletovychVoziku;   //počet paletových vozíků přiřazený dané kategorii letadla
    private final byte pocetPasovychNakladacu;  //počet pásových nakladačů přiřazený dané kategorii letadla
    private final byte pocetNuzkovychNakladacu; //počet nůžkových nakladačů přiřazený dané kategorii letadla

    /**
     * Start offsets are int while each matching length is byte, so a phase can begin late in the
     * handling but last at most 127 units; for instance a start of 10 and a length of 20 put the
     * phase end at the flight's start plus 30.
     */
    private final int zacatekVolneVykladky;   //začátek volné vykládky
    private final byte delkaVolneVykladky;   //délka volné vykládky
    private final int zacatekKontejnerVykladky;   //začátek kontejnerové vykládky
    private final byte delkaKontejnerVykladky;   //délka kontejnerové vykládky
    private final int zacatekVolneNakladky;   //začátek volné nakládky
    private final byte delkaVolneNakladky;   //délka volné nakládky
    private final int zacatekKontejnerNakladky;   //začátek kontejnerové nakládky
    private final byte delkaKontejnerNakladky;   //délka kontejnerové nakládky

    private final int pruletovyCas; //průletový čas letadla
    private final int zacatekOdbaveni;  //začátek odbavení letadla

    /**
     * Arguments come in the same order as the fields are declared, so code building a category
     * from a file row must keep that column order; no value is checked or limited here.
     */
    public Kategorie(String nazev, byte pocetKlecovychVoziku, byte pocetPaletovychVoziku, byte pocetPasovychNakladacu, byte pocetNuzkovychNakladacu, int zacatekVolneVykladky, byte delkaVolneVykladky, int zacatekKontejnerVykladky, byte delkaKontejnerVykladky, int zacatekVolneNakladky, byte delkaVolneNakladky, int zacatekKontejnerNakladky, byte delkaKontejnerNakladky, int pruletovyCas, int zacatekOdbaveni) {
        this.nazev = nazev;
        this.pocetKlecovychVoziku = pocetKlecovychVoziku;
        this.pocetPaletovychVoziku = pocetPaletovychVoziku;
        this.pocetPasovychNakladacu = pocetPasovychNakladacu;
        this.pocetNuzkovychNakladacu = pocetNuzkovychNakladacu;
        this.zacatekVolneVykladky = zacatekVolneVykladky;
        this.delkaVolneVykladky = delkaVolneVykladky;
        this.zacatekKontejnerVykladky = zacatekKontejnerVykladky;
        this.delkaKontejnerVykladky = delkaKontejnerVykladky;
        this.zacatekVolneNakladky = zacatekVolneNakladky;
        this.delkaVolneNakladky = delkaVolneNakladky;
        this.zacatekKontejnerNakladky = zacatekKontejnerNakladky;
        this.delkaKontejnerNakladky = delkaKontejnerNakladky;
        this.pruletovyCas = pruletovyCas;
        this.zacatekOdbaveni = zacatekOdbaveni;
    }

    public String getNazev() {
        return nazev;
    }

    public byte getPocetKlecovychVoziku() {
        return pocetKlecovychVoziku;
    }

    public byte getPocetPaletovychVoziku() {
        return pocetPaletovychVoziku;
    }

    public byte getPocetPasovychNakladacu() {
        return pocetPasovychNakladacu;
    }

    public byte getPocetNuzkovychNakladacu() {
        return pocetNuzkovychNakladacu;
    }

    public int getZacatekVolneVykladky() {
        return zacatekVolneVykladky;
    }

    public byte getDelkaVolneVykladky() {
        return delkaVolneVykladky;
    }

    public int getZacatekKontejnerVykladky() {
        return zacatekKontejnerVykladky;
    }

    public byte getDelkaKontejnerVykladky() {
        return delkaKontejnerVykladky;
    }

    public int getZacatekVolneNakladky() {
        return zacatekVolneNakladky;
    }

    public byte getDelkaVolneNakladky() {
        return delkaVolneNakladky;
    }

    public int getZacatekKontejnerNakladky() {
        return zacatekKontejnerNakladky;
    }

    public byte getDelkaKontejnerNakladky() {
        return delkaKontejnerNakladky;
    }

    public int getPruletovyCas() {
        return pruletovyCas;
    }

    public int getZacatekOdbaveni() {
        return zacatekOdbaveni;
    }
}
