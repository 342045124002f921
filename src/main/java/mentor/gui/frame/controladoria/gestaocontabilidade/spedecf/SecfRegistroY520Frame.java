package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroY520Frame {
}
