/*
 * Stores one flight: its start of handling, category name, terminal, stand and two load factors,
 * all fixed at construction. The category is kept only as a name, which Vysledky turns into a
 * Kategorie through Kolize's zjistiKategorii before adding that category's offsets to the start of
 * handling.
 */
package mirorel;

public class Let {
    private final int zacatekodbaveni;  //začátek odbavení letadla
    private final String kategorie; //kategorie letadla
    private final byte terminal;    //terminál
    private final String stojanka;  //odbavovací stojánka
    /**
     * Vysledky tests each factor for exactly zero to choose a time computed from the category over
     * Kolize's own start or end.
     */
    private final double loadfaktorP;    //loadfaktor příletu
    private final double loadfaktorO;    //loadfaktor odletu

    public Let(int zacatekodbaveni, String kategorie, byte terminal, String stojanka, double loadfaktorP, double loadfaktorO) {
        this.zacatekodbaveni = zacatekodbaveni;
        this.kategorie = kategorie;
        this.terminal = terminal;
        this.stojanka = stojanka;
        this.loadfaktorP = loadfaktorP;
        this.loadfaktorO = loadfaktorO;
    }

    public int getZacatekodbaveni() {
        return zacatekodbaveni;
    }

    public String getKategorie() {
        return kategorie;
    }

    public byte getTerminal() {
        return terminal;
    }

    public String getStojanka() {
        return stojanka;
    }

    public double getLoadfaktorP() {
        return loadfaktorP;
    }

    public double getLoadfaktorO() {
        return loadfaktorO;
    }
}
