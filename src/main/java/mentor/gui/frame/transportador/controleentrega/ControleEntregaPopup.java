package mentor.gui.frame.transportador.controleentrega;

public class ControleEntregaPopup {
}
