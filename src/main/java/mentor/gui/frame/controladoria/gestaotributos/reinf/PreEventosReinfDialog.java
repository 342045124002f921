package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.beans.Introspector;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The REINF pre-events (ReinfPreEvento) generated for a record (an R-1000 or other REINF table):
 * their event type, environment, validity, and the receipt and status of the event sent.
 */
public class PreEventosReinfDialog extends JDialog {

    private PreEventosReinfDialog(InterfaceVOReinf vo) {
        super(MainFrame.getInstance(), "Eventos REINF", true);
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Evento", "Ambiente", "Início Validade", "Fim Validade", "Recibo", "Status"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // The pre-event points at the record through the property named after its class (r1000
        // for R1000).
        String propriedade = Introspector.decapitalize(vo.getClass().getSimpleName());
        List<ReinfPreEvento> pre = CoreBdUtil.getInstance().getSession()
                .createQuery("from ReinfPreEvento p where p." + propriedade + " = :vo order by p.identificador")
                .setParameter("vo", vo).list();
        for (ReinfPreEvento p : pre) {
            model.addRow(new Object[]{p.getIdentificador(), p.getTipoEventoReinf() != null ? p.getTipoEventoReinf().getCodigo() : null,
                p.getIdentificacaoAmbiente() == null ? null : p.getIdentificacaoAmbiente() == 1 ? "Produção" : "Produção Restrita",
                p.getDataInicioValidade(), p.getDataFimVal(), p.getReinfEvento() != null ? p.getReinfEvento().getNrRecibo() : null,
                p.getReinfEvento() != null ? p.getReinfEvento().getStatus() : null});
        }
        getContentPane().add(new JScrollPane(new JTable(model)));
        setSize(750, 350);
        setLocationRelativeTo(null);
    }

    public static void showDialog(InterfaceVOReinf vo) {
        new PreEventosReinfDialog(vo).setVisible(true);
    }
}
