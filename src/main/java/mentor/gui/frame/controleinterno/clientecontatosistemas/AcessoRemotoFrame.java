/*
 * Edits one remote access record of a client: a type chosen from a combo, plus seven text fields
 * for the description, the access code and password, a second e-mail and password pair, and the
 * computer's user and password. The constructor lays out the toolbar and the fields, and afterShow
 * loads the access types into the combo. currentObjectToScreen and screenToCurrentObject copy
 * values between the record in currentObject and the fields. isValidBeforeSave only requires that
 * a type is chosen.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.TipoAcessoRemoto;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The remote accesses of a client of the systems: the kind of access (such as Logmein), its
 * description, access code and password, the Logmein e-mail and password, and the computer's user
 * and password, which the support's messages show.
 */
public class AcessoRemotoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * The constructor gives the toolbar this panel, and currentObjectToScreen asks the toolbar to
     * refresh its navigation buttons.
     */
    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoComboBox cmbTipoAcessoRemoto = new ContatoComboBox();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTextField txtCodigoAcesso = new ContatoTextField();
    private final ContatoTextField txtSenhaAcesso = new ContatoTextField();
    private final ContatoTextField txtEmailLogmein = new ContatoTextField();
    private final ContatoTextField txtSenhaLogmein = new ContatoTextField();
    private final ContatoTextField txtUsuarioComputador = new ContatoTextField();
    private final ContatoTextField txtSenhaComputador = new ContatoTextField();

    public AcessoRemotoFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        GridBagConstraints c = new GridBagConstraints();
        // The toolbar spans both columns of row 0, above the label and field grid built below;
        // gridx is left relative, so it starts in column 0.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // rotulos and campos are paired by index, so both arrays must keep the same length and
        // order.
        String[] rotulos = {"Tipo de Acesso", "Descrição", "Código de Acesso", "Senha de Acesso",
            "E-mail Logmein", "Senha Logmein", "Usuário do Computador", "Senha do Computador"};
        Component[] campos = {cmbTipoAcessoRemoto, txtDescricao, txtCodigoAcesso, txtSenhaAcesso,
            txtEmailLogmein, txtSenhaLogmein, txtUsuarioComputador, txtSenhaComputador};
        for (int i = 0; i < campos.length; i++) {
            // Only the text fields get a width of 25 columns; the combo keeps its own preferred
            // width.
            if (campos[i] instanceof ContatoTextField) {
                ((ContatoTextField) campos[i]).setColumns(25);
            }
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            c = new GridBagConstraints();
            // Fields go two per line, even indexes in column 0 and odd ones in column 1, with each
            // label one grid row above its field. For i = 5 this gives column 1, the label at row
            // 1 + 2*2 = 5 and the field at row 6.
            c.gridx = i % 2;
            c.gridy = 1 + (i / 2) * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridx = i % 2;
            c.gridy = 2 + (i / 2) * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            // weightx is 0 or 1, so only the right column takes spare width. weighty is 1 only for
            // the last field (i = 7), so spare height goes below the last row and the grid stays
            // at the top.
            c.weightx = i % 2;
            c.weighty = i == campos.length - 1 ? 1.0 : 0.0;
            c.insets = new Insets(0, 5, 0, 0);
            add(campos[i], c);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List tipos = new ArrayList();
            // DefaultComboBoxModel selects its first entry, so the combo starts on this null
            // choice, which isValidBeforeSave rejects.
            tipos.add(null);
            tipos.addAll(Service.simpleFindAll(DAOFactory.getInstance().getTipoAcessoRemotoDAO(), "descricao"));
            cmbTipoAcessoRemoto.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            // The service error's message is appended, so the user sees why the lookup failed.
            throw new FrameDependenceException("Erro ao pesquisar os tipos de acesso remoto. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        AcessoRemCliContSistemas vo = (AcessoRemCliContSistemas) currentObject;
        // With no record the fields keep what they show; the toolbar's navigation buttons are
        // refreshed either way.
        if (vo != null) {
            cmbTipoAcessoRemoto.setSelectedItem(vo.getTipoAcessoRemoto());
            txtDescricao.setText(vo.getDescricao());
            txtCodigoAcesso.setText(vo.getCodigoAcesso());
            txtSenhaAcesso.setText(vo.getSenhaAcesso());
            txtEmailLogmein.setText(vo.getEmailLogmein());
            txtSenhaLogmein.setText(vo.getSenhaLogmein());
            txtUsuarioComputador.setText(vo.getUsuarioComputador());
            txtSenhaComputador.setText(vo.getSenhaComputador());
        }
        toolbarItens.manageItemNavigationButtons();
    }

    @Override
    public void screenToCurrentObject() {
        // An existing record is updated in place, so attributes this screen does not show are
        // kept. A new record is built only when currentObject is null or of another type.
        AcessoRemCliContSistemas vo = currentObject instanceof AcessoRemCliContSistemas ? (AcessoRemCliContSistemas) currentObject : new AcessoRemCliContSistemas();
        // The empty combo choice casts to null and leaves the record without a type.
        vo.setTipoAcessoRemoto((TipoAcessoRemoto) cmbTipoAcessoRemoto.getSelectedItem());
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigoAcesso(txtCodigoAcesso.getText());
        vo.setSenhaAcesso(txtSenhaAcesso.getText());
        vo.setEmailLogmein(txtEmailLogmein.getText());
        vo.setSenhaLogmein(txtSenhaLogmein.getText());
        vo.setUsuarioComputador(txtUsuarioComputador.getText());
        vo.setSenhaComputador(txtSenhaComputador.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks the combo itself rather than currentObject, so it works whether or not the
        // screen has been copied to the record.
        if (cmbTipoAcessoRemoto.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o tipo de acesso remoto.");
            cmbTipoAcessoRemoto.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Each call makes a new generic DAO bound to the entity class.
        return new CoreBaseDAO(AcessoRemCliContSistemas.class);
    }

    @Override
    public void getFirstFocus() {
        cmbTipoAcessoRemoto.requestFocus();
    }
}
