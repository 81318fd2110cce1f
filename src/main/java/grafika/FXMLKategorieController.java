/*
 * Manages the category list held in `Kolize.kolize.kategorie` through a table and a form.
 * `initialize` stores the controller in a static field, builds grouped columns bound by property
 * name to `Kategorie`, and fills the table from the list. Handlers load categories from a path,
 * add one category from the form after range and duplicate checks, clear the list or remove its
 * last entry, toggle a hint area and close the window. Every change is made on the shared list
 * first, then mirrored in the table.
 */
package grafika;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mirorel.Kategorie;
import mirorel.Kolize;

public class FXMLKategorieController implements Initializable 
{  
    /**
     * Overwritten by each `initialize` call, so it refers to the most recently loaded instance of
     * this controller.
     */
    public static FXMLKategorieController kategorie;
    
    @FXML
    private TextField cesta;
    @FXML
    private Button nahrat;
    @FXML
    private Button zpet;
    @FXML
    private Button hint;
    @FXML
    private TextArea napoveda;
    /**
     * Status labels for loading and adding; `Pridat` writes its result messages into
     * `vysledekNacteni2` and blanks `vysledekNacteni`.
     */
    @FXML
    public Label vysledekNacteni, vysledekNacteni2;
    @FXML
    private TableView tabulka;
    @FXML
    private Button Pridat;
    //atributy pro přidání nové kategorie
    @FXML
    private  TextField pridatNazev, pridatKV, pridatPV, pridatPN, pridatNN, pridatDelkaVV, pridatZacatekVV,
            pridatZacatekKV, pridatDelkaKV, pridatZacatekVN, pridatDelkaVN, pridatZacatekKN, pridatDelkaKN, 
                pridatPruletCas, pridatZacatekOdbaveni;
    @FXML
    private Button VymazatVse, VymazatPosledni;
    
    @FXML
    public void initialize(URL url, ResourceBundle rb) 
    {
        kategorie = this;
        tabulka.setEditable(true);
        
        // `PropertyValueFactory` reads the `Kategorie` property or getter named by the string, so
        // each name must match a member of `Kategorie`.
        TableColumn<Kategorie, String> sloupec1 = new TableColumn("Název");
        sloupec1.setCellValueFactory(
            new PropertyValueFactory<>("nazev"));
        tabulka.getColumns().add(sloupec1); 
        
        TableColumn<Kategorie, String> pocet = new TableColumn("Počet techniky");
        // Group header columns are given an empty property name; the values come from the nested
        // columns added beneath them.
        pocet.setCellValueFactory(new PropertyValueFactory<>(""));
        TableColumn<Kategorie, String> sloupec3 = new TableColumn("Klecové v.");
        sloupec3.setCellValueFactory(new PropertyValueFactory<>("pocetKlecovychVoziku"));
        TableColumn<Kategorie, String> sloupec4 = new TableColumn("Paletové v.");
        sloupec4.setCellValueFactory(new PropertyValueFactory<>("pocetPaletovychVoziku"));
        TableColumn<Kategorie, String> sloupec5 = new TableColumn("Pásové n.");
        sloupec5.setCellValueFactory(new PropertyValueFactory<>("pocetPasovychNakladacu"));
        TableColumn<Kategorie, String> sloupec6 = new TableColumn("Nůžkové n.");
        sloupec6.setCellValueFactory(new PropertyValueFactory<>("pocetNuzkovychNakladacu"));
        pocet.getColumns().addAll(sloupec3,sloupec4,sloupec5,sloupec6);
        tabulka.getColumns().add(pocet);
        
        
        TableColumn<Kategorie, String> vykladka = new TableColumn("Časy začátku vykládky a délky vykládky");
        vykladka.setCellValueFactory(new PropertyValueFactory<>(""));
        
        TableColumn<Kategorie, String> sloupec7 = new TableColumn("Začátek V");
        sloupec7.setCellValueFactory(new PropertyValueFactory<>("zacatekVolneVykladky"));
        TableColumn<Kategorie, String> sloupec8 = new TableColumn("Délka V");
        sloupec8.setCellValueFactory(new PropertyValueFactory<>("delkaVolneVykladky"));
        TableColumn<Kategorie, String> sloupec9 = new TableColumn("Začátek K");
        sloupec9.setCellValueFactory(new PropertyValueFactory<>("zacatekKontejnerVykladky"));
        TableColumn<Kategorie, String> sloupec10 = new TableColumn("Délka K");
        sloupec10.setCellValueFactory(new PropertyValueFactory<>("delkaKontejnerVykladky"));
        vykladka.getColumns().addAll(sloupec7,sloupec8,sloupec9,sloupec10);
        tabulka.getColumns().add(vykladka);
        
        TableColumn<Kategorie, String> nakladka = new TableColumn("Časy začátku nakládky a délky nakládky");
        nakladka.setCellValueFactory(new PropertyValueFactory<>(""));
        
        TableColumn<Kategorie, String> sloupec11 = new TableColumn("Začatek V");
        sloupec11.setCellValueFactory(new PropertyValueFactory<>("zacatekVolneNakladky"));
        TableColumn<Kategorie, String> sloupec12 = new TableColumn("Délka V");
        sloupec12.setCellValueFactory(new PropertyValueFactory<>("delkaVolneNakladky"));
        TableColumn<Kategorie, String> sloupec13 = new TableColumn("Začátek K");
        sloupec13.setCellValueFactory(new PropertyValueFactory<>("zacatekKontejnerNakladky"));
        TableColumn<Kategorie, String> sloupec14 = new TableColumn("Délka K");
        sloupec14.setCellValueFactory(new PropertyValueFactory<>("delkaKontejnerNakladky"));
        nakladka.getColumns().addAll(sloupec11,sloupec12,sloupec13,sloupec14);
        tabulka.getColumns().add(nakladka);
        
        TableColumn<Kategorie, String> casy = new TableColumn("Časy");
        casy.setCellValueFactory(new PropertyValueFactory<>(""));
        TableColumn<Kategorie, String> sloupec15 = new TableColumn("Průletový č.");
        sloupec15.setCellValueFactory(new PropertyValueFactory<>("pruletovyCas"));
        TableColumn<Kategorie, String> sloupec16 = new TableColumn("Začátek odb.");
        sloupec16.setCellValueFactory(new PropertyValueFactory<>("zacatekOdbaveni"));
        casy.getColumns().addAll(sloupec15,sloupec16);
        tabulka.getColumns().add(casy);
        
        // Shows whatever categories the shared list already holds when the view opens.
        zobrazTabulku();
    }    
    
     //metoda pro znovunaplnění tabulky aktuálními kategoriemi
    private void zobrazTabulku()
    { 
        // The table is rebuilt from the list rather than patched, so after a load or removal its
        // rows follow the list order.
        tabulka.getItems().clear();
        for (int i=0; i < Kolize.kolize.kategorie.size(); i++)
        tabulka.getItems().add(Kolize.kolize.kategorie.get(i));
    }

    @FXML
    private void nahrat(ActionEvent event) 
    {
       // The path text is passed as typed, together with the flag `true`; the table is then
       // reloaded so any entries the loader added appear.
       String cestaText = cesta.getText();
       Kolize.kolize.nactiKategorie(cestaText, true);
       zobrazTabulku();
    }
    
     @FXML
    private void Pridat(ActionEvent event) 
    {  
        // This message is set before parsing, so if any field is not an integer, `parseInt`
        // throws, the method stops, and this text is left on screen.
        vysledekNacteni2.setText("Lze zadat jen celá čísla !!!");
        vysledekNacteni.setText("");
        
        String nazev = pridatNazev.getText();
        int KV = Integer.parseInt(pridatKV.getText());
        int PV = Integer.parseInt(pridatPV.getText());
        int PN = Integer.parseInt(pridatPN.getText());
        int NN = Integer.parseInt(pridatNN.getText());
        int ZVV = Integer.parseInt(pridatZacatekVV.getText());
        int DVV = Integer.parseInt(pridatDelkaVV.getText());
        int ZKV = Integer.parseInt(pridatZacatekKV.getText());
        int DKV = Integer.parseInt(pridatDelkaKV.getText());
        int ZVN = Integer.parseInt(pridatZacatekVN.getText());
        int DVN = Integer.parseInt(pridatDelkaVN.getText());
        int ZKN = Integer.parseInt(pridatZacatekKN.getText());
        int DKN = Integer.parseInt(pridatDelkaKN.getText());
        int pruletCas = Integer.parseInt(pridatPruletCas.getText());
        int zacatekOdbaveni = Integer.parseInt(pridatZacatekOdbaveni.getText());
        
        // Counts must be 0–100, start times 0–300, durations 0–120, `pruletCas` 0–300 and
        // `zacatekOdbaveni` 0–240. The check runs before the byte casts below, keeping cast values
        // within byte range: 120 stays 120, whereas an unchecked 200 would become -56.
        if (KV >= 0 && KV <101 && PV >= 0 && PV <101 && PN >= 0 && PN <101 && NN >= 0 && NN <101 &&
            ZVV >= 0 && ZVV <301 && DVV >= 0 && DVV <121 && ZKV >= 0 && ZKV <301 && DKV >= 0 && DKV <121 &&
            ZVN >= 0 && ZVN <301 && DVN >= 0 && DVN <121 && ZKN >= 0 && ZKN <301 && DKN >= 0 && DKN <121 &&
            pruletCas >= 0 && pruletCas <301 && zacatekOdbaveni >= 0 && zacatekOdbaveni <241)
        {
            Kategorie kategorie = new Kategorie(nazev, (byte)KV, (byte)PV, (byte)PN, (byte)NN, ZVV, (byte)DVV, 
            ZKV, (byte)DKV, ZVN, (byte)DVN, ZKN, (byte)DKN, pruletCas, zacatekOdbaveni);
            // The candidate is appended first because `kontrolaKategorii` checks the whole list
            // with the new entry included.
            Kolize.kolize.kategorie.add(kategorie);
        
            if( Kolize.kolize.kontrolaKategorii())
            { 
                tabulka.getItems().add(kategorie);
                vysledekNacteni.setText("");
                vysledekNacteni2.setText("Kategorie byla načtena !");
        
            }   
            else
            {
                vysledekNacteni.setText("");
                vysledekNacteni2.setText("Zadaná kategorie již existuje !");
                // On a failed check the candidate is removed from the list; it was never added to
                // the table, so the two stay in step.
                Kolize.kolize.kategorie.remove(kategorie); 
            }
        }
        else vysledekNacteni2.setText("Nelze načíst tyto hodnoty !");
    }

    @FXML
    private void vymazatVse(ActionEvent event) 
    {
       tabulka.getItems().clear();
       // Both the table and the shared list are cleared, keeping them consistent without a
       // rebuild.
       Kolize.kolize.kategorie.clear();
       vysledekNacteni.setText(""); vysledekNacteni2.setText("");
    }

    @FXML
    private void vymazatPosledni(ActionEvent event) 
    {
        // The guard avoids calling `remove(-1)` on an empty list; the table is rebuilt afterwards
        // in either case.
        if (!Kolize.kolize.kategorie.isEmpty())
            Kolize.kolize.kategorie.remove(Kolize.kolize.kategorie.size()-1);
        zobrazTabulku();
        vysledekNacteni.setText(""); vysledekNacteni2.setText("");  
    } 
    
    @FXML
    private void zmiz(MouseEvent event) 
    {
        // Mouse handler that hides the hint area.
        napoveda.setVisible(false); 
    }

    @FXML
    private void zobraz(MouseEvent event) 
    {
        // Mouse handler that shows the hint area.
        napoveda.setVisible(true);  
    }

    @FXML
    private void zpet(ActionEvent event) 
    {
       // Closes the stage that hosts this view, found through the back button's scene.
       Stage stage = (Stage)zpet.getScene().getWindow();
       stage.close(); 
    }
}
