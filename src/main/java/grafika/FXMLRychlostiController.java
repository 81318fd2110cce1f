package grafika;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mirorel.Kolize;

/**
 * Okno rychlostí a časů techniky. Hodnoty bere ze souboru, nebo z polí, a ukládá je do
 * Kolize.kolize.rychlostiAcasy.
 */
public class FXMLRychlostiController implements Initializable {

    public static FXMLRychlostiController rychlost;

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
    public Label vysledekNacteni, vysledekNacteni2;
    @FXML
    private Button Pridat;
    //rychlosti a časy pásových a nůžkových nakladačů, klecových a paletových vozíků
    @FXML
    private TextField rychlostPN, casPN, rychlostNN, casNN, rychlostKV, casKV, rychlostPV, casPV;
    //maximální délky řad a maximální počty vozíků
    @FXML
    private TextField delkaKV, delkaPV, pocetKV, pocetPV;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        rychlost = this;
        zobrazHodnoty();
    }

    private void zobrazHodnoty() {  //vyplní pole aktuálně načtenými hodnotami
        // Stejné pořadí jako v rychlostiAcasy: rychlost a čas pro PN, NN, KV a PV.
        TextField[] pole = {rychlostPN, casPN, rychlostNN, casNN, rychlostKV, casKV, rychlostPV, casPV};
        for (int i = 0; i < pole.length; i++) {
            pole[i].setText(i < Kolize.kolize.rychlostiAcasy.size() ? Kolize.kolize.rychlostiAcasy.get(i).toString() : "");
        }
        delkaKV.setText(Byte.toString(Kolize.kolize.maxDelkaKV));
        delkaPV.setText(Byte.toString(Kolize.kolize.maxDelkaPV));
        pocetKV.setText(Byte.toString(Kolize.kolize.maxPocetKV));
        pocetPV.setText(Byte.toString(Kolize.kolize.maxPocetPV));
    }

    @FXML
    private void nahrat(ActionEvent event) {
        Kolize.kolize.nactiRychlostTechniky(cesta.getText(), true);
        zobrazHodnoty();
    }

    @FXML
    private void Pridat(ActionEvent event) {
        // Text je nastaven před převodem; když parseInt selže, zůstane zobrazen.
        vysledekNacteni2.setText("Lze zadat jen celá čísla !!!");
        vysledekNacteni.setText("");
        int r1 = Integer.parseInt(rychlostPN.getText());
        int c1 = Integer.parseInt(casPN.getText());
        int r2 = Integer.parseInt(rychlostNN.getText());
        int c2 = Integer.parseInt(casNN.getText());
        int r3 = Integer.parseInt(rychlostKV.getText());
        int c3 = Integer.parseInt(casKV.getText());
        int r4 = Integer.parseInt(rychlostPV.getText());
        int c4 = Integer.parseInt(casPV.getText());
        int p3 = Integer.parseInt(delkaKV.getText());
        int p4 = Integer.parseInt(delkaPV.getText());
        int m3 = Integer.parseInt(pocetKV.getText());
        int m4 = Integer.parseInt(pocetPV.getText());

        // Rychlosti 1–127 (dělí se jimi), časy a počty 0–127, délka řady 1–6; vše se vejde do bytu.
        if (r1 > 0 && r1 < 128 && r2 > 0 && r2 < 128 && r3 > 0 && r3 < 128 && r4 > 0 && r4 < 128 &&
            c1 >= 0 && c1 < 128 && c2 >= 0 && c2 < 128 && c3 >= 0 && c3 < 128 && c4 >= 0 && c4 < 128 &&
            p3 > 0 && p3 < 7 && p4 > 0 && p4 < 7 && m3 >= 0 && m3 < 128 && m4 >= 0 && m4 < 128)
        {
            Kolize.kolize.nactiRychlostTechnikyBox((byte) r1, (byte) r2, (byte) r3, (byte) r4, (byte) c1, (byte) c2,
                    (byte) c3, (byte) c4, (byte) p3, (byte) p4, (byte) m3, (byte) m4);
            vysledekNacteni2.setText("Hodnoty byly načteny !");
        }
        else vysledekNacteni2.setText("Nelze načíst tyto hodnoty !");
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
