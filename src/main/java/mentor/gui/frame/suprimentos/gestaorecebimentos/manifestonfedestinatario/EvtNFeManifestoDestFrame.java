/*
 * Edits one EvtNFeManifestoDest held in currentObject. The constructor lays out five labelled
 * fields on a grid, currentObjectToScreen and screenToCurrentObject copy values between those
 * fields and the event, and isValidBeforeSave then checks the key and the event date before the
 * DAO from getDAO is used. The registration date and the status are shown but cannot be typed, and
 * the status is never read back from the screen.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * The recipient's manifest of an NF-e issued against the company: the access key of the note,
 * the event date and the status the authority gave. An event made from a queried note keeps its
 * query and registration date.
 */
public class EvtNFeManifestoDestFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtChave;
    private ContatoDateTextField txtDataEvento;
    private ContatoShortTextField txtStatus;

    public EvtNFeManifestoDestFrame() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtChave = new ContatoTextField();
        txtDataEvento = new ContatoDateTextField();
        txtStatus = new ContatoShortTextField();
        // Each campo call puts a label in row y and its field in row y + 1, so rows 0 and 1 hold
        // the identifier and registration date, and rows 2 and 3 hold the key, event date and
        // status.
        setLayout(new GridBagLayout());
        campo(0, 0, "Identificador", txtIdentificador, 100);
        campo(1, 0, "Data de Cadastro", txtDataCadastro, 90);
        campo(0, 2, "Chave da NF-e", txtChave, 320);
        campo(1, 2, "Data do Evento", txtDataEvento, 90);
        campo(2, 2, "Status", txtStatus, 60);
        // The registration date and status are read-only because they are filled by the code or by
        // the authority's answer, not by the user.
        txtDataCadastro.setReadOnly();
        txtStatus.setReadOnly();
    }

    /**
     * Adds the label at (x, y) and the field just below it at (x, y + 1), both anchored
     * north-west; the field gets the given width and a height of 18 pixels.
     */
    private void campo(int x, int y, String rotulo, Component campo, int largura) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(label, c);
        campo.setPreferredSize(new Dimension(largura, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;
        // An empty current object leaves the fields as they are.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setDate(vo.getDataCadastro());
        txtChave.setText(vo.getChave());
        txtDataEvento.setDate(vo.getDataEvento());
        txtStatus.setShort(vo.getStatus());
    }

    /**
     * The event on screen is changed in place, so its query and batch stay with it.
     */
    @Override
    public void screenToCurrentObject() {
        EvtNFeManifestoDest vo = currentObject != null ? (EvtNFeManifestoDest) currentObject : new EvtNFeManifestoDest();
        vo.setIdentificador(txtIdentificador.getLong());
        // An empty registration date becomes the moment of saving, so a new event gets one and an
        // existing event keeps its own.
        vo.setDataCadastro(txtDataCadastro.getDate() != null ? txtDataCadastro.getDate() : new Date());
        // The key is trimmed before validation, so a 44-digit key typed with spaces around it
        // still passes; the same value then goes into both key properties.
        vo.setChave(txtChave.getText() != null ? txtChave.getText().trim() : null);
        vo.setChaveNFe(vo.getChave());
        vo.setDataEvento(txtDataEvento.getDate());
        // The company is set only when the event has none, so an event that already has a company
        // keeps it.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        EvtNFeManifestoDest vo = (EvtNFeManifestoDest) currentObject;
        // matches checks the whole string, so the key must be exactly 44 digits. A key of 43
        // digits, or one with a letter or a dot, is refused.
        if (vo == null || vo.getChave() == null || !vo.getChave().matches("\\d{44}")) {
            DialogsHelper.showError("Informe a chave da NF-e, com 44 dígitos.");
            txtChave.requestFocus();
            return false;
        }
        if (vo.getDataEvento() == null) {
            DialogsHelper.showError("Informe a Data do Evento.");
            txtDataEvento.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEvtNFeManifestoDest();
    }

    @Override
    public void getFirstFocus() {
        txtChave.requestFocus();
    }
}
