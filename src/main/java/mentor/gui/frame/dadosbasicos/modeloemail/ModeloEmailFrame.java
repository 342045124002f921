package mentor.gui.frame.dadosbasicos.modeloemail;

public class ModeloEmailFrame {
}
