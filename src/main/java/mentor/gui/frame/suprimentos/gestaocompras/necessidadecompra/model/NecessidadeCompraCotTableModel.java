/*
 * Supplies read-only cell values for a quotation table of purchase needs. Each row is a HashMap
 * whose "necessidade" entry holds the NecessidadeCompra, and getValueAt walks from it to the
 * product, unit, buyer, cost centre and linked warehouse-request items to fill twelve columns. The
 * columnClass array, getColumnCount and the switch in getValueAt must all describe the same twelve
 * columns in the same order.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraCotTableModel
        extends
        StandardTableModel {

    /**
     * Indexed by column number, so it must hold exactly getColumnCount() entries; an index of 12
     * or more throws ArrayIndexOutOfBoundsException instead of falling back to a default class.
     */
    private final Class[] columnClass = new Class[]{Long.class, String.class, Long.class, String.class, String.class, String.class, Double.class, Date.class, Date.class, String.class, String.class, String.class};

    public NecessidadeCompraCotTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to HashMap and the need is read from its "necessidade" key; a row
        // stored in any other form fails here with ClassCastException.
        HashMap h = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Joins the identifiers of every warehouse request reached through the need's
                // links, separated by " / ", skipping links with a null anywhere in the chain.
                // Example: links to requests 12 and 15 plus one broken link give "12 / 15", and no
                // usable link gives an empty string.
                String idPedidoAlmoxarifado = "";
                for (AtendPedAlmoxItemGradeNecComp a : vo.getAtendPedAlmoxNecCompra()) {
                    if (a.getAtendPedidoAlmoxItemGrade() == null || a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem() == null || a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado() == null || a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado() == null) {
                    } else {
                        if (idPedidoAlmoxarifado.length() > 0) {
                            idPedidoAlmoxarifado += " / ";
                        }

                        idPedidoAlmoxarifado += a.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador().toString();
                    }
                }
                return idPedidoAlmoxarifado;
            case 2:
                // Columns 2 to 5 return null whenever the colour grade, product grade or product
                // is missing, instead of throwing.
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null :
                        vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null :
                        vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null :
                        vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return (vo.getGradeCor() == null || vo.getGradeCor().getProdutoGrade() == null || vo.getGradeCor().getProdutoGrade().getProduto() == null) ? null :
                        vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataCadastro();
            case 8:
                return vo.getDataNecessidade();
            case 9:
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 10:
                return (vo.getUsuarioComprador() == null || vo.getUsuarioComprador().getPessoa() == null) ? null :
                        vo.getUsuarioComprador().getPessoa().getNome();
            case 11:
                if (vo.getCentroCusto() != null) {
                    // Formats the cost centre as code, a hyphen and name, so code 10 and name
                    // Obras give "10 - Obras"; with no cost centre the cell is null.
                    return vo.getCentroCusto().getCodigo() + " - " + vo.getCentroCusto().getNome();
                }
                return null;
            default:
                return null;
        }

    }

    /**
     * Maps the stored code to its label: 0 gives "Normal", 1 gives "Urgente", and null or any
     * other value gives null.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }
        if (tipoNecessidade == 0) {
            return "Normal";
        }

        if (tipoNecessidade == 1) {
            return "Urgente";
        }
        return null;
    }

}
