/*
 * Edits the single billing-options record of the logged company as one form. afterShow loads that
 * record by company, and currentObjectToScreen and screenToCurrentObject copy it to and from the
 * fields. newAction blocks a second record for the company. confirmAction, after the base save,
 * puts the saved object into StaticObjects and clears UtilSefazManifestoCte. The environment combo
 * stores its index plus one.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.awt.GridBagLayout;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The MDF-e billing options of the logged company, one record for it, as the MDF-e's send reads
 * them: the certificate it is signed with, its environment (1 production, 2 homologation) and its
 * layout version.
 */
public class OpcoesFaturamentoManifestoCteFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlConfiguracaoCertificado = new SearchEntityFrame();
    private final ContatoComboBox cmbTipoAmbiente = new ContatoComboBox(new String[]{"Produção", "Homologação"});
    private final SearchEntityFrame pnlVersaoManifestoCte = new SearchEntityFrame();
    /**
     * Grid row of the next field. Each call to adicionar uses it and then increments it, so fields
     * stack in the order they are added.
     */
    private int linha;

    public OpcoesFaturamentoManifestoCteFrame() {
        setLayout(new GridBagLayout());
        pnlConfiguracaoCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        pnlVersaoManifestoCte.setBaseDAO(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(VersaoManifestoCte.class));
        adicionar("Identificador", txtIdentificador);
        adicionar("Configuração de certificado", pnlConfiguracaoCertificado);
        adicionar("Ambiente", cmbTipoAmbiente);
        adicionar("Versão do MDF-e", pnlVersaoManifestoCte);
    }

    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesFaturamentoManifestoCte vo = (OpcoesFaturamentoManifestoCte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlConfiguracaoCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            // Index is the stored value minus 1: 1 gives 0 (Produção) and 2 gives 1 (Homologação).
            // A null value gives -1, which clears the selection.
            cmbTipoAmbiente.setSelectedIndex(vo.getTipoAmbiente() == null ? -1 : vo.getTipoAmbiente() - 1);
            pnlVersaoManifestoCte.setAndShowCurrentObject(vo.getVersaoManifestoCte());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so its other data is kept. A new object is made only when no
        // record of this type is loaded.
        OpcoesFaturamentoManifestoCte vo = currentObject instanceof OpcoesFaturamentoManifestoCte ? (OpcoesFaturamentoManifestoCte) currentObject : new OpcoesFaturamentoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set only when it is missing, so an existing record keeps its own company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlConfiguracaoCertificado.getCurrentObject());
        // The reverse of the mapping used when loading: index 1 is saved as 2, and no selection is
        // saved as null.
        vo.setTipoAmbiente(cmbTipoAmbiente.getSelectedIndex() < 0 ? null : (short) (cmbTipoAmbiente.getSelectedIndex() + 1));
        vo.setVersaoManifestoCte((VersaoManifestoCte) pnlVersaoManifestoCte.getCurrentObject());
        currentObject = vo;
    }

    /**
     * The screen opens on the logged company's options.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Looks the record up by the logged company. When none exists, currentObject becomes
            // whatever the lookup returns for no match, and the screen is refreshed from that.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // Turns the lookup error into a dependency error, so the panel does not open with
            // stale data.
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento do manifesto." + ex.getMessage());
        }
    }

    /**
     * One record for the company: the options are read by it.
     */
    @Override
    public void newAction() throws ExceptionService {
        // The check runs before any new record is started. If the company already has a record,
        // the action ends with this message; otherwise the base flow goes on.
        if (Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0) != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    /**
     * The next MDF-e sent reads the options saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The base save runs first. If it throws, the object is not stored in StaticObjects and
        // the SEFAZ utility is not cleared.
        super.confirmAction();
        StaticObjects.setOpcoesFaturamentoManifestoCte((OpcoesFaturamentoManifestoCte) currentObject);
        UtilSefazManifestoCte.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        // Focus opens on the environment combo, not on the identifier.
        cmbTipoAmbiente.requestFocus();
    }
}
