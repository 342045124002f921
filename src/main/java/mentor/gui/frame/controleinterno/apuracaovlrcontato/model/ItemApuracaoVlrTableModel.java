/*
 * Presents ItemGrupoApuracaoVlrContSistemas rows in 13 columns: identifier, client person, seven
 * monetary values, an informed-value flag, the informed monthly value and the state of two RPS
 * documents. Only the flag column can always be edited; the informed monthly value can be edited
 * only while the flag is on. setValueAt writes both columns back into the row's object. The flag
 * is stored as a short, 1 for ticked and 0 otherwise, and getValueAt, isCellEditable and
 * setValueAt all convert through it.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemApuracaoVlrTableModel extends StandardTableModel {

    public ItemApuracaoVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0://"Id."
                return false;
            case 1://"Pessoa"
                return false;
            case 2://"Mensal"
                return false;
            case 3://"Reembolso"
                return false;
            case 4://"Outros Serviços"
                return false;
            case 5://"Venda"
                return false;
            case 6://"Renegociação"
                return false;
            case 7://"Crédito"
                return false;
            case 8://"Valor Total"
                return false;
            case 9://"Com Info"
                return true;
            case 10://"Mensal Info"
                // Opens exactly when column 9 shows ticked, since both test infValorFatMensal ==
                // 1; a null flag counts as unticked and locks the cell.
                return vo.getInfValorFatMensal() != null && vo.getInfValorFatMensal().shortValue() == (short) 1;
            case 11://"Rps Mensal"
                return false;
            case 12://"Rps Venda"
                return false;

        }
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // A JTable uses these classes for its default renderers and editors, so column 9 shows as
        // a checkbox and column 10 gets a numeric editor.
        switch (columnIndex) {
            case 0://"Id."
                return Long.class;
            case 1://"Pessoa"
                return String.class;
            case 2://"Mensal"
                return Double.class;
            case 3://"Reembolso"
                return Double.class;
            case 4://"Outros Serviços"
                return Double.class;
            case 5://"Venda"
                return Double.class;
            case 6://"Renegociação"
                return Double.class;
            case 7://"Crédito"
                return Double.class;
            case 8://"Valor Total"
                return Double.class;
            case 9://"Com Info"
                return Boolean.class;
            case 10://"Mensal Info"
                return Double.class;
            case 11://"Rps Mensal"
                return String.class;
            case 12://"Rps Venda"
                return String.class;

        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 13 to match cases 0 to 12 in the switches of this class.
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0://"Id."
                return vo.getIdentificador();
            case 1://"Pessoa"
                // Shows the person and the financial client's identifier. For example, a person
                // whose toString is X with client id 42 gives "X - 42". The cell is empty when the
                // client has no TomadorPrestadorRps.
                if (vo.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps() != null) {
                    return vo.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().toString() + " - " + vo.getClienteFinancContSistemas().getIdentificador();
                }
                return null;
            case 2://"Mensal"
                return vo.getValorMensal();
            case 3://"Reembolso"
                return vo.getValorReembolso();
            case 4://"Outros Serviços"
                return vo.getValorOutrosServicos();
            case 5://"Venda"
                return vo.getValorVenda();
            case 6://"Renegociação"
                return vo.getValorRenegociacao();
            case 7://"Crédito"
                return vo.getValorCredito();
            case 8://"Valor Total"
                return vo.getValorTotal();
            case 9://"Com Info"
                return vo.getInfValorFatMensal() != null && vo.getInfValorFatMensal().shortValue() == (short) 1;
            case 10://"Mensal Info"
                return vo.getValorFatMensInf();
            case 11://"Rps Mensal"
                // A missing RPS gives "não gerado" and status 2 gives "cancelado". Status 1 with
                // an NFse number above 0 gives "autorizado". Anything else, such as status 1 with
                // number 0 or null, or a null status, gives "não enviado".
                if (vo.getRpsMensal() == null) {
                    return "não gerado";
                } else if ((vo.getRpsMensal() != null) && (vo.getRpsMensal().getStatus() != null) && (vo.getRpsMensal().getStatus() == (short) 2)) {
                    return "cancelado";
                } else if ((vo.getRpsMensal() != null) && (vo.getRpsMensal().getStatus() != null) && (vo.getRpsMensal().getStatus() == (short) 1) && (vo.getRpsMensal().getNumeroNFse() != null) && (vo.getRpsMensal().getNumeroNFse() > 0)) {
                    return "autorizado";
                } else {
                    return "não enviado";
                }
            case 12://"Rps Venda"
                // Same mapping as the monthly RPS, applied to the sale RPS.
                if (vo.getRpsVenda() == null) {
                    return "não gerado";
                } else if ((vo.getRpsVenda() != null) && (vo.getRpsVenda().getStatus() != null) && (vo.getRpsVenda().getStatus() == (short) 2)) {
                    return "cancelado";
                } else if ((vo.getRpsVenda() != null) && (vo.getRpsVenda().getStatus() != null) && (vo.getRpsVenda().getStatus() == (short) 1) && (vo.getRpsVenda().getNumeroNFse() != null) && (vo.getRpsVenda().getNumeroNFse() > 0)) {
                    return "autorizado";
                } else {
                    return "não enviado";
                }

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(row);
        // Only columns 9 and 10 are stored; writes to other columns are ignored, in line with
        // isCellEditable.
        switch (column) {
            case 9://"Com Info"
                // Ticking stores 1 and unticking stores 0, which unlocks or locks column 10 on the
                // next isCellEditable check.
                vo.setInfValorFatMensal(((Boolean) aValue) == true ? (short) 1 : (short) 0);
                break;
            case 10://"Mensal Info"
                // Column 10 is typed Double, so the editor's value is stored as is.
                vo.setValorFatMensInf((Double) aValue);
                break;
        }
    }
}
