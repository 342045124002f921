/*
 * Wizard step that turns the issuer of an imported NF-e XML into a saved person and a supplier,
 * then shows that supplier in an embedded supplier form for review. When the step is entered going
 * forward, processDocument parses the XML from the shared wizard map. It resolves or creates the
 * person from the emitter's CNPJ or CPF, fills and saves it, then resolves or creates that
 * person's supplier and pushes it to the form. The form's editability follows a purchasing option.
 * On leaving forward, the edited supplier is confirmed in the form and put back into the same map
 * under "fornecedor" for later steps.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;

public class PessoaNotaTercFrame extends JPanel implements WizardInterface, AfterShow, ContatoClearComponent {

    /**
     * Embedded supplier form; it holds the current Fornecedor and does the screen-to-object copy,
     * validation and saving.
     */
    private FornecedorFrame pnlFornecedor;
    /**
     * Wizard map received in showPanel and returned by closePanel; it carries "xml" and
     * "atualizarDadosFornecedor" in and "fornecedor" out, so showPanel must run going forward
     * before closePanel reads it.
     */
    private HashMap properties;
    private static Logger logger = Logger.getLogger(PessoaNotaTercFrame.class);
    private ContatoScrollPane scrollPessoa;

    public PessoaNotaTercFrame() {
        initComponents();
        pnlFornecedor = new FornecedorFrame();
        scrollPessoa.setViewportView(pnlFornecedor);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        scrollPessoa = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPessoa, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    @Override
    public void showPanel(HashMap properties, int fromDirection) throws ContatoWizardException {
        // Only forward entry reparses the XML, so coming back from a later step keeps the user's
        // edits in the form.
        if (fromDirection == 1) {
            this.properties = properties;
            processDocument();
            Short naoPermitirAlterarDadosFornecedor = StaticObjects.getOpcoesCompraSuprimentos().getNaoAlterarDadosFornecedor();
            // An option equal to 1 sets the panel's components to state 0; any other value, null
            // included, sets state 1.
            if ((naoPermitirAlterarDadosFornecedor != null) && (naoPermitirAlterarDadosFornecedor.equals((short) 1))) {
                ContatoManageComponents.manageComponentsState(this, 0, true, 0);
            } else {
                ContatoManageComponents.manageComponentsState(this, 1, true, 1);
            }
        }
    }

    @Override
    public HashMap closePanel(int toDirection) throws ContatoWizardException {
        if (toDirection == 1) {
            try {
                //Salva o fornecedor
                pnlFornecedor.confirmAction();
                // The form's current object is read only after confirmAction succeeds, so later
                // steps get the supplier as saved by the form.
                properties.put("fornecedor", (Fornecedor) pnlFornecedor.getCurrentObject());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar o Fornecedor.\n" + ex.getMessage());
            }
        }
        return properties;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Screen fields are copied into the current object first, so validation checks what the
        // user typed, not the values loaded from the XML.
        pnlFornecedor.screenToCurrentObject();
        return pnlFornecedor.isValidBeforeSave();
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Cadastrar Pessoas";
    }

    /**
     * Errors here are logged and shown in a dialog instead of being thrown, so the wizard stays on
     * this step with whatever the form held before.
     */
    private void processDocument() {
        try {
            XMLNfeTerceiros f = (XMLNfeTerceiros) properties.get("xml");
            Boolean atualizarDados = (Boolean) properties.get("atualizarDadosFornecedor");
            // A missing flag means update, so existing person and supplier data is overwritten
            // from the XML unless the map holds false.
            atualizarDados = (atualizarDados == null ? true : atualizarDados);
            Document d = ToolJdom.getDocument(f.getConteudoXML(), ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
            Element nfe = d.getRootElement();
            Pessoa p = findAndProcess(nfe, atualizarDados);
            Fornecedor forn = findFornecedor(p, nfe, atualizarDados);
            pnlFornecedor.setCurrentObject(forn);
            pnlFornecedor.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo.\n" + ex.getMessage());
        } catch (ExceptionJDom ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo.\n" + ex.getMessage());
        }
    }

    /**
     * Works on NFe/infNFe/emit in the NF-e namespace and prefers CNPJ, falling back to CPF, to
     * look up an active person. A person that is not found is created with an empty address and
     * complement. Its fields are filled only when it has no identifier yet or atualizarDados is
     * true. The person is saved in every case, so an existing one is re-saved even without
     * changes.
     */
    private Pessoa findAndProcess(Element nfe, boolean atualizarDados) throws ExceptionService {
        //Procura a pessoa
        Element infNFe = nfe.getChild("NFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1).getChild("infNFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        Element emit = infNFe.getChild("emit", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        Element cnpjCpf = null;
        if (emit.getChild("CNPJ", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
            cnpjCpf = emit.getChild("CNPJ", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        } else {
            cnpjCpf = emit.getChild("CPF", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        }
        Element endereco = emit.getChild("enderEmit", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
        Pessoa p = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpjCpf.getText()), "findPessoaPorCnpjAtivo");
        //Se não encontrou pessoa cria uma nova
        if (p == null) {
            p = new Pessoa();
            p.setEndereco(new Endereco());
            p.setComplemento(new Complemento());
            p.setDataCadastro(new Date());
            // The relationship start date of a new person is the invoice's dEmi, parsed as
            // yyyy-MM-dd.
            p.setDataInicioRelacionamento(DateUtil.strToDate(infNFe.getChild("ide", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1).getChildText("dEmi", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1), "yyyy-MM-dd"));
        }
        if ((p.getIdentificador() == null) || atualizarDados) {
            //Preenche a pessoa com os dados
            //<emit>
            String nome = emit.getChildText("xNome", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            // A name whose trimmed length exceeds 60 keeps only its first 60 characters; "nro" is
            // cut the same way at 10 below.
            if (nome.trim().length() > 60) {
                p.setNome(nome.substring(0, 60));
            } else {
                p.setNome(nome);
            }
            //<enderEmit>
            p.getEndereco().setBairro(endereco.getChildText("xBairro", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            p.getEndereco().setCep(endereco.getChildText("CEP", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            p.getEndereco().setCidade(findCidade(endereco.getChildText("cMun", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)));
            p.getEndereco().setComplemento(endereco.getChildText("xCpl", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            p.getEndereco().setLogradouro(endereco.getChildText("xLgr", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            String nr = endereco.getChildText("nro", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            if (nr.trim().length() > 10) {
                p.getEndereco().setNumero(nr.substring(0, 10));
            } else {
                p.getEndereco().setNumero(nr);
            }
            // Phone, IE, IEST and IM are written only when the XML has them, so an existing person
            // keeps its stored values when a tag is absent.
            if (endereco.getChildText("fone", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                p.getComplemento().setFone1(endereco.getChildText("fone", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            }

            // The CPF also goes into the cnpj field; tipoPessoa 1 marks a CNPJ, 0 a CPF.
            if (emit.getChildText("CNPJ", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                p.getComplemento().setCnpj(emit.getChildText("CNPJ", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
                p.getComplemento().setTipoPessoa((short) 1);
            } else {
                p.getComplemento().setCnpj(emit.getChildText("CPF", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
                p.getComplemento().setTipoPessoa((short) 0);
            }

            if (emit.getChildText("IE", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                p.getComplemento().setInscEst(emit.getChildText("IE", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            }
            if (emit.getChildText("IEST", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                p.getComplemento().setInscrEstadualST(emit.getChildText("IEST", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            }
            if (emit.getChildText("IM", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1) != null) {
                p.getComplemento().setInscricaoMunicipal(emit.getChildText("IM", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
            }
        }
        //Salva ou atualiza a pessoa
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * Looks up the city by the emitter's cMun code. Any failure, checked or not, is wrapped in an
     * ExceptionService so the caller's dialog handling covers it.
     */
    private Cidade findCidade(String codIBGE) throws ExceptionService {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("codIBGE", codIBGE);
            return (Cidade) CoreServiceFactory.getServiceEndereco().execute(c, "findCidadeCodIbge");
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao carregar a cidade.", ex);
        }
    }

    /**
     * Finds the single supplier linked to the person. If there is none, it builds one for the
     * logged company with both types 0 and one default billing unit made from the person. When new
     * or when updating, it copies the person's data into matching units and sets tipoEpp from CRT.
     * The supplier is returned unsaved; saving happens in closePanel through the form.
     */
    private Fornecedor findFornecedor(Pessoa p, Element nfe, boolean atualizarDados) throws ExceptionService {
        // Procura um fornecedor
        Fornecedor f = (Fornecedor) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFornecedorDAO(), "pessoa", p, 0);
        if (f == null) {
            f = new Fornecedor();
            f.setDataCadastro(new Date());
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            f.setPessoa(p);
            f.setTipo((short) 0);
            f.setTipoEpp((short) 0);
            UnidadeFatFornecedor vo = CoreUtilityFactory.getUtilityFornecedor().criarUnidadeFatPadrao(p);
            List<UnidadeFatFornecedor> aux = new ArrayList<UnidadeFatFornecedor>();
            aux.add(vo);
            f.setUnidadesFatForn(aux);
        }
        if ((f.getIdentificador() == null) || atualizarDados) {
            //Preenche os dados do fornecedor
            String inString;
            for (UnidadeFatFornecedor u : f.getUnidadesFatForn()) {
                inString = ClearUtil.refinaAll(u.getInscricaoEstadual());
                // Only units whose refined state registration equals the person's IE, ignoring
                // case, get the name and address; other units are left untouched.
                if (inString != null && inString.equalsIgnoreCase(p.getComplemento().getInscEst())) {
                    u.setInscricaoEstadual(inString);
                    u.setDescricao(p.getNome());
                    u.getEndereco().setBairro(p.getEndereco().getBairro());
                    u.getEndereco().setCep(p.getEndereco().getCep());
                    u.getEndereco().setCidade(p.getEndereco().getCidade());
                    u.getEndereco().setComplemento(p.getEndereco().getComplemento());
                    u.getEndereco().setLogradouro(p.getEndereco().getLogradouro());
                    u.getEndereco().setNumero(p.getEndereco().getNumero());
                }
            }
            Element infNFe = nfe.getChild("NFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1).getChild("infNFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            String cod = infNFe.getChild("emit", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1).getChildText("CRT", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            // CRT below 2 gives tipoEpp 1, e.g. "1" → 1 while "3" → 0.
            if (Short.valueOf(cod) < 2) {
                f.setTipoEpp((short) 1);
            } else {
                f.setTipoEpp((short) 0);
            }
        }

        return f;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Delegates so the embedded form runs its own post-display setup.
        pnlFornecedor.afterShow();
    }

    @Override
    public void clear() {
        // Clears the form and gives it an empty list, so no supplier from a previous import
        // remains.
        pnlFornecedor.clearScreen();
        pnlFornecedor.setList(new ArrayList());
    }
}
