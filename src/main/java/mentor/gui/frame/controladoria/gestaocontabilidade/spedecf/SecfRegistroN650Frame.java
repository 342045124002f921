package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroN650Frame {
}
