package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroY570Frame {
}
