/*
 * Records one assignment of a ground vehicle to a flight, built by Vysledky from a single result
 * line: vehicle ID and capacity, flight, activity, terminal, stand, and start and end times. The
 * times arrive already formatted as strings by Kolize's prevodCas, so no arithmetic is done on
 * them here, and the flight number is the zero-based index into Kolize's flight list.
 */
package mirorel;

public class Obsluha {
    private final int IDtechniky;
    private final byte kapacita;
    private final int cisloLetu;
    private final String cinnost;
    private final byte terminal;
    private final String stojanka;
    private final String zacatek;
    private final String konec;

    public Obsluha(int IDtechniky, byte kapacita, int cisloLetu, String cinnost, byte terminal, String stojanka, String zacatek, String konec) {
        this.IDtechniky = IDtechniky;
        this.kapacita = kapacita;
        this.cisloLetu = cisloLetu;
        this.cinnost = cinnost;
        this.terminal = terminal;
        this.stojanka = stojanka;
        this.zacatek = zacatek;
        this.konec = konec;
    }

    public int getIDtechniky() {
        return IDtechniky;
    }

    public byte getKapacita() {
        return kapacita;
    }

    public int getCisloLetu() {
        return cisloLetu;
    }

    public String getZacatek() {
        return zacatek;
    }

    public String getKonec() {
        return konec;
    }

    public String getCinnost() {
        return cinnost;
    }

    public String getStojanka() {
        return stojanka;
    }

    public byte getTerminal() {
        return terminal;
    }
}
