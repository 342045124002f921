/*
 * Lists person relationships by grade in seven read-only columns. The product id, auxiliary code
 * and name are reached through gradeCor, produtoGrade and produto, followed by the color,
 * quantity, reference value and the relationship's subject.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoaGC;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelPessoaGCTableModel extends StandardTableModel {

    public RelPessoaGCTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Columns 4 and 5, quantity and reference value, are typed Double so the table
                // picks a number renderer for them.
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelacionamentoPessoaGC vo = (RelacionamentoPessoaGC) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 read through gradeCor, produtoGrade and produto without a null
                // test, so each row must have all three.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // Color and relationship are optional: a missing one leaves its cell empty.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValorReferencia();
            case 6:
                return vo.getRelacionamentoPessoa() != null ? vo.getRelacionamentoPessoa().getAssunto() : null;
        }
        return null;
    }
}
