package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * The spreadsheet of payroll events of an opening: the events of its calculation type, and a row
 * for each employee with a payroll in it, ready to be filled and imported back.
 */
public class GerarPlanilhaEventosPanel extends CriarPlanilhaAvulsaPanel {

    private final AberturaPeriodo aberturaPeriodo;

    private GerarPlanilhaEventosPanel(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    @Override
    protected List<Colaborador> getColaboradores() {
        List<Colaborador> colaboradores = new ArrayList<>();
        if (aberturaPeriodo.getMovimentoFolha() != null) {
            for (MovimentoFolha m : aberturaPeriodo.getMovimentoFolha()) {
                colaboradores.add(m.getColaborador());
            }
        }
        return colaboradores;
    }

    public static void showPlanilhaEventos(AberturaPeriodo aberturaPeriodo) {
        GerarPlanilhaEventosPanel d = new GerarPlanilhaEventosPanel(aberturaPeriodo);
        d.cmbTipoCalculo.setModel(new DefaultComboBoxModel(new Object[]{aberturaPeriodo.getTipoCalculo()}));
        d.cmbTipoCalculo.setSelectedIndex(0);
        d.cmbTipoCalculo.setEnabled(false);
        d.mostrar();
    }
}
