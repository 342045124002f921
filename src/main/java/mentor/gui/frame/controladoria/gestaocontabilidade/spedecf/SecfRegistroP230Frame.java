package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroP230Frame {
}
