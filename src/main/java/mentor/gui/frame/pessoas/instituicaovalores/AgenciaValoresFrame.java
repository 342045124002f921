/*
 * Edits an AgenciaValores record on top of the person-role screen. The inherited person tab holds
 * the agency's person, while pnlDados gains an institution picker, a cheque printer combo and two
 * text templates. currentObjectToScreen copies the record into these widgets, and
 * screenToCurrentObject builds or updates the record from them, adding the logged-in company on
 * the first save. The combo's selected index is stored directly as the printing type code.
 */
package mentor.gui.frame.pessoas.instituicaovalores;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;

import contato.swing.ContatoComboBox;
import javax.swing.JScrollPane;
import contato.swing.ContatoTextArea;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * A bank agency (AgenciaValores) of a financial institution: the person, the institution, and how
 * its cheques are printed (tipoImpressaoCheque: 0 matrix printer from the text templates, 1
 * Bematech, 2 Elgin, as UtilityCheque prints them).
 */
public class AgenciaValoresFrame extends PapelPessoaFrame {

    /**
     * The entry's position is the stored code, so index 0 is code 0; reordering or inserting
     * entries would change what already saved codes mean.
     */
    private static final String[] IMPRESSORAS = {"0 - Matricial", "1 - Bematech", "2 - Elgin"};
    private final SearchEntityFrame pnlInstituicao = new SearchEntityFrame();
    private final ContatoComboBox cmbTipoImpressao = new ContatoComboBox();
    private final ContatoTextArea txtModeloFolhaSolta = new ContatoTextArea();
    private final ContatoTextArea txtModeloFormularioContinuo = new ContatoTextArea();

    public AgenciaValoresFrame() {
        super("Agência de Valores");
        // The picker searches through the InstituicaoValores DAO, and screenToCurrentObject casts
        // the picker's current object to that type.
        pnlInstituicao.setBaseDAO(DAOFactory.getInstance().getInstituicaoValoresDAO());
        pnlInstituicao.getLblCustom().setText("Instituição de Valores");
        Celulas.addArea(pnlDados, null, pnlInstituicao, 0, 0, 4);
        cmbTipoImpressao.setModel(new DefaultComboBoxModel(IMPRESSORAS));
        Celulas.add(pnlDados, "Impressão de Cheques", cmbTipoImpressao, 0, 1);
        Celulas.addArea(pnlDados, "Modelo Folha Solta", new JScrollPane(txtModeloFolhaSolta), 0, 2, 4);
        Celulas.addArea(pnlDados, "Modelo Formulário Contínuo", new JScrollPane(txtModeloFormularioContinuo), 0, 3, 4);
    }

    /**
     * Shows the person set by setPessoa.
     */
    public void pessoatoScreen() {
        preencherPessoa(getPessoa());
    }

    @Override
    public void currentObjectToScreen() {
        AgenciaValores vo = (AgenciaValores) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            pnlInstituicao.setAndShowCurrentObject(vo.getInstituicaoValor());
            // A null stored code becomes -1, which leaves the combo with no selection; a stored 2
            // selects "2 - Elgin".
            cmbTipoImpressao.setSelectedIndex(vo.getTipoImpressaoCheque() == null ? -1 : vo.getTipoImpressaoCheque());
            txtModeloFolhaSolta.setText(vo.getModeloFolhaSoltaTXT());
            txtModeloFormularioContinuo.setText(vo.getModeloFormularioContinuoTXT());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record when there is one, so edits keep its identity; otherwise a new
        // record is started.
        AgenciaValores vo = currentObject instanceof AgenciaValores ? (AgenciaValores) currentObject : new AgenciaValores();
        vo.setPessoa(pessoaDaTela());
        // The company is set only while it is empty, so editing an existing agency keeps the
        // company it was saved with.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setInstituicaoValor((InstituicaoValores) pnlInstituicao.getCurrentObject());
        // Reverses the load: no selection (-1) is stored as null, and index 1 is stored as short
        // 1.
        vo.setTipoImpressaoCheque(cmbTipoImpressao.getSelectedIndex() < 0 ? null : (short) cmbTipoImpressao.getSelectedIndex());
        vo.setModeloFolhaSoltaTXT(txtModeloFolhaSolta.getText());
        vo.setModeloFormularioContinuoTXT(txtModeloFormularioContinuo.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getAgenciaValoresDAO();
    }
}
