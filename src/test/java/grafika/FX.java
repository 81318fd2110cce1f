/*
 * Gives the UI tests one shared JavaFX runtime, started once when the class loads, and lets them
 * run code on the FX thread and wait for the result. Each test opens the menu through menu(),
 * which also rebuilds Kolize.kolize from the sample inputs. okno() then presses a menu button and
 * hands back the newly opened window's scene. The small helpers look up nodes by fx:id in that
 * scene, type into them and read them.
 */
package grafika;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Window;

/**
 * Pomocník testů: spustí JavaFX jednou, provádí kód v jeho vlákně a otevírá okna tlačítky menu.
 */
public class FX {

    /** Výjimky, které JavaFX jen vypíše (z posluchačů), aby je test nepřehlédl. */
    private static final List<Throwable> chyby = new ArrayList<>();

    static {
        // Exceptions thrown in FX-thread listeners only reach this handler, so they are stored
        // here; run() later turns them into test failures.
        Platform.startup(() -> Thread.currentThread().setUncaughtExceptionHandler((vlakno, e) -> chyby.add(e)));
        // Without this, hiding every window in menu() would shut the platform down, and later
        // runLater tasks would never execute.
        Platform.setImplicitExit(false);
    }

    public static <T> T run(Callable<T> kod) throws Exception {
        CompletableFuture<T> vysledek = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                vysledek.complete(kod.call());
            } catch (Throwable t) {
                vysledek.completeExceptionally(t);
            }
        });
        // Waits at most 60 s; an exception thrown by the task comes out of get as an
        // ExecutionException.
        T hodnota = vysledek.get(60, TimeUnit.SECONDS);
        // Checked only after the task finishes, and each call reports just the oldest stored
        // error.
        if (!chyby.isEmpty()) {
            throw new AssertionError("Výjimka ve vlákně JavaFX", chyby.remove(0));
        }
        return hodnota;
    }

    /** Zavře dřívější okna a načte menu, které načte Vstupy/ do nové Kolize.kolize. */
    public static FXMLLoader menu() throws Exception {
        return run(() -> {
            // Copied first because hiding a window removes it from the live window list being
            // iterated.
            new ArrayList<>(Window.getWindows()).forEach(Window::hide);
            FXMLLoader loader = new FXMLLoader(FX.class.getResource("FXMLMenu.fxml"));
            // Loading runs the controller's initialize, which sets FXMLMenuController.menu and
            // reads the input data.
            loader.load();
            return loader;
        });
    }

    /** Otevře okno tlačítkem menu a vrátí jeho scénu. */
    public static Scene okno(String tlacitko) throws Exception {
        FXMLLoader menu = menu();
        return run(() -> {
            ((Button) menu.getNamespace().get(tlacitko)).fire();
            // The window opened by the button is taken as the last entry in the window list.
            List<Window> okna = Window.getWindows();
            return okna.get(okna.size() - 1).getScene();
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T uzel(Scene scena, String id) {
        // Returns null for an unknown id; a wrong type fails only where the caller uses the
        // result.
        return (T) scena.lookup("#" + id);
    }

    public static void zadej(Scene scena, String id, String text) {
        ((TextField) uzel(scena, id)).setText(text);
    }

    public static void stiskni(Scene scena, String id) {
        ((Button) uzel(scena, id)).fire();
    }

    public static String text(Scene scena, String id) {
        Object uzel = uzel(scena, id);
        // Any node that is not a Label is treated as a TextField.
        return uzel instanceof Label ? ((Label) uzel).getText() : ((TextField) uzel).getText();
    }
}
