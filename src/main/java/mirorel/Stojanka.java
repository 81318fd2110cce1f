/*
 * Pairs a stand's name with an integer position; both are fixed at construction and only read
 * back.
 */
package mirorel;

public class Stojanka {
    private final int umisteni;
    private final String nazev;

    public Stojanka(int umisteni, String nazev) {
        this.umisteni = umisteni;
        this.nazev = nazev;
    }

    public int getUmisteni() {
        return umisteni;
    }

    public String getNazev() {
        return nazev;
    }
}
