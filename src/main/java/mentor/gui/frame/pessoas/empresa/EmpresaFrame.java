/*
 * Builds the company's fields onto the role screen's data panel and moves them between the screen
 * and an Empresa with its EmpresaDados. currentObjectToScreen fills the fields and looks up the
 * company's accounting data into the empresaContabilidade field. screenToCurrentObject copies the
 * fields back and creates the data on the first save. confirmAction saves the person, then the
 * data, then the company, then the accounting data. The cheque account lives only on the
 * accounting data, so confirmAction writes it and screenToCurrentObject does not, and it is saved
 * only for a company that was loaded with accounting data.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.RegimeTributario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The company register (Empresa): the person and the company's data (EmpresaDados): group of
 * companies, head office, active, tax regime, CNAE, legal nature, Simples ICMS rate, trade board
 * and ANTT registrations, cultural incentive. The data is saved before the company that points
 * at it. The managerial account of third-party cheques, which the border of cheques asks for "in
 * the company's register", is kept on the company's accounting data (EmpresaContabilidade), when
 * the company has it.
 */
public class EmpresaFrame extends PapelPessoaFrame {

    private final SearchEntityFrame pnlGrupoEmpresa = new SearchEntityFrame();
    private final SearchEntityFrame pnlRegimeTributario = new SearchEntityFrame();
    private final SearchEntityFrame pnlCnae = new SearchEntityFrame();
    private final SearchEntityFrame pnlNaturezaJuridica = new SearchEntityFrame();
    private final ContatoCheckBox chkMatriz = new ContatoCheckBox();
    private final ContatoCheckBox chkAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chkIncentivadorCultural = new ContatoCheckBox();
    private final ContatoDoubleTextField txtAliquotaICMSSimples = new ContatoDoubleTextField(2);
    private final ContatoTextField txtInscJuntaComercial = new ContatoTextField();
    private final ContatoTextField txtInscANTT = new ContatoTextField();
    private final PlanoContaGerencialSearchFrame pnlChequeTerceiros = new PlanoContaGerencialSearchFrame();
    /**
     * Accounting data of the company on screen, set by currentObjectToScreen. It is null for an
     * unsaved company, for one without accounting data, or after a failed lookup. confirmAction
     * saves the cheque account into it only when it is not null, and clearScreen resets it.
     */
    private EmpresaContabilidade empresaContabilidade;

    /**
     * Each search panel gets the DAO its lookups query and its caption; the cheque account panel
     * has its own search class and is given only a caption.
     */
    public EmpresaFrame() {
        super("Empresa");
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresa.getLblCustom().setText("Grupo de Empresas");
        pnlRegimeTributario.setBaseDAO(DAOFactory.getInstance().getRegimeTributarioDAO());
        pnlRegimeTributario.getLblCustom().setText("Regime Tributário");
        pnlCnae.setBaseDAO(CoreDAOFactory.getInstance().getDAOCNAE());
        pnlCnae.getLblCustom().setText("CNAE");
        pnlNaturezaJuridica.setBaseDAO(DAOFactory.getInstance().getIndicadorNaturezaPessoaJuridicaDAO());
        pnlNaturezaJuridica.getLblCustom().setText("Natureza Jurídica");
        chkMatriz.setText("Matriz");
        chkAtivo.setText("Ativo");
        chkIncentivadorCultural.setText("Incentivador Cultural");
        // All fields go on pnlDados, the data panel inherited from PapelPessoaFrame.
        Celulas.add(pnlDados, null, chkAtivo, 0, 0);
        Celulas.add(pnlDados, null, chkMatriz, 1, 0);
        Celulas.add(pnlDados, null, chkIncentivadorCultural, 2, 0);
        Celulas.addArea(pnlDados, null, pnlGrupoEmpresa, 0, 1, 3);
        Celulas.addArea(pnlDados, null, pnlRegimeTributario, 0, 2, 3);
        Celulas.addArea(pnlDados, null, pnlCnae, 0, 3, 3);
        Celulas.addArea(pnlDados, null, pnlNaturezaJuridica, 0, 4, 3);
        Celulas.add(pnlDados, "Alíquota ICMS Simples", txtAliquotaICMSSimples, 0, 5, 100);
        Celulas.add(pnlDados, "Inscrição Junta Comercial", txtInscJuntaComercial, 1, 5, 150);
        Celulas.add(pnlDados, "Inscrição ANTT", txtInscANTT, 2, 5, 150);
        pnlChequeTerceiros.getLblCustom().setText("Conta Gerencial para Cheque de Terceiros");
        Celulas.addArea(pnlDados, null, pnlChequeTerceiros, 0, 6, 3);
    }

    @Override
    public void currentObjectToScreen() {
        Empresa vo = (Empresa) currentObject;
        // A null current object leaves the screen as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        preencherPessoa(vo.getPessoa());
        // Reset before the lookup so that a previously shown company's accounting data cannot be
        // saved with this one.
        empresaContabilidade = null;
        // Only a saved company can have accounting data to find; a new company keeps null.
        if (vo.getIdentificador() != null) {
            try {
                // Looks up the single accounting record whose empresa is this company.
                empresaContabilidade = (EmpresaContabilidade) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), "empresa", vo, 0);
            } catch (ExceptionService ex) {
                // On failure the error is shown and loading goes on with null, which disables the
                // cheque account below.
                DialogsHelper.showError("Erro ao pesquisar a Empresa Contábil." + ex.getMessage());
            }
        }
        // The cheque account can be edited only when there is accounting data to hold it.
        pnlChequeTerceiros.setEnabled(empresaContabilidade != null);
        pnlChequeTerceiros.setAndShowCurrentObject(empresaContabilidade != null ? empresaContabilidade.getPlanoChequeTerceirosGerencial() : null);
        EmpresaDados d = vo.getEmpresaDados();
        // A company without EmpresaDados leaves these fields showing their previous values.
        if (d != null) {
            chkAtivo.setSelectedFlag(d.getAtivo());
            chkMatriz.setSelectedFlag(d.getMatriz());
            chkIncentivadorCultural.setSelectedFlag(d.getIncentivadorCultural());
            pnlGrupoEmpresa.setAndShowCurrentObject(d.getGrupoEmpresa());
            pnlRegimeTributario.setAndShowCurrentObject(d.getRegimeTributario());
            pnlCnae.setAndShowCurrentObject(d.getCnae());
            pnlNaturezaJuridica.setAndShowCurrentObject(d.getIndicadorNaturezaJuridica());
            txtAliquotaICMSSimples.setDouble(d.getAliquotaICMSSimples());
            txtInscJuntaComercial.setText(d.getInscJuntaComercial());
            txtInscANTT.setText(d.getInscANTT());
        }
    }

    /**
     * A new company's data starts, as the seeded company's, with local time and no stock centre
     * levels.
     */
    @Override
    public void screenToCurrentObject() {
        // Reuses the company being edited, so its identifier and saved data are kept; otherwise it
        // starts a new one.
        Empresa vo = currentObject instanceof Empresa ? (Empresa) currentObject : new Empresa();
        vo.setPessoa(pessoaDaTela());
        EmpresaDados d = vo.getEmpresaDados();
        // Existing data is updated in place, so the fields this screen does not show keep their
        // values.
        if (d == null) {
            d = new EmpresaDados();
            d.setTipoFusoHorario((short) 0);
            d.setNumeroNiveisCentroEstoque(0);
            vo.setEmpresaDados(d);
        }
        d.setAtivo(chkAtivo.isSelectedFlag());
        d.setMatriz(chkMatriz.isSelectedFlag());
        d.setIncentivadorCultural(chkIncentivadorCultural.isSelectedFlag());
        d.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        d.setRegimeTributario((RegimeTributario) pnlRegimeTributario.getCurrentObject());
        d.setCnae((CNAE) pnlCnae.getCurrentObject());
        d.setIndicadorNaturezaJuridica((IndicadorNaturezaPessoaJuridica) pnlNaturezaJuridica.getCurrentObject());
        d.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        d.setInscJuntaComercial(txtInscJuntaComercial.getText());
        d.setInscANTT(txtInscANTT.getText());
        // currentObject now points at the filled company, which confirmAction reads right after
        // this call.
        currentObject = vo;
    }

    /**
     * Besides the person, the group of companies is required: the program finds a company's
     * records through its group.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The role screen's person checks run first and stop the save if they fail.
        if (!super.isValidBeforeSave()) {
            return false;
        }
        if (pnlGrupoEmpresa.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Grupo de Empresas.");
            return false;
        }
        return true;
    }

    /**
     * The person is saved (by the role screen), then the company's data, then the company.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Saves the person through the person panel, then refreshes the panel from it before
        // screenToCurrentObject reads the screen.
        getPnlPessoa().confirmAction();
        getPnlPessoa().callCurrentObjectToScreen();
        screenToCurrentObject();
        Empresa vo = (Empresa) currentObject;
        // The data is saved first and the saved instance is put back on the company, so the
        // company saved next points at the stored data.
        vo.setEmpresaDados((EmpresaDados) Service.simpleSave(new CoreBaseDAO(EmpresaDados.class), vo.getEmpresaDados()));
        // currentObject takes the saved company that simpleSave returns.
        currentObject = Service.simpleSave(getDAO(), vo);
        // Without accounting data, the cheque account chosen on screen is not saved; the panel is
        // disabled in that case.
        if (empresaContabilidade != null) {
            PlanoContaGerencial conta = (PlanoContaGerencial) pnlChequeTerceiros.getCurrentObject();
            empresaContabilidade.setPlanoChequeTerceirosGerencial(conta);
            // The returned instance is kept, so later saves start from it.
            empresaContabilidade = (EmpresaContabilidade) Service.simpleSave(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), empresaContabilidade);
            // The logged company's accounting data is kept in memory by the screens that read it.
            if (vo.equals(StaticObjects.getLogedEmpresa())) {
                StaticObjects.getEmpresaContabil().setPlanoChequeTerceirosGerencial(conta);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the accounting data so that a cleared or new company cannot write the cheque
        // account of the company shown before.
        empresaContabilidade = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new company starts marked active.
        chkAtivo.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The company DAO that confirmAction saves through; the data and the accounting records
        // are saved through their own DAOs.
        return CoreDAOFactory.getInstance().getDAOEmpresa();
    }
}
