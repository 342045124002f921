package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroL210Frame {
}
