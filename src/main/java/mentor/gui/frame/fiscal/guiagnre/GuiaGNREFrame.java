/*
 * Edits one GuiaGNRE. The taxpayer, state and note are only displayed, while the due date, value,
 * observation and generate flag are copied to and from the guide. adicionar() lays out one field
 * per grid row, with the label in column 0 and the field in column 1. validateTitulo() enables or
 * disables the due date and value depending on whether the guide has a payment or receipt title.
 * isValidBeforeSave() checks the guide object, not the fields, so the screen's values must be
 * copied into it first.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;

/**
 * One GNRE guide: taxpayer, state and note (read only), due date, value, observation and whether
 * the guide is generated. A guide whose title was already generated keeps its due date and value.
 */
public class GuiaGNREFrame extends BasePanel {

    private ContatoTextField txtContribuinte;
    private ContatoTextField txtUf;
    private ContatoTextField txtNotaFiscal;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDoubleTextField txtValor;
    private ContatoTextField txtObservacao;
    private ContatoCheckBox chcGerarGuia;

    public GuiaGNREFrame() {
        initComponents();
        // This runs after initComponents because the fields are created there. These three are
        // never written back by screenToCurrentObject.
        txtContribuinte.setReadOnly();
        txtUf.setReadOnly();
        txtNotaFiscal.setReadOnly();
    }

    private void initComponents() {
        txtContribuinte = new ContatoTextField();
        txtUf = new ContatoTextField();
        txtNotaFiscal = new ContatoTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtValor = new ContatoDoubleTextField();
        txtObservacao = new ContatoTextField();
        chcGerarGuia = new ContatoCheckBox();
        setLayout(new GridBagLayout());
        // Setting 40 columns widens the two fields that hold a name and free text; the others keep
        // their default width.
        txtContribuinte.setColumns(40);
        txtObservacao.setColumns(40);
        adicionar("Contribuinte", txtContribuinte, 0);
        adicionar("UF", txtUf, 1);
        adicionar("Nota Fiscal", txtNotaFiscal, 2);
        adicionar("Data de Vencimento", txtDataVencimento, 3);
        adicionar("Valor", txtValor, 4);
        adicionar("Observação", txtObservacao, 5);
        chcGerarGuia.setText("Gerar Guia");
        // A null title adds no label, so the checkbox sits alone in column 1 of row 6 and carries
        // its own text.
        adicionar(null, chcGerarGuia, 6);
    }

    /**
     * linha is the grid row for both the label and the field. Labels get 5 pixels on each side to
     * keep them apart from the field column.
     */
    private void adicionar(String titulo, Component campo, int linha) {
        GridBagConstraints gridBagConstraints;
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = linha;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(3, 5, 0, 5);
            add(label, gridBagConstraints);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = linha;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(campo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        if (g != null) {
            txtContribuinte.setText(g.getContribuinte() != null ? g.getContribuinte().getNome() : null);
            txtUf.setText(g.getUnidadeFederativa() != null ? g.getUnidadeFederativa().getSigla() : null);
            // Shown as series/number; for example, series 1 and number 250 give "1/250", and a
            // guide with no note shows null.
            txtNotaFiscal.setText(g.getNotaFiscal() != null ? g.getNotaFiscal().getSerie() + "/" + g.getNotaFiscal().getNumeroNota() : null);
            txtDataVencimento.setDate(g.getDataVencimento());
            txtValor.setDouble(g.getValor());
            txtObservacao.setText(g.getObservacao());
            chcGerarGuia.setSelectedFlag(g.getGerarGuia());
        }
    }

    @Override
    public void screenToCurrentObject() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        if (g != null) {
            // Only the four editable values are copied; the guide's taxpayer, state and note stay
            // as they were loaded.
            g.setDataVencimento(txtDataVencimento.getDate());
            g.setValor(txtValor.getDouble());
            g.setObservacao(txtObservacao.getText());
            g.setGerarGuia(chcGerarGuia.isSelectedFlag());
        }
    }

    /**
     * The due date and value of a guide whose title (to pay or to receive) already exists come
     * from that title and cannot be changed here.
     */
    public void validateTitulo() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        // Either title is enough to lock both fields. With no current guide, both fields stay
        // enabled.
        boolean comTitulo = g != null && (g.getTituloPagamento() != null || g.getTituloRecebimento() != null);
        txtDataVencimento.setEnabled(!comTitulo);
        txtValor.setEnabled(!comTitulo);
    }

    @Override
    public boolean isValidBeforeSave() {
        GuiaGNRE g = (GuiaGNRE) currentObject;
        if (g == null) {
            // With no guide, the save is refused without any message.
            return false;
        }
        if (g.getDataVencimento() == null) {
            DialogsHelper.showError("Informe a data de vencimento da guia.");
            txtDataVencimento.requestFocus();
            return false;
        }
        // Zero or negative values are refused, so 0.0 fails and 0.01 passes. The null check comes
        // first so that the comparison never unboxes null.
        if (g.getValor() == null || g.getValor() <= 0) {
            DialogsHelper.showError("Informe o valor da guia.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGNREUFDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the due date, the first field that can be edited, because the three
        // fields above it are read-only.
        txtDataVencimento.requestFocus();
    }
}
