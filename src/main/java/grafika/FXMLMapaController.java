/*
 * JavaFX controller for a window that loads the airport map and manages the stands kept in
 * Kolize.kolize.stojanky. Map and stand files are loaded by path through Kolize. A single stand
 * can be added from the two text fields, but only at a position below Floyd.floyd.pocitadlo, so
 * the outcome depends on which map was loaded before. The table mirrors the shared stand list: it
 * is either rebuilt by zobrazTabulku or edited in step with the list. The static mapa field
 * exposes the initialized instance and its public labels to code outside the controller.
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

import mirorel.Floyd;
import mirorel.Kolize;
import mirorel.Stojanka;

public class FXMLMapaController implements Initializable {
    
    /**
     * Set in initialize to the instance the FXML loader created, so it is null until this window
     * has been opened.
     */
    public static FXMLMapaController mapa;
    
    @FXML
    private Button zpet;
    @FXML
    private Button hint;
    @FXML
    private TextArea napoveda;
    @FXML
    private Button nahratMapu;
    @FXML
    private Button nahratStojanky;
    @FXML
    private TextField umisteni;
    @FXML
    private Button Pridat;
    @FXML
    private TableView tabulka;
    @FXML
    private Button VymazatVse;
    @FXML
    private Button VymazatPosledni;
    @FXML
    private TextField nazev;
    @FXML
    public Label vysledekNacteniMapy;
    @FXML
    public Label vysledekNacteniStojanek;
    @FXML
    private TextField cestaMapa;
    @FXML
    private TextField cestaStojanky;
    @FXML
    public Label vysledekNacteniTabulka;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        mapa = this;
        
        tabulka.setEditable(true);
        
        //přidání sloupců
        TableColumn<Stojanka, String> sloupec1 = new TableColumn("Umístění");
        // PropertyValueFactory looks for umisteniProperty() or getUmisteni() on Stojanka, so the
        // string must match that property.
        sloupec1.setCellValueFactory(new PropertyValueFactory("umisteni"));
        tabulka.getColumns().add(sloupec1);
        
        TableColumn<Stojanka, String> sloupec2 = new TableColumn("Název");
        sloupec2.setCellValueFactory(new PropertyValueFactory("nazev"));
        tabulka.getColumns().add(sloupec2);
        
        // Shows the stands that Kolize already holds when the window opens.
        zobrazTabulku();
    }
    
    @FXML
    private void nahratMapu(ActionEvent event) {
        String nazevSouboru = cestaMapa.getText();
        // Loading a map does not change the stand list, so the table is not rebuilt. Only the
        // other two result labels are cleared here.
        Kolize.kolize.nactiMapu(nazevSouboru);
        vysledekNacteniStojanek.setText("");
        vysledekNacteniTabulka.setText("");
    }
    
    @FXML
    private void nahratStojanky(ActionEvent event) {
        String nazevSouboru = cestaStojanky.getText();
        // The table is rebuilt after loading, so it matches whatever the load left in stojanky.
        Kolize.kolize.nactiStojanky(nazevSouboru, true);
        zobrazTabulku();
    }
    
    @FXML
    private void Pridat(ActionEvent event) {
        // -1 stands for an empty field or text that is not an integer. It always fails the
        // poloha >= 0 test below, so no stand is added and the message says why.
        int poloha = -1;
        // The position field is empty, so poloha stays -1. That value reaches the inner else
        // below, which sets this same message again.
        if(umisteni.getText().isEmpty()){
            vysledekNacteniTabulka.setText("Lze zadat jen celá čísla do 1000 a obě pole musí být plná !");
            vysledekNacteniStojanek.setText("");
            vysledekNacteniMapy.setText("");
        }
        else try { poloha = Integer.parseInt(umisteni.getText()); } catch (NumberFormatException e) {}
        // The name is read even when the position is invalid, but it is used only after both
        // checks pass.
        String jmeno = nazev.getText();
        // A position that is not a map node (pocitadlo or above) is reported as nonexistent before
        // the range check. The upper limit is therefore the smaller of pocitadlo - 1 and 1000, e.g.
        // pocitadlo 50 allows 0 to 49.
        if(poloha < Floyd.floyd.pocitadlo){
            // The name field must also be non-empty, so a valid position with a blank name gets
            // the same message as a bad number.
            if(poloha >= 0 && poloha <= 1000 && !nazev.getText().isEmpty()){ 
                Stojanka stojanka = new Stojanka(poloha, jmeno);
                // The stand is appended to both the shared list and the table, which keeps them in
                // the same order without a rebuild.
                Kolize.kolize.stojanky.add(stojanka);
                tabulka.getItems().add(stojanka);
                vysledekNacteniTabulka.setText("Stojánka byla načtena !");
                vysledekNacteniStojanek.setText("");
                vysledekNacteniMapy.setText("");
            }
            else {
                vysledekNacteniStojanek.setText("");
                vysledekNacteniTabulka.setText("Lze zadat jen celá čísla do 1000 a obě pole musí být plná !");
                vysledekNacteniMapy.setText("");
            }
        }
        else {
            vysledekNacteniStojanek.setText("");
            vysledekNacteniTabulka.setText("Zadaná poloha neexistuje!");
            vysledekNacteniMapy.setText("");
        }
    }
    
    @FXML
    private void vymazatVse(ActionEvent event) {
        // Clearing the table and the shared list together keeps them equal.
        tabulka.getItems().clear();
        Kolize.kolize.stojanky.clear();
        vysledekNacteniStojanek.setText("");
        vysledekNacteniTabulka.setText("");
        vysledekNacteniMapy.setText("");
    }
    
    @FXML
    private void vymazatPosledni(ActionEvent event) {
        // Removes the last stand by index, if there is one; the table is rebuilt afterwards because
        // its items are a separate list.
        if(!Kolize.kolize.stojanky.isEmpty())
            Kolize.kolize.stojanky.remove(Kolize.kolize.stojanky.size()-1);
        vysledekNacteniStojanek.setText("");
        vysledekNacteniTabulka.setText("");
        vysledekNacteniMapy.setText("");
        // Rebuilds the table last, after the removal, so it shows the shortened list.
        zobrazTabulku();
    }
    
    
    /**
     * Replaces the table's items with every stand from the shared list, in order.
     */
    private void zobrazTabulku(){
        tabulka.getItems().clear();
        for(int i = 0; i < Kolize.kolize.stojanky.size(); i++) tabulka.getItems().add(Kolize.kolize.stojanky.get(i));
    }
    
    @FXML
    private void zpet(ActionEvent event) {
        // Closes only this window; the stands and the map stay loaded in Kolize and Floyd.
        Stage stage = (Stage) zpet.getScene().getWindow();
        stage.close();   
    }
    
    @FXML
    private void zmiz(MouseEvent event) {
        // Hides the help area on the mouse event bound in the FXML; zobraz shows it again.
        napoveda.setVisible(false);
    }
    
    @FXML
    private void zobraz(MouseEvent event) {
        napoveda.setVisible(true); 
    }
    
}
