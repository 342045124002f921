package mentor.gui.frame.pessoas.empresa;

public class EmpresaFrame {
}
