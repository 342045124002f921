package mentor.gui.frame.configuracoes.user;

public class UserFrame {
}
