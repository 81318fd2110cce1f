package grafika;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import mirorel.Kolize;

/**
 * Hlavní menu. Při načtení vytvoří jedinou instanci Kolize a načte do ní data ze složky Vstupy.
 */
public class FXMLMenuController implements Initializable {

    public static FXMLMenuController menu;

    @FXML
    public Label kontrola;  //sem Kolize vypisuje chyby vstupních dat

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        menu = this;
        Kolize kolize = new Kolize();
        kolize.nactiData();     //načtení, kontrola a výpočet
    }

    @FXML
    private void otevri(ActionEvent event) {  //otevře okno z userData tlačítka
        otevriOkno((String) ((Node) event.getSource()).getUserData());
    }

    private void otevriOkno(String okno) {  //otevře zadané okno v nové Stage
        try {
            Parent root = FXMLLoader.load(getClass().getResource(okno));
            Stage stage = new Stage();
            stage.setScene(new Scene(root));
            stage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @FXML
    private void plan(ActionEvent event) {
        Kolize.kolize.vysledky();   //načte aktuální soubory s výsledky modelu
        otevriOkno("FXMLPlan.fxml");
    }

    @FXML
    private void prepocitat(ActionEvent event) {    //nový výpočet s upravenými daty
        kontrola.setText("");
        if (Kolize.kolize.kontrolaKategorii() && Kolize.kolize.kontrolaLetu()) {
            Kolize.kolize.mirorel();
            kontrola.setText("Přepočítáno");
        }
    }

    @FXML
    private void vymazat(ActionEvent event) {
        Kolize.kolize.vymazData();
    }
}
