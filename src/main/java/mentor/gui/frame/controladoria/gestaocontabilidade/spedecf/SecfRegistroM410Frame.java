package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroM410Frame {
}
