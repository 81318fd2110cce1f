/*
 * Launches the JavaFX program by loading the menu layout FXMLMenu.fxml, resolved next to this
 * class, into the primary stage and showing it.
 */
package grafika;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Start programu: otevře hlavní menu.
 */
public class Aplikace extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("FXMLMenu.fxml"));
        stage.setScene(new Scene(root));
        stage.show();
    }
}
