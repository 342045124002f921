/*
 * Edits one system module: its identifier, description, a classification chosen from a combo, and
 * a note. afterShow fills the combo with the classifications returned by Service.simpleFindAll.
 * The two copy methods move the fields between currentObject and the screen, and isValidBeforeSave
 * requires a description. print opens the report frame with two report panels.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ModuloSistema;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualAposTreinModSistFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualProvaModuloFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The modules of the system offered to the clients, with a description, their classification (by
 * which the user groups screen lists them) and notes; the training and test reports print the
 * module shown here.
 */
public class ModuloSistemaFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoComboBox cmbClassificacaoModulo = new ContatoComboBox();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();

    public ModuloSistemaFrame() {
        setLayout(new GridBagLayout());
        // Widths are given in text columns, and the note area also gets eight rows.
        txtDescricao.setColumns(50);
        txtObservacao.setRows(8);
        txtObservacao.setColumns(50);
        // Each call takes two grid rows, label then field, so the row numbers step by two: 0, 2,
        // 4, 6.
        addField("Identificador", txtIdentificador, 0, 0.0);
        addField("Descrição", txtDescricao, 2, 0.0);
        addField("Classificação", cmbClassificacaoModulo, 4, 0.0);
        // Only the note gets a vertical weight, so spare height goes to its row and the other
        // fields stay at the top.
        addField("Observação", new JScrollPane(txtObservacao), 6, 1.0);
    }

    /**
     * gridx is left relative, and each grid row holds one component, so both label and field land
     * in column 0.
     */
    private void addField(String label, Component field, int row, double weighty) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridy = row + 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1 gives spare width to the single column; with no fill set, fields keep their
        // preferred size at the top left.
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(0, 5, 3, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        ModuloSistema vo = (ModuloSistema) currentObject;
        // With no record the fields keep their content.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            cmbClassificacaoModulo.setSelectedItem(vo.getClassificacaoModulo());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ModuloSistema vo = currentObject instanceof ModuloSistema ? (ModuloSistema) currentObject : new ModuloSistema();
        // The identifier is read back from its field, so the record takes whatever that field
        // holds.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setClassificacaoModulo((ClassificacaoModulo) cmbClassificacaoModulo.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks the record, not the field, so screenToCurrentObject must have run first.
        if (!TextValidation.validateRequired(((ModuloSistema) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // No empty entry is added here, so when any classifications exist the combo starts on
            // the first one.
            List classificacoes = Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoModulo());
            cmbClassificacaoModulo.setModel(new DefaultComboBoxModel(classificacoes.toArray()));
        } catch (ExceptionService ex) {
            // The service error's message is not passed on; only this fixed text reaches the user.
            throw new FrameDependenceException("Erro ao pesquisar as classificações dos módulos do sistema.");
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getModuloSistemaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void print() throws ExceptionService {
        // Each panel is added under the title shown for it, and then the report frame is made
        // visible.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Apostila de Treinamento", new IndividualAposTreinModSistFrame());
        relatorio.putPanel("Prova", new IndividualProvaModuloFrame());
        relatorio.setVisible(true);
    }
}
