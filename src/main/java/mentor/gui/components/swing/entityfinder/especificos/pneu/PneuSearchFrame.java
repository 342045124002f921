package mentor.gui.components.swing.entityfinder.especificos.pneu;

public class PneuSearchFrame {
}
