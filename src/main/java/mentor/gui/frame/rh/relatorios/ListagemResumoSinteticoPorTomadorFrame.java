package mentor.gui.frame.rh.relatorios;

public class ListagemResumoSinteticoPorTomadorFrame {
}
