package mentor.gui.frame.controleinterno.relpessoacontato.relatorios;

public class CertificadoConclusaoFrame {
}
