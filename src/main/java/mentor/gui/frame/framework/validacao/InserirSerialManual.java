package mentor.gui.frame.framework.validacao;

public class InserirSerialManual {
}
