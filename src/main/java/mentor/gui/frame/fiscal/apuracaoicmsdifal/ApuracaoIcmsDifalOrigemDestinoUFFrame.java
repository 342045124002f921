package mentor.gui.frame.fiscal.apuracaoicmsdifal;

public class ApuracaoIcmsDifalOrigemDestinoUFFrame {
}
