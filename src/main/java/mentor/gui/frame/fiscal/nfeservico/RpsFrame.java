/*
 * Lays nine labeled fields out one under another and shows an Rps in them; only the description
 * goes back into the object, and the other fields are display only. Saving is refused for anything
 * that isn't an Rps with an identifier, so this screen changes stored RPS and never creates one.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.Rps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The RPS issued (service invoices to become NFS-e): series, number, the NFS-e number the city
 * gave, issue date, status, the taker and the value of the service; the description of the
 * service is kept here. An RPS is issued by the invoicing and lot screens.
 */
public class RpsFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoLongTextField txtNumero = new ContatoLongTextField();
    private final ContatoLongTextField txtNumeroNFse = new ContatoLongTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoShortTextField txtStatus = new ContatoShortTextField();
    private final ContatoTextField txtTomador = new ContatoTextField();
    private final ContatoDoubleTextField txtValorServico = new ContatoDoubleTextField();
    private final ContatoTextArea txtDiscriminacao = new ContatoTextArea();

    public RpsFrame() {
        setLayout(new GridBagLayout());
        txtTomador.setColumns(44);
        txtDiscriminacao.setLineWrap(true);
        JScrollPane scrollDiscriminacao = new JScrollPane(txtDiscriminacao);
        scrollDiscriminacao.setPreferredSize(new Dimension(600, 100));
        // The two arrays pair by index, label i above field i, and must keep the same length of
        // nine.
        String[] rotulos = {"Identificador", "Série", "Número", "Número NFSe", "Data Emissão", "Status", "Tomador", "Valor do Serviço", "Discriminação"};
        Component[] campos = {txtIdentificador, txtSerie, txtNumero, txtNumeroNFse, txtDataEmissao, txtStatus, txtTomador, txtValorServico, scrollDiscriminacao};
        // Each entry takes two grid rows, the label on 2i and the field on 2i + 1, so Status, at i
        // = 5, has its label on row 10 and its field on row 11.
        for (int i = 0; i < campos.length; i++) {
            // Every field except the description's scroll pane gets the client property ACCESS set
            // to 0; the text area inside the pane gets none.
            if (campos[i] != scrollDiscriminacao) {
                ((JComponent) campos[i]).putClientProperty("ACCESS", 0);
            }
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulos[i]);
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i * 2;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.insets = new Insets(5, 5, 0, 0);
            add(lbl, c);
            c = new GridBagConstraints();
            c.gridy = i * 2 + 1;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weightx = 1.0;
            // Only the last entry, the description, has vertical weight, so it takes any extra
            // height.
            c.weighty = i == campos.length - 1 ? 1.0 : 0.0;
            c.insets = new Insets(0, 5, 0, 5);
            add(campos[i], c);
        }
    }

    @Override
    public void currentObjectToScreen() {
        Rps vo = (Rps) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtSerie.setText(vo.getSerie());
            txtNumero.setLong(vo.getNumero());
            txtNumeroNFse.setLong(vo.getNumeroNFse());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtStatus.setShort(vo.getStatus());
            // Blank when the RPS has no taker unit.
            txtTomador.setText(vo.getUnidadeTomPrestRPS() != null ? vo.getUnidadeTomPrestRPS().getDescricao() : null);
            txtValorServico.setDouble(vo.getValorServico());
            txtDiscriminacao.setText(vo.getDiscriminacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Only the description is written back; other fields changed on screen aren't copied into
        // the Rps.
        if (currentObject instanceof Rps) {
            ((Rps) currentObject).setDiscriminacao(txtDiscriminacao.getText());
        }
    }

    /**
     * Only an RPS already issued is kept here.
     */
    @Override
    public boolean isValidBeforeSave() {
        // A new, unsaved RPS has no identifier and fails here, as does any object that isn't an
        // Rps.
        if (!(currentObject instanceof Rps) || ((Rps) currentObject).getIdentificador() == null) {
            DialogsHelper.showError("O RPS é emitido pelas telas de faturamento; aqui ele é apenas alterado.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRpsDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the one field saved back.
        txtDiscriminacao.requestFocus();
    }
}
