package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroX320Frame {
}
