package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

public class AvaliadorExpressoesFrame {
}
