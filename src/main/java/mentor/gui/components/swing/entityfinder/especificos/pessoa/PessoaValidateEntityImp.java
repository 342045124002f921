package mentor.gui.components.swing.entityfinder.especificos.pessoa;

public class PessoaValidateEntityImp {
}
