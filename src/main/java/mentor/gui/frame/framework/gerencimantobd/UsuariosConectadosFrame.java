package mentor.gui.frame.framework.gerencimantobd;

public class UsuariosConectadosFrame {
}
