/*
 * Builds the column layout for a table of order-validation rules, with combo-box editors for the
 * validation type and the expression evaluator. The type column offers two fixed TipoValPedido
 * choices, code 0 and code 1. The evaluator column is filled once, when the model is built, from
 * every evaluator record the service returns. TipoValPedido is the shared value type that the
 * table model returns for the type column and reads back from it.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class ConfValPedItemColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ConfValPedItemColumnModel.class);

    public ConfValPedItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição Regra"));
        addColumn(getColumnTipo());
        addColumn(getColumnAvaliador());
        addColumn(criaColuna(4, 10, true, "Cadastrar/Editar"));
        addColumn(criaColuna(5, 10, true, "Ativo"));
    }

    /**
     * The editor offers exactly two items, code 0 shown as "Pedido" and code 1 shown as "Item
     * Pedido". Because TipoValPedido equality compares only the code, a cell value built elsewhere
     * with the same code selects the matching item.
     */
    private TableColumn getColumnTipo() {
        TableColumn t = criaColuna(2, 10, true, "Tipo");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        d.addElement(new TipoValPedido((short) 0, "Pedido"));
        d.addElement(new TipoValPedido((short) 1, "Item Pedido"));
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    /**
     * The evaluator list is loaded only here, in the constructor, so records added later do not
     * appear until a new column model is created.
     */
    private TableColumn getColumnAvaliador() {
        TableColumn t = criaColuna(3, 10, true, "Avaliador Expressoes");
        try {
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes());
            DefaultComboBoxModel d = new DefaultComboBoxModel(aux.toArray());
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Avaliações de Expressões.");
        }
        return t;
    }

    /**
     * Pairs a short validation code with its display text; the combo box shows the text through
     * toString, while equals and hashCode use only the code.
     */
    static class TipoValPedido {

        private short tipo;
        private String descricao;

        public TipoValPedido(short tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        public short getTipo() {
            return tipo;
        }

        public void setTipo(short tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return getDescricao();
        }

        @Override
        public boolean equals(final Object other) {

            // Two instances with the same code are equal even when their descriptions differ, for
            // example (1, "Item Pedido") and (1, "Nao informado").
            if (other instanceof TipoValPedido) {
                TipoValPedido castOther = (TipoValPedido) other;
                return new EqualsBuilder().append(tipo, castOther.tipo).isEquals();
            } else {
                // Any other argument is treated as a Short and compared with the code, so a Short
                // of 1 equals the instance with code 1.
                Short cast = (Short) other;
                return cast != null && cast == tipo;
            }
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(tipo).toHashCode();
        }
    }
}
