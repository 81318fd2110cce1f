/*
 * Plots four count series (PN, NN, KV, PV) from the arrays that Kolize.kolize returns on a line
 * chart whose x axis is minutes from midnight. Each checkbox handler calls zobrazGraf. zobrazGraf
 * fetches all four arrays again, shows each array's stored maximum in its label and builds a new
 * chart from only the checked series, replacing whatever the pane held. initialize does nothing,
 * so the pane stays empty until a checkbox is first toggled. The back button closes the window.
 */
package grafika;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mirorel.Kolize;

public class FXMLPoptavkaController implements Initializable {
    
    @FXML
    private Button zpet;
   
    @FXML
    private Pane paneView;
    
    @FXML
    private CheckBox klecoveVozikyBox;
    @FXML
    private CheckBox PaletoveVozikyBox;
    @FXML
    private CheckBox pasoveNakladaceBox;
    @FXML
    private CheckBox nuzkoveNakladaceBox;
   
    @FXML
    private Label maxKV;
    @FXML
    private Label maxPV;
    @FXML
    private Label maxPN;
    @FXML
    private Label maxNN;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    } 
    
    
    /**
     * Rebuilds the whole chart on every call rather than adding or removing single series, so it
     * always matches the current checkbox state.
     */
    private void zobrazGraf(){
        int [] poctyPN = Kolize.kolize.PoptavkaPN();
        int [] poctyNN = Kolize.kolize.PoptavkaNN();
        int [] poctyKV = Kolize.kolize.PoptavkaKV();
        int [] poctyPV = Kolize.kolize.PoptavkaPV();
        //prvek 1501 obsahuje maximum, do grafu se nevykresluje
        int PN = poctyPN[1501];
        int NN = poctyNN[1501];
        int KV = poctyKV[1501];
        int PV = poctyPV[1501];
        
        // All four maxima are shown whether or not their checkbox is checked.
        maxPN.setText(Integer.toString(PN));
        maxNN.setText(Integer.toString(NN));
        maxKV.setText(Integer.toString(KV));
        maxPV.setText(Integer.toString(PV));
        
        byte pocetVybranych = 0;
        // Clearing first stops each redraw from stacking a new chart on top of the previous one.
        paneView.getChildren().clear();
        // With nothing checked, the y range falls back to this 5. If KV is checked, its maximum
        // replaces the 5 even when it is smaller, for example 3. The checks below only ever raise
        // max.
        int max = 5;
        if(klecoveVozikyBox.isSelected()) {
            max = poctyKV[1501];
            pocetVybranych++;
        }
            
        if(PaletoveVozikyBox.isSelected())
            pocetVybranych++;
        if(pasoveNakladaceBox.isSelected())
            pocetVybranych++;
        if(nuzkoveNakladaceBox.isSelected())
            pocetVybranych++;
        
        if(PaletoveVozikyBox.isSelected() && max < poctyPV[1501])
            max = poctyPV[1501];
        if(pasoveNakladaceBox.isSelected() && max < poctyPN[1501])
            max = poctyPN[1501];
        if(nuzkoveNakladaceBox.isSelected() && max < poctyNN[1501])
            max = poctyNN[1501];
        
 
        // The tick step grows with the peak. For max 25, the steps go 10, then 5 (25 < 80), then 2
        // (25 < 30), and stop there because 25 is not below 10, so the axis runs 0..27 in steps of
        // 2.
        byte stupnice = 10;
        if(max < 80)
            stupnice = 5;
        if(max < 30)
            stupnice = 2;
        if(max < 10)
            stupnice = 1;
        
        // The x range 0..1450 is fixed, with one tick every 60 minutes, so each label falls on a
        // whole hour.
        final NumberAxis xAxis = new NumberAxis(0, 1450, 60);
        xAxis.setLabel("Čas");
        //hodnoty osy x jsou minuty od půlnoci
        xAxis.setTickLabelFormatter(new StringConverter<Number>() {
            String pattern = " HH:mm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            { simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }
        @Override
        public String toString(Number object) {
            // The value is floored to whole minutes and added to midnight UTC, and the format is in
            // UTC too, so the labels do not depend on the JVM's time zone; only HH:mm is shown, so
            // the date part never appears. For example, 90 becomes 01:30.
            long casVJednotkach = (long)Math.floor(object.doubleValue());
            Date casDate = Date.from(
                            Instant.parse("2022-01-01T00:00:00.00Z")
                            .plus(casVJednotkach, ChronoUnit.MINUTES)
                );
            return simpleDateFormat.format(casDate);
      }
      @Override
      public Number fromString(String string) {
          return 0;
      }
      });
        // max+2 leaves headroom so the highest line does not touch the top edge.
        final NumberAxis yAxis = new NumberAxis(0, max+2, stupnice);
        yAxis.setLabel("Počet potřebné techniky");
        final LineChart<Number,Number> graf = new LineChart<Number, Number>(xAxis,yAxis);
         
        // Point markers are turned off because each series has one point per array element.
        graf.setCreateSymbols(false);
        // Each series uses the array index as x. A series title is used only when fewer than two
        // boxes are checked.
        if(pasoveNakladaceBox.isSelected()){
            XYChart.Series series1 = new XYChart.Series();
            series1.setName("Pásové nakladače");
            if(pocetVybranych < 2)
                graf.setTitle("Poptávka po pásových nakladačích");

            // The loop stops before the last element, which, as noted above, holds the maximum
            // rather than a plotted value.
            for (int i = 0; i < poctyPN.length - 1; i++){
                series1.getData().add(new XYChart.Data(i, poctyPN[i]));
            }
            graf.getData().addAll(series1);
        }
        if(nuzkoveNakladaceBox.isSelected()){
            XYChart.Series series2 = new XYChart.Series();
            series2.setName("Nůžkové nakladače");
            if(pocetVybranych < 2)
                graf.setTitle("Poptávka po nůžkových nakldačích");
            for (int i = 0; i < poctyNN.length - 1; i++){
                series2.getData().add(new XYChart.Data(i, poctyNN[i]));
            }
            graf.getData().addAll(series2);
        }
        if(klecoveVozikyBox.isSelected()){
            XYChart.Series series3 = new XYChart.Series();
            series3.setName("Klecové vozíky");
            for (int i = 0; i < poctyKV.length - 1; i++){
                if(pocetVybranych < 2)
                    graf.setTitle("Poptávka po klecových vozících");
                series3.getData().add(new XYChart.Data(i, poctyKV[i]));
            }
            graf.getData().addAll(series3);
        }
        if(PaletoveVozikyBox.isSelected()){
            XYChart.Series series4 = new XYChart.Series();
            series4.setName("Paletové vozíky");
            if(pocetVybranych < 2)
                graf.setTitle("Poptávka po paletových vozících");
            for (int i = 0; i < poctyPV.length - 1; i++){
                series4.getData().add(new XYChart.Data(i, poctyPV[i]));
            }
            graf.getData().addAll(series4);
        }
        // Runs after all series are added, so with two or more boxes checked it replaces any
        // single-series title.
        if(pocetVybranych > 1)
            graf.setTitle("Poptávka po letištní technikce");
        
        // The minimum size forces the chart to its full size inside the pane instead of shrinking
        // to the pane's preferred size.
        paneView.getChildren().add(graf);
        graf.setMinWidth(1850);
        graf.setMinHeight(800);
        
    }
    
    /**
     * All four checkbox handlers only redraw, because zobrazGraf reads the checkbox states itself.
     */
    @FXML
    private void klecoveVoziky(ActionEvent event) {
        zobrazGraf();
    }
    @FXML
    private void PaletoveVoziky(ActionEvent event) {
        zobrazGraf();
    }
    @FXML
    private void pasoveNakladace(ActionEvent event) {
        zobrazGraf();
    }
    @FXML
    private void nuzkoveNakladace(ActionEvent event) {
        zobrazGraf();
    }
    

    /**
     * Closes the window that contains the back button.
     */
    @FXML
    private void zpet(ActionEvent event) {
        Stage stage = (Stage) zpet.getScene().getWindow();
        stage.close();
    }
    
}
