/*
 * Adds RNTRC, CIOT and owner-kind fields to the person form of PapelPessoaFrame and maps them onto
 * a TransportadorAgregado. The owner kind is stored as the combo's index, so the order of TIPOS is
 * the stored code. screenToCurrentObject updates the held object when there is one and otherwise
 * starts a new one.
 */
package mentor.gui.frame.cadastros.transportes.transportadoragregado;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * An aggregated carrier (TransportadorAgregado): the person, its RNTRC and CIOT, and the kind of
 * owner (tipoPropTranspAgreg: 0 TAC agregado, 1 TAC independente, 2 outros, the codes of the CT-e
 * layout).
 */
public class TransportadorAgregadoFrame extends PapelPessoaFrame {

    /**
     * Position i of this array is the code i saved in tipoPropTranspAgreg, so reordering or
     * inserting entries changes what the stored codes mean.
     */
    private static final String[] TIPOS = {"0 - TAC Agregado", "1 - TAC Independente", "2 - Outros"};
    private final ContatoTextField txtRntrc = new ContatoTextField();
    private final ContatoTextField txtCiot = new ContatoTextField();
    private final ContatoComboBox cmbTipoProprietario = new ContatoComboBox();

    public TransportadorAgregadoFrame() {
        super("Transportador Agregado");
        Celulas.add(pnlDados, "RNTRC", txtRntrc, 0, 0, 120);
        Celulas.add(pnlDados, "CIOT", txtCiot, 1, 0, 150);
        cmbTipoProprietario.setModel(new DefaultComboBoxModel(TIPOS));
        Celulas.add(pnlDados, "Tipo de Proprietário", cmbTipoProprietario, 2, 0);
    }

    @Override
    public void currentObjectToScreen() {
        TransportadorAgregado vo = (TransportadorAgregado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            txtRntrc.setText(vo.getRntrc());
            txtCiot.setText(vo.getCiot());
            // A null kind clears the selection with -1; a stored 2 selects "2 - Outros".
            cmbTipoProprietario.setSelectedIndex(vo.getTipoPropTranspAgreg() == null ? -1 : vo.getTipoPropTranspAgreg());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the held object keeps its identifier, because the identifier field is not read
        // back here.
        TransportadorAgregado vo = currentObject instanceof TransportadorAgregado ? (TransportadorAgregado) currentObject : new TransportadorAgregado();
        // The person comes from the fields that PapelPessoaFrame manages.
        vo.setPessoa(pessoaDaTela());
        vo.setRntrc(txtRntrc.getText());
        vo.setCiot(txtCiot.getText());
        // No selection (-1) is stored as null; otherwise the index itself, narrowed to short, is
        // the code, so "1 - TAC Independente" saves 1.
        vo.setTipoPropTranspAgreg(cmbTipoProprietario.getSelectedIndex() < 0 ? null : (short) cmbTipoProprietario.getSelectedIndex());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransportadorAgregado();
    }
}
