/*
 * Backs a table that lists supplier lead-time records and lets the user tick which suppliers to
 * quote. Each row is a HashMap holding the LeadTimeFornProduto under "lead", the tick under
 * "cotar" and, once computed, the supplier's efficiency under "EFICIENCIA". getValueAt reads
 * supplier, city, state and lead-time figures from the record, and only column 10 is editable,
 * with setValueAt writing the new tick back into the same map.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorservice.service.interfaces.ServiceLeadTimeFornecedorAval;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraLeadTimeTableModel
        extends
        StandardTableModel {

    public NecessidadeCompraLeadTimeTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8:
                return Date.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        LeadTimeFornProduto vo = (LeadTimeFornProduto) h.get("lead");
        // The tick is cast to Boolean, so whatever is stored under "cotar" must be a Boolean; the
        // Boolean column class for column 10 makes the JTable edit it as a checkbox.
        Boolean b = (Boolean) h.get("cotar");
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 follow lead time, billing unit, supplier, person, address and
                // city with no null checks, so every link must be loaded for these cells to
                // render.
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getIdentificador();
            case 1:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao();
            case 3:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 4:
                return vo.getLeadTime();
            case 5:
                return vo.getLeadTimeEmissao();
            case 6:
                return vo.getLeadTimePrevFaturamento();
            case 7:
                return vo.getLeadTimePrevChegada();
            case 8:
                return vo.getUltimaEntrada();
            case 9:
                return getEficencia(h, vo);
            case 10:
                return b;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        Boolean b = (Boolean) h.get("cotar");
        switch (column) {
            case 10:
                // Stores the value as given under "cotar"; edits to any other column are ignored.
                h.put("cotar", aValue);
                break;
        }
    }

    /**
     * Returns the efficiency cached under "EFICIENCIA" or, on first request, fetches it from
     * ServiceLeadTimeFornecedorAval for the supplier's billing unit; a null answer becomes 0.0.
     */
    private Object getEficencia(HashMap h, LeadTimeFornProduto vo) {
        Double eficiencia = (Double) h.get("EFICIENCIA");
        if (eficiencia == null) {
            // The service bean is looked up from the Spring context on each cache miss, not held
            // in a field.
            ServiceLeadTimeFornecedorAval service = (ServiceLeadTimeFornecedorAval) ConfApplicationContext.getBean(ServiceLeadTimeFornecedorAval.class);
            eficiencia = service.getEficiencia(vo.getLeadTimeFornecedor().getUnidadeFatFornecedor());
        }
        if (eficiencia == null) {
            eficiencia = 0.0;
        }
        // Writing the value back, including the 0.0 default, means later repaints of this row find
        // it non-null and skip the service call.
        h.put("EFICIENCIA", eficiencia);
        return eficiencia;
    }

}
