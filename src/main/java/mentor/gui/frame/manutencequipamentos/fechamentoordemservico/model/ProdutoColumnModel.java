/*
 * Builds the Swing column layout for a table of planned maintenance products, one row per
 * ProdutoPrevManutencao, paired with ProdutoTableModel through model indices 0 to 12. Plain
 * columns come from criaColuna, while consumption type, requisition nature, lot and stock centre
 * get combo-box editors. The lot and nature editors reload their choices each time editing starts,
 * reading the edited row through the ContatoTable and querying services, so the lists follow that
 * row's product. The stock centre column exists only when the maintenance options enable it, and
 * its list is loaded once, at construction.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class ProdutoColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public ProdutoColumnModel() {

        // Each first argument is the model index read by ProdutoTableModel.getValueAt, while the
        // order of these addColumn calls sets the on-screen order.
        addColumn(criaColuna(0, 30, true, "Id"));
        addColumn(criaColuna(1, 30, true, "Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Un"));
        addColumn(getColumnTipoConsumo());
        addColumn(getComboNaturezaRequisicao());
        addColumn(getColumnLote());
        addColumn(criaColuna(7, 15, true, "Estoque"));
        addColumn(criaColuna(8, 15, true, "Qtd. Prevista"));
        addColumn(criaColuna(9, 15, true, "Qtd. Real"));
        addColumn(criaColuna(10, 15, true, "Vr. Unitario"));
        // The stock centre column is added only when the option is exactly 1; a null or any other
        // value leaves model index 11 out of the view, though ProdutoTableModel still reports 13
        // columns.
        if (StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS() != null
                && StaticObjects.getOpcoesManutencEquip().getLibInfAltCenEstFechOS() == 1) {
            addColumn(getComboCentroEstoque());
        }

        // Added last whatever the option is, so it moves one place left when the stock centre
        // column is absent.
        addColumn(criaColuna(12, 15, true, "Gerar Pagamento"));

    }

    private TableColumn getColumnLote() {
        TableColumn column = new TableColumn(6);
        column.setHeaderValue("Lote");

        // The editor starts with an empty model; the real lot list is installed per row when
        // editing begins.
        DefaultCellEditor editor = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    private TableColumn getComboNaturezaRequisicao() {
        TableColumn column = new TableColumn(5);
        column.setHeaderValue("Natureza Requisição");

        DefaultCellEditor editor = new DefaultCellEditorNatReq(new ContatoComboBox(new DefaultComboBoxModel()));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        column.setCellRenderer(renderer);
        column.setCellEditor(editor);
        return column;
    }

    private TableColumn getComboCentroEstoque() {
        TableColumn column = new TableColumn(11);

        // Every stock centre is loaded once, when the column model is built, so centres created
        // later appear only in a new model. On a service error the message is logged and shown,
        // and the column is still returned.
        try {
            @SuppressWarnings("unchecked")
            List<CentroEstoque> centros = (List<CentroEstoque>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            column.setHeaderValue("C. Estoque");
            DefaultCellEditor editor = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(centros.toArray())));
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os centros de estoque.\n" + ex.getMessage());
        }
        return column;
    }

    /**
     * Lot editor that, on each edit, replaces the combo's choices with the open manufacturing lots
     * for the edited row's grade in the stock centre taken from the maintenance options.
     */
    public class LoteFabricacaoCellEditorRequisicao extends DefaultCellEditor {

        public LoteFabricacaoCellEditorRequisicao(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

            ProdutoPrevManutencao produto = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);

            combo.setModel(getModelLotesFabricacao(produto));
            // If the stored lot is not among the open lots, it is appended and selected so that
            // opening the editor does not drop the row's current lot; a null value is never added.
            combo.setSelectedItem(value);
            if ((combo.getSelectedIndex() < 0) && (value != null)) {
                ((DefaultComboBoxModel) combo.getModel()).addElement(value);
                combo.setSelectedItem(value);
            }

            return combo;
        }

        /**
         * When the lookup throws either exception, the message is logged and shown and an empty
         * model is returned, so the combo offers only the current lot the caller may add.
         */
        private DefaultComboBoxModel getModelLotesFabricacao(ProdutoPrevManutencao produto) {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            try {
                CentroEstoque centro = StaticObjects.getOpcoesManutencEquip().getCentroEstoque();
                // The stock centre and its own-or-third-party type come from the global
                // maintenance options, not from the row.
                List lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(produto.getGradeCor(), centro, centro.getTipoEstProprioTerceiros());
                model = new DefaultComboBoxModel(lotes.toArray());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            return model;
        }

    }

    /**
     * Requisition-nature editor: on each edit it asks the accounting parametrization service for
     * the natures of the row's product within the logged company's group and installs them as
     * fresh choices.
     */
    private class DefaultCellEditorNatReq extends DefaultCellEditor {

        public DefaultCellEditorNatReq(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
            ProdutoPrevManutencao produto = (ProdutoPrevManutencao) ((ContatoTable) table).getObject(row);
            DefaultComboBoxModel model;
            // With a null row nothing is queried and the combo keeps its previous choices; after a
            // service error the previous model also stays.
            if ((component != null) && (produto != null)) {
                try {
                    CoreRequestContext context = CoreRequestContext.newInstance();
                    context.setAttribute("produto", produto.getGradeCor().getProdutoGrade().getProduto());
                    context.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());

                    List natereqs = (List) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(context, "findNaturezaRequisicaoProduto");
                    model = new DefaultComboBoxModel(natereqs.toArray());
                    ((ContatoComboBox) component).setModel(model);
                    ((ContatoComboBox) component).setSelectedItem(value);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as naturezas a requisição.");
                }
            }

            return component;
        }

    }

    /**
     * Codes 0, 3 and 1 are the values kept in tipoMovProdutoCons; ProdutoTableModel stores the
     * selected entry's code, and the renderer below maps codes to the same labels.
     */
    private TableColumn getColumnTipoConsumo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement(new TipoConsumo((short) 0, "Interno"));
        m.addElement(new TipoConsumo((short) 3, "Interno s/ Baixa"));
        m.addElement(new TipoConsumo((short) 1, "Externo"));

        TableColumn col = new TableColumn(4);
        col.setHeaderValue("Tipo Consumo");
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(m)));
        col.setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table,
                    Object value,
                    boolean isSelected,
                    boolean hasFocus,
                    int row,
                    int column) {
                // The renderer ignores the value argument and reads the code from the row object;
                // a null row, a null code or any code other than 0, 1 and 3 shows Indefinido, and
                // code 3 shows Interno s/ Baixa. A new JLabel is returned per cell, so the default
                // renderer's selection colours are not applied.
                JLabel label = new JLabel();
                ProdutoPrevManutencao produto = (ProdutoPrevManutencao) ((StandardTableModel) table.getModel()).getObject(row);
                if (produto != null) {
                    if (produto.getTipoMovProdutoCons() != null) {
                        if (produto.getTipoMovProdutoCons().equals((short) 0)) {
                            label.setText("Interno");
                        } else if (produto.getTipoMovProdutoCons().equals((short) 3)) {
                            label.setText("Interno s/ Baixa");
                        } else if (produto.getTipoMovProdutoCons().equals((short) 1)) {
                            label.setText("Externo");
                        } else {
                            label.setText("Indefinido");
                        }
                    } else {
                        label.setText("Indefinido");
                    }
                } else {
                    label.setText("Indefinido");
                }
                return label;
            }

        });
        return col;
    }

    /**
     * Combo entry pairing a consumption code with its label; toString gives the text the combo
     * shows.
     */
    class TipoConsumo {

        private Short codigo;
        private String descricao;

        public TipoConsumo(Short codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        /**
         * @return the codigo
         */
        public Short getCodigo() {
            return codigo;
        }

        /**
         * @param codigo the codigo to set
         */
        public void setCodigo(Short codigo) {
            this.codigo = codigo;
        }

        /**
         * @return the descricao
         */
        public String getDescricao() {
            return descricao;
        }

        /**
         * @param descricao the descricao to set
         */
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        /**
         * Compares by code only and also accepts a bare Short, so TipoConsumo(3, ...) equals
         * (short) 3; hashCode uses the same code.
         */
        @Override
        public boolean equals(Object other) {
            Short codigo = 0;
            if (other instanceof TipoConsumo) {
                TipoConsumo castOther = (TipoConsumo) other;
                codigo = castOther.getCodigo();
            } else {
                codigo = (Short) other;
            }

            return new EqualsBuilder().append(this.getCodigo(), codigo).isEquals();
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getCodigo())
                    .toHashCode();
        }

        @Override
        public String toString() {
            return descricao;
        }
    }
}
