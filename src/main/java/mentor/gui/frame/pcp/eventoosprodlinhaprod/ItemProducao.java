package mentor.gui.frame.pcp.eventoosprodlinhaprod;

public class ItemProducao {
}
