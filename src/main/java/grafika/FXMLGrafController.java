/*
 * Draws a per-minute line chart of how many aircraft are being handled, with summary labels, from
 * the shared `Kolize.kolize` object. Nothing is drawn when the window opens. The two button
 * handlers call `statistiky`, which hides every label, clears `paneView` and builds a new chart.
 * In airport-wide mode it plots one series; in terminal mode it plots one series for each
 * terminal, up to four. The back button closes the window.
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
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mirorel.Kolize;

public class FXMLGrafController implements Initializable {
    
    @FXML
    private Button zpet;
    /**
     * `pocet*` labels receive daily flight counts and `Mpocet*` labels receive peak values, while
     * `text*` and `max*` are only switched visible here and never given text. `statistiky` hides
     * all of them on every redraw and re-shows only those that belong to the chosen mode.
     */
    @FXML
    private Label pocetLetu, textCelkem, textT1, textT2, textT3, textT4, pocetT1, pocetT2, pocetT3, pocetT4,
            max, maxT1, maxT2, maxT3, maxT4, Mpocet, MpocetT1, MpocetT2, MpocetT3, MpocetT4; 
    /**
     * Holds the chart; it is emptied on each redraw, so pressing a button repeatedly replaces the
     * chart instead of stacking them.
     */
    @FXML
    private Pane paneView;
    @FXML
    private Button celkovaObsazenost;
    @FXML
    private Button obsazenostTerminaly;
    
   
    
  
    /**
     * The chart area and statistic labels stay as the FXML defines them until the user presses one
     * of the two statistics buttons.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       
    }    
   /**
    * Redraws the chart and the summary labels. With poTerminalech false it plots only the
    * airport-wide series; with poTerminalech true it plots one series per terminal instead. The
    * total flight count and total peak labels are shown in both modes.
    */
   private void statistiky(boolean poTerminalech)
    {
        //vše skrýt - kvůli možnosti změnit statistiku
        textCelkem.setVisible(false);   max.setVisible(false);
        textT1.setVisible(false);       maxT1.setVisible(false);
        textT2.setVisible(false);       maxT2.setVisible(false);
        textT3.setVisible(false);       maxT3.setVisible(false);
        textT4.setVisible(false);       maxT4.setVisible(false);
        pocetLetu.setVisible(false);
        pocetT1.setVisible(false);  
        pocetT2.setVisible(false);  
        pocetT3.setVisible(false);
        pocetT4.setVisible(false);
        Mpocet.setVisible(false);
        MpocetT1.setVisible(false);
        MpocetT2.setVisible(false);
        MpocetT3.setVisible(false);
        MpocetT4.setVisible(false);
        
        
        // Argument 0 yields the series used as the airport-wide total. Its element 1501 becomes
        // the y-axis top and the total peak label, and terminal series later share this same axis.
        int [] obsazenost = Kolize.kolize.intenzitaProvozu((byte)0); 
        int maxO = obsazenost [1501];
        // Removes the chart from the previous redraw before a new one is built.
        paneView.getChildren().clear(); 
        
        // Spans 0 to 1440 minutes with a tick every 60, giving hourly ticks over 24 hours.
        final NumberAxis xAxis = new NumberAxis(0, 1440, 60);
        xAxis.setLabel("Čas [minuty]");
 
        xAxis.setTickLabelFormatter(new StringConverter<Number>() {
            String pattern = " HH:mm";
            // Each formatter owns one `SimpleDateFormat`, switched to UTC in the instance
            // initializer so it formats the UTC instant built below without a zone shift.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            { simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC")); }
           
            @Override
            public String toString(Number object) {
                // The minute count is added to midnight UTC and formatted in UTC, so the labels do
                // not depend on the JVM's time zone: tick 0 shows " 00:00" and tick 60 shows
                // " 01:00".
                long casVJednotkach = (long) Math.floor(object.doubleValue());
                Date casDate = Date.from(Instant.parse("2022-01-01T00:00:00.00Z").plus(casVJednotkach, ChronoUnit.MINUTES));
                return simpleDateFormat.format(casDate);
            }
            
            @Override
            public Number fromString(String string) {
                return 0;
            }
        });
        
        // The top is the peak plus 2, with ticks every 2; for example a peak of 7 gives an axis of
        // 0 to 9 with ticks 0, 2, 4, 6 and 8.
        final NumberAxis yAxis = new NumberAxis(0, maxO+2, 2);
        yAxis.setLabel("Počet odbavovaných letadel");
        
        final LineChart<Number, Number> graf = new LineChart<Number, Number>(xAxis,yAxis);
        // Hides the point markers, since each series has one point per array index.
        graf.setCreateSymbols(false);
        graf.setTitle("Intenzita provozu na terminálech letiště");
        // The total series is added only in airport-wide mode, so the terminal view shows only the
        // terminal lines.
        if(!poTerminalech)
        {
            XYChart.Series series = new XYChart.Series();
            series.setName("Počet odbavovaných letadel na letišti");
            graf.setTitle("Celková intenzita provozu na letišti");
            // The array index is used as the x value in minutes, and the bound `length - 1` leaves
            // the final element unplotted.
            for (int i = 0; i < obsazenost.length - 1; i++) {
                 series.getData().add(new XYChart.Data(i, obsazenost[i]));
            }
            graf.getData().addAll(series);
            paneView.getChildren().add(graf); //pro celkový provoz na letišti
        }
        
        // The total flight count and total peak labels are filled and shown in both modes.
        String pocet =  Integer.toString(Kolize.kolize.pocetLetuZaDen((byte)0));
        pocetLetu.setVisible(true);           Mpocet.setVisible(true);
        textCelkem.setVisible(true);          max.setVisible(true);
        
        pocetLetu.setText(pocet); 
        Mpocet.setText(Integer.toString(obsazenost[1501]));
         if(poTerminalech)
        {
            textCelkem.setVisible(true);      max.setVisible(true);
            Mpocet.setVisible(true);          pocetLetu.setVisible(true);
            // The `>=` tests below cascade. With 3 terminals, T1 to T3 are plotted and the T4
            // labels stay hidden, and a count above 4 still draws only the first four.
            byte terminaly =  Kolize.kolize.PocetTerminalu();
            
            if(terminaly >= 1)
            {
                textT1.setVisible(true);          maxT1.setVisible(true);
                String T1 =  Integer.toString(Kolize.kolize.pocetLetuZaDen((byte)1));
                pocetT1.setVisible(true);
                pocetT1.setText(T1); 
            
                int [] obsazenostT1 = Kolize.kolize.intenzitaProvozu((byte)1);
                XYChart.Series series1 = new XYChart.Series();
                series1.setName("Vytíženost na Termniálu 1");
                for (int i = 0; i < obsazenostT1.length - 1; i++) 
                {
                    series1.getData().add(new XYChart.Data(i, obsazenostT1[i]));
                    // The peak label is set inside the loop, so if the array has at most one
                    // element the loop body never runs and `MpocetT1` stays hidden.
                    MpocetT1.setVisible(true);  MpocetT1.setText(Integer.toString(obsazenostT1[1501]));   
                }
                graf.getData().addAll(series1);
            }
            
            if(terminaly >= 2)
            {
                textT2.setVisible(true);          maxT2.setVisible(true);
                String T2 =  Integer.toString(Kolize.kolize.pocetLetuZaDen((byte)2));
                pocetT2.setVisible(true);
                pocetT2.setText(T2); 
            
                int [] obsazenostT2 = Kolize.kolize.intenzitaProvozu((byte)2);
                XYChart.Series series2 = new XYChart.Series();
                series2.setName("Vytíženost na Termniálu 2");
                for (int i = 0; i < obsazenostT2.length - 1; i++) 
                {
                    series2.getData().add(new XYChart.Data(i, obsazenostT2[i]));
                    MpocetT2.setVisible(true);  MpocetT2.setText(Integer.toString(obsazenostT2[1501]));  
                }
                graf.getData().addAll(series2);
            } 
            
            if(terminaly >= 3)
            {
                textT3.setVisible(true);          maxT3.setVisible(true);
                String T3 =  Integer.toString(Kolize.kolize.pocetLetuZaDen((byte)3));
                pocetT3.setVisible(true);
                pocetT3.setText(T3); 
            
                int [] obsazenostT3 = Kolize.kolize.intenzitaProvozu((byte)3);
                XYChart.Series series3 = new XYChart.Series();
                series3.setName("Vytíženost na Termniálu 3");
                for (int i = 0; i < obsazenostT3.length - 1; i++) 
                {
                     series3.getData().add(new XYChart.Data(i, obsazenostT3[i]));
                     MpocetT3.setVisible(true);  
                     MpocetT3.setText(Integer.toString(obsazenostT3[1501]));
                } 
                graf.getData().addAll(series3);
            }
            
            if(terminaly >= 4)
            {
                textT4.setVisible(true);          maxT4.setVisible(true);
                String T4 =  Integer.toString(Kolize.kolize.pocetLetuZaDen((byte)4));
                pocetT4.setVisible(true);
                pocetT4.setText(T4); 
            
                int [] obsazenostT4 = Kolize.kolize.intenzitaProvozu((byte)4);
                XYChart.Series series4 = new XYChart.Series();
                series4.setName("Vytíženost na Termniálu 4");
                for (int i = 0; i < obsazenostT4.length - 1; i++) 
                {
                   series4.getData().add(new XYChart.Data(i, obsazenostT4[i]));
                   MpocetT4.setVisible(true);  MpocetT4.setText(Integer.toString(obsazenostT4[1501]));  
                }
                 graf.getData().addAll(series4);
            }  
            // The chart is attached once, after all terminal series have been added.
            paneView.getChildren().add(graf); //pro jednotlivé terminaly
        }
         
        // The minimum size is applied after attaching, and in either mode.
        graf.setMinWidth(1850);
        graf.setMinHeight(600);
    }
   
    @FXML
    private void zpet(ActionEvent event) 
    {
        // The window is found through the button's scene, so this closes whichever stage shows
        // this view.
        Stage stage = (Stage)zpet.getScene().getWindow();
        stage.close(); 
    }

    @FXML
    private void celkovaObsazenost(ActionEvent event) 
    {
        // Handler for the airport-wide view.
        statistiky(false);
    }

    @FXML
    private void obsazenostTerminaly(ActionEvent event) 
    {
        // Handler for the per-terminal view.
        statistiky(true);
    }
}
