package mentor.gui.frame.controleinterno.relpessoacontato.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The certificate of conclusion of the contact's training shown in the screen, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class CertificadoConclusaoFrame extends RelatorioIndividualFrame {
}
