/*
 * Exposes thirteen read-only columns of extra amounts on each title write-off (BaixaTitulo). The
 * first column is a label built from the tipo doc and situação, and the other twelve are Double
 * amounts such as monetary adjustment, IOF, and bank and notary expenses. Rows are Object[] with
 * the BaixaTitulo at index 0, and getValueAt reads each amount straight from its getter.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrasInfTituloTableModel extends StandardTableModel {

    public OutrasInfTituloTableModel(List objects) {
        super(objects);
    }

    /**
     * Every cell answers false, so values shown here cannot be edited through this model.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Tipo Doc
                return String.class;
            case 1:
                // atualizacaoMonetariaPaga
                return Double.class;
            case 2:
                // atualizacaoMonetariaRecebida
                return Double.class;
            case 3:
                // Abatimento
                return Double.class;
            case 4:
                // IOF Pago
                return Double.class;
            case 5:
                // IOF Rec
                return Double.class;
            case 6:
                // Desp Banc Paga
                return Double.class;
            case 7:
                // Desp Banc Rec.
                return Double.class;
            case 8:
                // Cofins
                return Double.class;
            case 9:
                // Contr Soc
                return Double.class;
            case 10:
                // Adicional
                return Double.class;
            case 11:
                // Desp Cart Pag
                return Double.class;
            case 12:
                // Desp Cart Rec
                return Double.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        // Each row must hold a BaixaTitulo at index 0 whose title has a tipo doc, since column 0
        // reads them without a null check.
        BaixaTitulo vo = (BaixaTitulo) o[0];
        switch (columnIndex) {
            case 0: {
                // Builds the label from the tipo doc name and, only when a situação is set, " / "
                // plus its description; for example, name A and situação B give "A / B", while no
                // situação gives just "A".
                StringBuilder sb = new StringBuilder();
                sb.append(vo.getTitulo().getTipoDoc().getNome());
                if (vo.getTitulo().getSituacaoTitulo() != null) {
                    sb.append(" / ");
                    sb.append(vo.getTitulo().getSituacaoTitulo().getDescricao());
                }
                return sb.toString();
            }
            case 1: {
                return vo.getVrAtualizacaoMonetariaPaga();
            }
            case 2: {
                return vo.getVrAtualizacaoMonetariaRecebida();
            }
            case 3: {
                return vo.getVrAbatimento();
            }
            case 4: {
                return vo.getVrIOFPago();
            }
            case 5: {
                return vo.getVrIOFRecebido();
            }
            case 6: {
                return vo.getVrDespBancariaPaga();
            }
            case 7: {
                return vo.getVrDespBancariaRecebida();
            }
            case 8: {
                // Column 8 reads getVrConfins, which is shown under the Cofins header.
                return vo.getVrConfins();
            }
            case 9: {
                return vo.getVrContribSocial();
            }
            case 10: {
                return vo.getValorAdicional();
            }
            case 11: {
                return vo.getVrDespesaCartorioPaga();
            }
            case 12: {
                return vo.getVrDespesaCartorioRecebida();
            }
        }
        return null;
    }
}
