/*
 * Manages a list of Tridirna entries kept in Kolize.kolize.tridirny and shows it in a four-column
 * table. Entries come either from a file path handed to nactiTridirny or from the manual form, and
 * the same list can be emptied or trimmed from the end. The table is a view of that shared list:
 * after loading or deleting it is rebuilt from the list, while a manual add appends to both.
 * initialize also publishes the instance in a static field and fills the terminal choices 1 to 4.
 */
package grafika;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mirorel.Kolize;
import mirorel.Tridirna;

public class FXMLTridirnyController implements Initializable {
    
    /**
     * Set only in initialize, so it is null until this view's FXML has loaded.
     */
    public static FXMLTridirnyController tridirny;//pro možnost pracovat s tímto kontrolerem v jiném kontroleru
    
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
    private ComboBox pridatTerminal;
    @FXML
    private TextField pridatUmisteni;
    @FXML
    private Button Pridat;
    @FXML 
    private TableView tabulka;
    @FXML
    private Button VymazatVse;
    
    @FXML
    private Button VymazatPosledni;
    
    @FXML
    private CheckBox vykladka;
    @FXML
    private CheckBox nakladka;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        tridirny = this;
        ObservableList<Integer> moznosti = FXCollections.observableArrayList(1,2,3,4);
        pridatTerminal.setItems(moznosti);    
        pridatTerminal.getSelectionModel().selectFirst();
        tabulka.setEditable(true);
        
        TableColumn<Tridirna, String> sloupec1 = new TableColumn<>("Terminál");//sloupce
        // PropertyValueFactory looks up each named property on Tridirna by its property or getter
        // name, so renaming a field there needs a matching change here.
        sloupec1.setCellValueFactory(new PropertyValueFactory<>("terminal"));
        tabulka.getColumns().add(sloupec1);
        
        TableColumn<Tridirna, String> sloupec2 = new TableColumn<>("Umístění");
        sloupec2.setCellValueFactory(new PropertyValueFactory<>("umisteni"));
        tabulka.getColumns().add(sloupec2);
        
        TableColumn<Tridirna, String> sloupec3 = new TableColumn<>("Vykládka");
        sloupec3.setCellValueFactory(new PropertyValueFactory<>("vykladka"));
        tabulka.getColumns().add(sloupec3);
        
        TableColumn<Tridirna, String> sloupec4 = new TableColumn<>("Nakládka");
        sloupec4.setCellValueFactory(new PropertyValueFactory<>("nakladka"));
        tabulka.getColumns().add(sloupec4);
        
        zobrazTabulku();
    }    
    
  
    @FXML
    private void nahrat(ActionEvent event) {
        String cestaText = cesta.getText();
        // The table is refreshed only after the load returns, so it shows whatever nactiTridirny
        // left in the shared list.
        Kolize.kolize.nactiTridirny(cestaText, true);
        zobrazTabulku();    //aktualizace
    }

    @FXML
    private void Pridat(ActionEvent event) {
        // The integer-only warning is shown before parsing. If parseInt throws on non-numeric
        // text, the handler stops and this warning stays visible.
        vysledekNacteni2.setText("Lze zadat jen celá čísla !!!");
        vysledekNacteni.setText("");
        // Empty input leaves -1, which fails the range check below.
        int poloha = -1;
        if(!pridatUmisteni.getText().isEmpty())
            poloha = Integer.parseInt(pridatUmisteni.getText());
        int terminal = (int) pridatTerminal.getValue();
        
        byte v = 0, n = 0;
        if(vykladka.isSelected())
            v = 1;
        if(nakladka.isSelected())
            n = 1;
        // Only 0..127 is accepted, so the value fits the signed byte the Tridirna constructor
        // takes without wrapping.
        if(poloha < 0 || poloha >= 128){
            vysledekNacteni2.setText("Nelze načíst tuto hodnotu !");

        }
        else{
            Tridirna tridirna = new Tridirna((byte) terminal, (byte) poloha, v, n);//pridani do listu trid
            Kolize.kolize.tridirny.add(tridirna);

            // The entry is appended to both the list and the table, so they stay in the same order
            // without a full rebuild.
            tabulka.getItems().add(tridirna);//pridani do tabulky

            vysledekNacteni.setText("");
            vysledekNacteni2.setText("Třídírna byla načtena !");
        }
    }
    /**
     * Copies the shared list into the table in order. It must run after any change made to the
     * list alone.
     */
    private void zobrazTabulku(){
        tabulka.getItems().clear();
        for(int i = 0; i < Kolize.kolize.tridirny.size(); i++){
            tabulka.getItems().add(Kolize.kolize.tridirny.get(i));
        }
        
    }

    @FXML
    private void vymazatVse(ActionEvent event) {
        tabulka.getItems().clear();
        Kolize.kolize.tridirny.clear();
        vysledekNacteni.setText("");
        vysledekNacteni2.setText("");
    }

    @FXML
    private void vymazatPosledni(ActionEvent event) {
        // On an empty list nothing is removed, and the table is still rebuilt.
        if(!Kolize.kolize.tridirny.isEmpty())
            Kolize.kolize.tridirny.remove(Kolize.kolize.tridirny.size()-1);
        zobrazTabulku();
        vysledekNacteni.setText("");
        vysledekNacteni2.setText("");
    }

    @FXML
    private void zmiz(MouseEvent event) {
        napoveda.setVisible(false);
    }

    @FXML
    private void zobraz(MouseEvent event) {
        napoveda.setVisible(true);
    }
    
    @FXML
    private void zpet(ActionEvent event) {
        Stage stage = (Stage) zpet.getScene().getWindow();
        stage.close();
    }

}
