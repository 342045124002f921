package mentor.gui.frame.fiscal.apuracaoicmsdifal.relatorios;

public class IndividualApuracaoIcmsDifalOrigemDestinoFrame {
}
