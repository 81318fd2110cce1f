/*
 * JavaFX controller for a results window built on Vysledky.vysledky. It shows one of four Obsluha
 * lists (OKV, OPV, OPN, ONN) in a single table, chosen by four buttons. initialize fills the
 * summary labels from count files under Vystupy and from the delkyKV and delkyPV arrays. Each
 * button sets token, highlights itself, and calls its zobraz method with 0, which shows the whole
 * list and rebuilds the combobox of distinct vehicle IDs. Choosing an ID then calls the same
 * zobraz method with that ID, so a button must be pressed before the filter has anything to work
 * on.
 */
package grafika;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Scanner;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import mirorel.Obsluha;
import mirorel.Vysledky;

public class FXMLPlanController implements Initializable {
    
    @FXML
    private Label label;
    @FXML
    private TableView tabulka;
    
    @FXML
    private Button zpet;
    @FXML
    private Button klecoveVozikyB;
    @FXML
    private Button pasoveNakladaceB;
    @FXML
    private Button nuzkoveNakladaceB;
    @FXML
    private Button paletoveVozikyB;
    
    @FXML
    private ComboBox filtr;
    @FXML
    private Label optimumKV;
    @FXML
    private Label optimumPV;
    @FXML
    private Label optimumPN;
    @FXML
    private Label optimumNN;
    @FXML
    private Label optimumKVS1;
    @FXML
    private Label optimumPVS1;
    @FXML
    private Label optimumKVS2;
    @FXML
    private Label optimumKVS3;
    @FXML
    private Label optimumKVS4;
    @FXML
    private Label optimumKVS5;
    @FXML
    private Label optimumKVS6;
    @FXML
    private Label optimumPVS2;
    @FXML
    private Label optimumPVS3;
    @FXML
    private Label optimumPVS4;
    @FXML
    private Label optimumPVS5;
    @FXML
    private Label optimumPVS6;
    
    /**
     * Distinct vehicle IDs offered by the filter combobox. After the first setItems,
     * filtr.getItems() is this same list, so the clear in each zobraz method, done when a whole
     * list is shown, empties it too.
     */
    ObservableList<Integer> moznosti = FXCollections.observableArrayList();
    
    /**
     * Records which list is shown: 1 OKV, 2 OPV, 3 OPN and 4 ONN. It stays 0 until a button is
     * pressed, and then the filter handler matches no case.
     */
    int token;
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        // The table starts empty and is filled only when one of the four buttons is pressed.
        tabulka.getItems().clear();
        tabulka.setEditable(true);
        
        //přidání sloupců
        TableColumn<Obsluha, String> sloupec1 = new TableColumn("ID vozidla");
        // PropertyValueFactory resolves "IDtechniky" to getIDtechniky() on Obsluha, the same
        // getter the zobraz methods use for filtering.
        sloupec1.setCellValueFactory(new PropertyValueFactory("IDtechniky"));
        tabulka.getColumns().add(sloupec1);
        
        TableColumn<Obsluha, String> sloupec2 = new TableColumn("Kapacita");
        sloupec2.setCellValueFactory(new PropertyValueFactory("kapacita"));
        tabulka.getColumns().add(sloupec2);
        
        TableColumn<Obsluha, String> sloupec3 = new TableColumn("Číslo letu");
        sloupec3.setCellValueFactory(new PropertyValueFactory("cisloLetu"));
        tabulka.getColumns().add(sloupec3);
        
        TableColumn<Obsluha, String> sloupec4 = new TableColumn("Činnost");
        sloupec4.setCellValueFactory(new PropertyValueFactory("cinnost"));
        tabulka.getColumns().add(sloupec4);
        
        TableColumn<Obsluha, String> sloupec5 = new TableColumn("Terminál");
        sloupec5.setCellValueFactory(new PropertyValueFactory("terminal"));
        tabulka.getColumns().add(sloupec5);
        
        TableColumn<Obsluha, String> sloupec6 = new TableColumn("Stojánka");
        sloupec6.setCellValueFactory(new PropertyValueFactory("stojanka"));
        tabulka.getColumns().add(sloupec6);
        
        TableColumn<Obsluha, String> sloupec7 = new TableColumn("Začátek");
        sloupec7.setCellValueFactory(new PropertyValueFactory("zacatek"));
        tabulka.getColumns().add(sloupec7);
        
        TableColumn<Obsluha, String> sloupec8 = new TableColumn("Konec");
        sloupec8.setCellValueFactory(new PropertyValueFactory("konec"));
        tabulka.getColumns().add(sloupec8);
        
        // The paths are relative, so they are resolved against the process's working directory. A
        // missing file shows 0.
        optimumPN.setText(nactiOptimum("Vystupy/FINALpasoveNakladacePOCET.txt"));
        optimumNN.setText(nactiOptimum("Vystupy/FINALnuzkoveNakladacePOCET.txt"));
        optimumKV.setText(nactiOptimum("Vystupy/FINALklecoveVozikyPOCET.txt"));
        optimumPV.setText(nactiOptimum("Vystupy/FINALpaletoveVozikyPOCET.txt"));
        
        // Only indexes 1 to 6 are shown, so delkyKV and delkyPV need at least seven entries or
        // these lines throw ArrayIndexOutOfBoundsException.
        optimumKVS1.setText(Integer.toString(Vysledky.vysledky.delkyKV[1]));
        optimumKVS2.setText(Integer.toString(Vysledky.vysledky.delkyKV[2]));
        optimumKVS3.setText(Integer.toString(Vysledky.vysledky.delkyKV[3]));
        optimumKVS4.setText(Integer.toString(Vysledky.vysledky.delkyKV[4]));
        optimumKVS5.setText(Integer.toString(Vysledky.vysledky.delkyKV[5]));
        optimumKVS6.setText(Integer.toString(Vysledky.vysledky.delkyKV[6]));
        
        optimumPVS1.setText(Integer.toString(Vysledky.vysledky.delkyPV[1]));
        optimumPVS2.setText(Integer.toString(Vysledky.vysledky.delkyPV[2]));
        optimumPVS3.setText(Integer.toString(Vysledky.vysledky.delkyPV[3]));
        optimumPVS4.setText(Integer.toString(Vysledky.vysledky.delkyPV[4]));
        optimumPVS5.setText(Integer.toString(Vysledky.vysledky.delkyPV[5]));
        optimumPVS6.setText(Integer.toString(Vysledky.vysledky.delkyPV[6]));
    }
    
    /**
     * Reads every integer token and keeps only the last one, so a file containing "3 5 7" gives
     * "7". A missing or empty file gives "0". A non-integer token makes nextInt throw; the
     * exception is printed and the last integer read before it is returned.
     */
    private String nactiOptimum(String cesta){
        int pocet = 0;
        try (Scanner scanner = new Scanner(new File(cesta))) {
            while(scanner.hasNext()){  
                pocet = scanner.nextInt();
            }
        }
        catch (Exception e){e.printStackTrace();}
        return String.valueOf(pocet);
    }
    
    /**
     * novy stays true only when no equal ID is found, and then the ID is added. The ==
     * compares values because moznosti.get unboxes to int.
     */
    private void zobrazMoznosti(int ID){
        boolean novy = true;
        for(int i = 0; i < moznosti.size(); i++){
            // Linear scan over the distinct IDs collected so far. It runs once per record, which
            // is enough for short lists.
            if(ID == moznosti.get(i)) novy = false;
        }
        if(novy) moznosti.add(ID);
    }
    
    private void zobrazKV(int filtrID){
        // Při filtrování se položky nemažou ani neřadí: jejich mazání během výběru v rozbaleném
        // seznamu filtru vyhodí výjimku a řazení znovu spustí filtr, a tak stále dokola.
        if(filtrID == 0) filtr.getItems().clear(); 
        // Runs Vysledky's own ordering of OKV only when filtering, so the filtered rows come out
        // in that order while the full list keeps its stored order.
        if(filtrID > 0) Vysledky.vysledky.seraditOKV();
        for(int i = 0; i < Vysledky.vysledky.OKV.size(); i++){ 
            // filtrID 0 shows every record; any other value shows only the rows of that vehicle.
            if(filtrID == 0 || filtrID == Vysledky.vysledky.OKV.get(i).getIDtechniky()) {
                tabulka.getItems().add(Vysledky.vysledky.OKV.get(i));  
            }
            // Runs for every record, even while filtering. When filtering, the ID list was not
            // cleared, so every ID is already present and nothing is added.
            zobrazMoznosti(Vysledky.vysledky.OKV.get(i).getIDtechniky());
        }
        // Sorts the IDs ascending only when the list was just rebuilt. For example, records with
        // IDs 7, 2, 7, 5 give the choices 2, 5, 7.
        if(filtrID == 0) Collections.sort(moznosti);
        // Passes the same moznosti list each time, so after the first call the combobox items and
        // moznosti are one list.
        filtr.setItems(moznosti);
    }
    
    /**
     * Same steps as zobrazKV, applied to the OPV list and its seraditOPV ordering.
     */
    private void zobrazPV(int filtrID){
        if(filtrID == 0) filtr.getItems().clear(); 
        if(filtrID > 0) Vysledky.vysledky.seraditOPV();
        for(int i = 0; i < Vysledky.vysledky.OPV.size(); i++){  
            if(filtrID == 0 || filtrID == Vysledky.vysledky.OPV.get(i).getIDtechniky()) tabulka.getItems().add(Vysledky.vysledky.OPV.get(i));  
            zobrazMoznosti(Vysledky.vysledky.OPV.get(i).getIDtechniky());
        }
        if(filtrID == 0) Collections.sort(moznosti);
        filtr.setItems(moznosti);
    }
    
    /**
     * Same steps as zobrazKV, applied to the OPN list and its seraditOPN ordering.
     */
    private void zobrazPN(int filtrID){
        if(filtrID == 0) filtr.getItems().clear(); 
        if(filtrID > 0) Vysledky.vysledky.seraditOPN();
        for(int i = 0; i < Vysledky.vysledky.OPN.size(); i++){  
            if(filtrID == 0 || filtrID == Vysledky.vysledky.OPN.get(i).getIDtechniky()) tabulka.getItems().add(Vysledky.vysledky.OPN.get(i));
            zobrazMoznosti(Vysledky.vysledky.OPN.get(i).getIDtechniky());
        }
        if(filtrID == 0) Collections.sort(moznosti);
        filtr.setItems(moznosti);
    }
    
    /**
     * Same steps as zobrazKV, applied to the ONN list and its seraditONN ordering.
     */
    private void zobrazNN(int filtrID){
        if(filtrID == 0) filtr.getItems().clear(); 
        if(filtrID > 0) Vysledky.vysledky.seraditONN();
        for(int i = 0; i < Vysledky.vysledky.ONN.size(); i++){ 
            if(filtrID == 0 || filtrID == Vysledky.vysledky.ONN.get(i).getIDtechniky()) tabulka.getItems().add(Vysledky.vysledky.ONN.get(i));  
            zobrazMoznosti(Vysledky.vysledky.ONN.get(i).getIDtechniky());
        }
        if(filtrID == 0) Collections.sort(moznosti);
        filtr.setItems(moznosti);
    }
    
    @FXML
    private void klecoveVoziky(ActionEvent event) {
        // The pressed button turns green and the other three grey, so the colours show which list
        // is active.
        klecoveVozikyB.setStyle("-fx-background-color: #7FEDB5");
        paletoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        pasoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        nuzkoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        // Set before the table is filled so that the filter handler later calls the zobraz method
        // for this same list.
        token = 1;
        // The zobraz methods only append rows, so the table is cleared first; otherwise rows from
        // the previous list would remain.
        tabulka.getItems().clear();
        zobrazKV(0);
    }
    
    @FXML
    private void paletoveVoziky(ActionEvent event) {
        // Same pattern as klecoveVoziky, with this button highlighted and token 2 for the OPV
        // list.
        klecoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        paletoveVozikyB.setStyle("-fx-background-color: #7FEDB5");
        pasoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        nuzkoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        token = 2;
        tabulka.getItems().clear();
        zobrazPV(0);
    }
    
    @FXML
    private void pasoveNakladace(ActionEvent event) {
        // Same pattern, with token 3 for the OPN list.
        klecoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        paletoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        pasoveNakladaceB.setStyle("-fx-background-color: #7FEDB5");
        nuzkoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        token = 3;
        tabulka.getItems().clear();
        zobrazPN(0);
    }
    
    @FXML
    private void nuzkoveNakladace(ActionEvent event) {
        // Same pattern, with token 4 for the ONN list.
        klecoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        paletoveVozikyB.setStyle("-fx-background-color: #DFE1E0");
        pasoveNakladaceB.setStyle("-fx-background-color: #DFE1E0");
        nuzkoveNakladaceB.setStyle("-fx-background-color: #7FEDB5");
        token = 4;
        tabulka.getItems().clear();
        zobrazNN(0);
    }
    
    @FXML
    private void filtr(ActionEvent event) { 
        // Vymazání položek filtru při volbě jiného typu techniky nastaví jeho hodnotu na null a
        // znovu zavolá tuto metodu; pak není podle čeho filtrovat.
        if(filtr.getValue() == null) return;
        // Clears the rows of the whole list before the zobraz method appends only the chosen
        // vehicle's rows.
        tabulka.getItems().clear(); 
        // The combobox holds the Integer values from moznosti, so the cast unboxes the chosen ID.
        int ID = (int) filtr.getValue();
        // With token still 0, no case matches and the table stays empty after the clear above.
        switch(token) {
            case 1:
                zobrazKV(ID);
                break;
            case 2:
                zobrazPV(ID);
                break;
            case 3:
                zobrazPN(ID);
                break;
            case 4:
                zobrazNN(ID);
                break;
        } 
    }
    
    @FXML
    private void zpet(ActionEvent event) {
        // Closes only this window; the results in Vysledky stay available for the rest of the
        // program.
        Stage stage = (Stage) zpet.getScene().getWindow();
        stage.close();   
    }
    
}
