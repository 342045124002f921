/*
 * Builds the eight-column model for an expedition packing table. Column 1 edits the packing
 * through a combo filled from the database, and column 7 edits a box option through a fixed combo
 * of three TipoCaixa entries. The box column renders its text from the row's EmbalagemExpedicao
 * rather than from the cell value, so the table it serves must be a ContatoTable whose rows are
 * those objects.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class EmbExpNovaPedColumnModel extends StandardColumnModel {

    private Logger logger = Logger.getLogger(this.getClass());

    public EmbExpNovaPedColumnModel(){

        // Columns are added in model-index order 0 to 7; indexes 1 and 7 come from helper methods
        // that attach custom editors.
        addColumn(criaColuna(0, 5, true, "Nr"));
        addColumn(getEmbalagens());
        addColumn(criaColuna(2, 10, true, "Vol", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(3, 10, true, "Vol Utilizado", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(4, 10, true, "Peso Bruto", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(5, 10, true, "Peso Liquido", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(6, 10, true, "Lacrada"));
        addColumn(getTipoCaixa());
    }

    private TableColumn getEmbalagens() {
        TableColumn t = criaColuna(1, 10, true, "Embalagem") ;
        try {
            // Loads every embalagem through the service. The combo model copies the array when it
            // is built, so packages added later appear only when a new column model is created.
            List emb = (List) Service.simpleFindAll(DAOFactory.getInstance().getEmbalagemDAO());
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(emb.toArray()))));
            return t;
        } catch (ExceptionService ex) {
            // If the lookup fails, the error is logged and shown, and the column is still returned
            // without a custom editor so the table can be built.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as embalagens.");
            return t;
        }
    }

    private TableColumn getTipoCaixa() {

        // Each entry pairs a short code with its display text: 1 is "Direto", 0 is "Individual"
        // and 2 is "Lote".
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        df.addElement(new TipoCaixa((short) 1, "Direto"));
        df.addElement(new TipoCaixa((short) 0, "Individual"));
        df.addElement(new TipoCaixa((short) 2, "Lote"));
        TableColumn t = criaColuna(7, 10, true, "Tipo Caixa");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(df)));
        t.setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                           final boolean isSelected, final boolean hasFocus,
                                                           final int row, final int column) {
                ContatoLabel label = new ContatoLabel();
                // The text comes from the row object's opcaoCaixa rather than from value. For
                // example, opcaoCaixa 2 renders "Lote". A null row, a null option or any other
                // code leaves the label blank.
                EmbalagemExpedicao emb = (EmbalagemExpedicao) ((ContatoTable) table).getObject(row);

                if((emb != null) && (emb.getOpcaoCaixa() != null)){

                    if(emb.getOpcaoCaixa().shortValue() == 1){
                        label.setText("Direto");
                    }else if (emb.getOpcaoCaixa().shortValue() == 0){
                        label.setText("Individual");
                    }else if (emb.getOpcaoCaixa().shortValue() == 2){
                        label.setText("Lote");
                    }

                }
                return label;
            }
        });
        return t;
    }

    /**
     * Combo entry pairing a short code with its label; toString returns the label, which is the
     * text the combo displays.
     */
    class TipoCaixa{

        private Short tipoCaixa;
        private String caixa;

        public TipoCaixa(Short tipoCaixa, String caixa) {
            this.tipoCaixa = tipoCaixa;
            this.caixa = caixa;
        }

        @Override
        public boolean equals(Object other) {
            // Matches either another TipoCaixa or a bare Short code, using the code alone and
            // ignoring the label.
            if (other instanceof TipoCaixa) {
                TipoCaixa castOther = (TipoCaixa) other;
                return castOther.getTipoCaixa() == this.getTipoCaixa();
            }

            if(other instanceof Short){
                Short castOther = (Short) other;
                return castOther == this.getTipoCaixa();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is built from the code alone, in line with equals, which never compares the
            // label.
            return new HashCodeBuilder().append(this.getTipoCaixa()).toHashCode();
        }

        @Override
        public String toString() {
            return this.getCaixa();
        }

        public Short getTipoCaixa() {
            return tipoCaixa;
        }

        public void setTipoCaixa(Short tipoCaixa) {
            this.tipoCaixa = tipoCaixa;
        }

        public String getCaixa() {
            return caixa;
        }

        public void setCaixa(String caixa) {
            this.caixa = caixa;
        }
    }

}
