/*
 * Holds four byte values for one sorting hall: its terminal, its position, and values for
 * unloading and loading, each fixed at construction and limited to -128..127.
 */
package mirorel;

public class Tridirna {
    private final byte terminal;
    private final byte umisteni;
    private final byte vykladka;
    private final byte nakladka;

    public Tridirna(byte terminal, byte umisteni, byte vykladka, byte nakladka) {
        this.terminal = terminal;
        this.umisteni = umisteni;
        this.vykladka = vykladka;
        this.nakladka = nakladka;
    }

    public byte getTerminal() {
        return terminal;
    }

    public byte getUmisteni() {
        return umisteni;
    }

    public byte getVykladka() {
        return vykladka;
    }

    public byte getNakladka() {
        return nakladka;
    }
}
