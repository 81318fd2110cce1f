/*
 * JavaFX controller for a window that edits the flight list shared through Kolize.kolize.lety.
 * initialize builds the table columns and copies the current flights into the table. The buttons
 * change lety in four ways: loading a file, adding one flight typed into the text fields, removing
 * the last flight, or clearing all. After each change, either zobrazTabulku rebuilds the table
 * from lety or the table is edited in step with it. The static rad field and the public labels
 * make this instance reachable from outside the controller once the FXML has been loaded.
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

import mirorel.Kolize;
import mirorel.Let;

public class FXMLLetovyRadController implements Initializable {
    
    /**
     * Holds the instance most recently initialized by the FXML loader, so it is null until this
     * window has been loaded once.
     */
    public static FXMLLetovyRadController rad; 
    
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
    @FXML
    public Label vysledekNacteni;
    @FXML
    public Label vysledekNacteni2;
    
    @FXML
    private TableView tabulka;
        
    
    @FXML
    private TextField PridatPrilet;
    @FXML
    private TextField PridatKategorii;
    @FXML
    private TextField PridatTerminal;
    @FXML
    private TextField PridatStojanku;
    @FXML
    private Button Pridat;
    @FXML
    private Button VymazatVse;
    @FXML
    private Button VymazatPosledni;
    @FXML
    private TextField PridatLoadFaktorP;
    @FXML
    private TextField PridatLoadFaktorO;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        rad = this;
        
        tabulka.setEditable(true);
        
        //přidání sloupců
        TableColumn<Let, String> sloupec1 = new TableColumn("Začátek odbavení");
        // The string must match a property of Let: PropertyValueFactory looks for
        // zacatekodbaveniProperty() or getZacatekodbaveni(), and the cell stays empty if neither
        // exists.
        sloupec1.setCellValueFactory(new PropertyValueFactory("zacatekodbaveni"));
        tabulka.getColumns().add(sloupec1);
        
        TableColumn<Let, String> sloupec2 = new TableColumn("Kategorie");
        sloupec2.setCellValueFactory(new PropertyValueFactory("kategorie"));
        tabulka.getColumns().add(sloupec2);
        
        TableColumn<Let, String> sloupec3 = new TableColumn("Terminál");
        sloupec3.setCellValueFactory(new PropertyValueFactory("terminal"));
        tabulka.getColumns().add(sloupec3);
        
        TableColumn<Let, String> sloupec4 = new TableColumn("Stojánka");
        sloupec4.setCellValueFactory(new PropertyValueFactory("stojanka"));
        tabulka.getColumns().add(sloupec4);
        
        TableColumn<Let, String> sloupec5 = new TableColumn("Load faktor P");
        sloupec5.setCellValueFactory(new PropertyValueFactory("loadfaktorP"));
        tabulka.getColumns().add(sloupec5);
        
        TableColumn<Let, String> sloupec6 = new TableColumn("Load faktor O");
        sloupec6.setCellValueFactory(new PropertyValueFactory("loadfaktorO"));
        tabulka.getColumns().add(sloupec6);
        
        // Fills the table with the flights Kolize already holds when the window opens.
        zobrazTabulku();
    }
    
    /**
     * Clears the table's items and copies every flight from the shared list in order. This must
     * run after any change to lety that was not mirrored in the table by hand.
     */
    private void zobrazTabulku(){
        tabulka.getItems().clear();
        for(int i = 0; i < Kolize.kolize.lety.size(); i++) tabulka.getItems().add(Kolize.kolize.lety.get(i));
    }
    
    @FXML
    private void nahrat(ActionEvent event) {    
        String nazevSouboru = cesta.getText();
        // The table is rebuilt after loading, so it shows whatever the load changed in lety.
        Kolize.kolize.nactiLety(nazevSouboru, true);
        zobrazTabulku();
    }
    
    @FXML
    private void Pridat(ActionEvent event) {
        // Sets the error text first: if any parseInt below throws NumberFormatException, the
        // handler stops and this message stays shown. Every successful path overwrites it.
        vysledekNacteni2.setText("Lze zadat jen celá čísla !!!");
        vysledekNacteni.setText("");
        // Integer.parseInt rejects an empty field or a non-integer, for example "12a" or "", which
        // ends the handler at this point.
        int prilet = Integer.parseInt(PridatPrilet.getText());
        String kategorie = PridatKategorii.getText();
        int terminal = Integer.parseInt(PridatTerminal.getText());
        String stojanka = PridatStojanku.getText();
        int loadFaktorP = Integer.parseInt(PridatLoadFaktorP.getText());
        int loadFaktorO = Integer.parseInt(PridatLoadFaktorO.getText());
        // Accepted ranges are prilet 0 to 1440, terminal 1 to 4, a stand known to zjistiStojanku
        // (not -1), and both load factors 0 to 100. These bounds keep the byte cast of the terminal
        // below lossless.
        if(   prilet >= 0 && prilet < 1441 && terminal > 0 && terminal <= 4 && Kolize.kolize.zjistiStojanku(stojanka) != -1 && loadFaktorP > -1 && loadFaktorP < 101 && loadFaktorO > -1 && loadFaktorO < 101) {
            Let let = new Let(prilet, kategorie, (byte) terminal, stojanka, loadFaktorP, loadFaktorO);
            // The two checks take no arguments and work on Kolize's state, so the flight is added
            // first for them to see it, then removed again if either check fails.
            Kolize.kolize.lety.add(let);
            if(!Kolize.kolize.kontrolaKategorii() || !Kolize.kolize.kontrolaLetu()){
                vysledekNacteni.setText("");
                vysledekNacteni2.setText("Zadaná kategorie neexistuje!");              
                Kolize.kolize.lety.remove(let);              
            }
            else {
                // Only an accepted flight reaches the table. Appending it here keeps the table in
                // the same order as lety, which also appended it at the end.
                tabulka.getItems().add(let);
                vysledekNacteni.setText("");
                vysledekNacteni2.setText("Let byl načten !");
            } 
        }
        else vysledekNacteni2.setText("Nelze načíst tuto hodnotu !");
    }
    
    @FXML
    private void vymazatVse(ActionEvent event) {    
        // The table and the shared list are cleared together, so they stay equal without a
        // rebuild.
        tabulka.getItems().clear();
        Kolize.kolize.lety.clear();
        vysledekNacteni.setText("");
        vysledekNacteni2.setText("");
    }
    
    @FXML
    private void vymazatPosledni(ActionEvent event) {    
        // The table's items are a separate list, so it is rebuilt after removing the last flight;
        // an empty list is left alone.
        if(!Kolize.kolize.lety.isEmpty())
            Kolize.kolize.lety.remove(Kolize.kolize.lety.size() - 1);
        zobrazTabulku();
        vysledekNacteni.setText("");
        vysledekNacteni2.setText("");
    }
    
    @FXML
    private void zmiz(MouseEvent event) {
        // Hides the help area on the mouse event bound in the FXML; zobraz below shows it again.
        napoveda.setVisible(false);
    }
    
    @FXML
    private void zobraz(MouseEvent event) {
        napoveda.setVisible(true); 
    }
    
    @FXML
    private void zpet(ActionEvent event) {
        // Closes only this window's stage; the flights stay in Kolize.kolize.lety for the rest of
        // the program.
        Stage stage = (Stage) zpet.getScene().getWindow();
        stage.close();   
    }
}
