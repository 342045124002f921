package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemFormFasesProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, true, true, true, true, true, true, true};
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Object.class, Object.class, Boolean.class};

    public ItemFormFasesProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemFormFasesProdutivas vo = (ItemFormFasesProdutivas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return vo.getComprimento();
            case 6:
                return vo.getLargura();
            case 7:
                return vo.getAltura();
            case 8:
                return vo.getQuantidade();
            case 9:
                return vo.getQuantidadeRef();
            case 10:
                return null;
            case 11:
                return vo.getNaturezaRequisicao();
            case 12:
                return vo.getProducaoPropria() != null && vo.getProducaoPropria() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemFormFasesProdutivas vo = (ItemFormFasesProdutivas) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                vo.setComprimento((Double) aValue);
                break;
            case 6:
                vo.setLargura((Double) aValue);
                break;
            case 7:
                vo.setAltura((Double) aValue);
                break;
            case 8:
                vo.setQuantidade((Double) aValue);
                break;
            case 9:
                vo.setQuantidadeRef((Double) aValue);
                break;
            case 11:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 12:
                vo.setProducaoPropria((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    /**
     * The Converter button of column 10 works out the quantity, through the product's dynamic
     * converter when it has one, or else through the dialog.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) getObject(row);
        Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
        Double valor;
        if (produto.getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(item, produto.getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(item);
        }
        item.setQuantidade(valor);
        fireTableDataChanged();
    }
}
