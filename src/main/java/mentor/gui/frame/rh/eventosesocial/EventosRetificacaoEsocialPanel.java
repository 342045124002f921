package mentor.gui.frame.rh.eventosesocial;

/**
 * The payroll screens' name for the dialog that generates an eSocial retification event of a
 * record; the dialog itself is the one of the tax management screens.
 */
public class EventosRetificacaoEsocialPanel extends mentor.gui.frame.controladoria.gestaotributos.reinf.EventosRetificacaoEsocialPanel {
}
