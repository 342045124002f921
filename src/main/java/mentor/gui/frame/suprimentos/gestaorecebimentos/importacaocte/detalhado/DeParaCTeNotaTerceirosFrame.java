/*
 * Wizard step that reads each CT-e XML file received under "files", finds the issuing supplier by
 * its CNPJ and builds one editable row map per file. Each row holds the supplier, the file, the
 * parsed document, defaults from the purchase/supplies options, and a fiscal model and freight
 * nature looked up for that supplier. isValidNext requires every row to have a model and a freight
 * nature. closePanel with action 1 calls the third-party invoice service once per row to import
 * it, stores each result in the row under "nota", and returns the parameter map with the rows
 * under "dados". The map field links showPanel and closePanel, so showPanel must run first.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.ProdutoImpCTeTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class DeParaCTeNotaTerceirosFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    private static Logger logger = Logger.getLogger(DeParaCTeNotaTerceirosFrame.class);
    /**
     * Every element lookup in showPanel uses this namespace. An element in any other namespace is
     * not found and getChild returns null.
     */
    private Namespace namespace;
    /**
     * The wizard parameter map received in showPanel and returned, with "dados" added, by
     * closePanel. It is null until showPanel runs.
     */
    private HashMap map;

    public DeParaCTeNotaTerceirosFrame() {
        namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");

        initComponents();
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        tblDados.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblDados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * A failure on any file aborts the whole loop, and no rows are added, because addRows runs
     * only after every file has parsed.
     */
    @Override
    public void showPanel(HashMap parameters, int action) {
        this.map = parameters;
        List files = (List) parameters.get("files");
        List dados = new ArrayList();
        try {
            for (Object o : files) {
                File f = (File) o;

                // A new builder is made for each file. The three features turn off resolution of
                // external general and parameter entities and the loading of external DTDs.
                SAXBuilder sb = new SAXBuilder();
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document d = sb.build(f);

                // Walks root, then CTe, then infCte. If any element is missing, getChild returns
                // null and the next call throws NullPointerException, which the Throwable branch
                // reports as an invalid format.
                Element infCTe = d.getRootElement().getChild("CTe", namespace).getChild("infCte", namespace);
                String cnpjEmissor = infCTe.getChild("emit", namespace).getChildText("CNPJ", namespace);
                String inscEst = infCTe.getChild("emit", namespace).getChildText("IE", namespace);

                // The supplier is looked up by the issuer's CNPJ and then initialized through its
                // DAO, because getFirstModeloFiscal goes on to read its nested person, address and
                // complement data.
                Fornecedor forn = (Fornecedor) ServiceFactory.getFornecedorService().execute(CoreRequestContext.newInstance().setAttribute("cnpj", cnpjEmissor), "getFornecedorCnpj");
                Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), forn, 1);

                HashMap h = new HashMap();
                List l = new ArrayList<>();
                l.add(d);

                h.put("fornecedor", forn);
                h.put("file", f);
                h.put("condicao", StaticObjects.getOpcoesCompraSuprimentos().getCondicoesPagamento());
                h.put("natureza", StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacaoImpCTe());
                h.put("produto", StaticObjects.getOpcoesCompraSuprimentos().getProduto());
                // The model is computed from the supplier, nature and product already stored in h.
                // The freight nature depends on that model, so these two puts must stay in this
                // order.
                h.put("modelo", getFirstModeloFiscal((Fornecedor) h.get("fornecedor"), (NaturezaOperacao) h.get("natureza"), (Produto) h.get("produto")));
                h.put("naturezaFrete", getUlimtaNaturezaOperacaoFrete((Fornecedor) h.get("fornecedor"), (Produto) h.get("produto"), (ModeloFiscal) h.get("modelo")));
                h.put("document", d);
                dados.add(h);
            }
            tblDados.addRows(dados, false);
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inválido. Verifique o formato e layout do arquivo.");
        }
    }

    @Override
    public HashMap closePanel(int action) {
        // Import runs only when action is 1. For any other action the map goes back unchanged.
        if (action == 1) {
            try {
                // Rows are imported in table order. Each result is put into the row map itself, so
                // the list stored under "dados" carries the "nota" of every row.
                for (Object o : tblDados.getObjects()) {
                    HashMap aux = (HashMap) o;

                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("produto", aux.get("produto"));
                    c.setAttribute("modelo", aux.get("modelo"));
                    c.setAttribute("natureza", aux.get("natureza"));
                    c.setAttribute("naturezaFrete", aux.get("naturezaFrete"));
                    c.setAttribute("fornecedor", aux.get("fornecedor"));
                    c.setAttribute("document", aux.get("document"));
                    c.setAttribute("condicao", aux.get("condicao"));
                    aux.put("nota", ServiceFactory.getNotaFiscalTerceirosService().execute(c, "importarNotaTercCTeFromXML"));
                }
                map.put("dados", tblDados.getObjects());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao importar os dados dos XML dos CTes.");
                throw new RuntimeException("Erro ao importar os XML dos CTes.");
            }
        }
        return map;
    }

    @Override
    public boolean isValidNext() {
        // Stops at the first row that lacks a model, then at the first row that lacks a freight
        // nature. An empty table passes.
        for (Object o : tblDados.getObjects()) {
            HashMap h = (HashMap) o;

            boolean retvalue = TextValidation.validateRequired(h.get("modelo"));

            if (!retvalue) {
                DialogsHelper.showError("Você deve informar todos os modelos fiscais para os CTes.");
                return false;
            }
            retvalue = TextValidation.validateRequired(h.get("naturezaFrete"));
            if (!retvalue) {
                DialogsHelper.showError("Você deve informar todas as Naturezas de Frete para os CTes.");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Installs the row-map table model and its columns and makes the table editable, so the user
     * can set a missing model or freight nature before isValidNext runs.
     */
    private void initTable() {
        tblDados.setModel(new ProdutoImpCTeTableModel(null));
        tblDados.setColumnModel(new ProdutoImpCTeColumnModel());

        tblDados.setReadWrite();
    }
    private contato.swing.ContatoTable tblDados;
    private javax.swing.JScrollPane jScrollPane1;

    /**
     * There are no dependencies to check here, because ArquivoXMLCTeNotaTerceirosFrame.afterShow
     * already requires the purchase options.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Asks the fiscal-model utility for the first match on the nature, the product, the supplier's
     * state, CNPJ, state registration, category, Suframa flag, and the logged-in company. A
     * service error or a no-model-found result is logged and gives null, so that row starts
     * without a model.
     */
    private Object getFirstModeloFiscal(Fornecedor fornecedor, NaturezaOperacao natureza, Produto produto) {
        try {
            return CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal((NaturezaOperacao) natureza, (Produto) produto,
                    fornecedor.getPessoa().getEndereco().getCidade().getUf(), fornecedor.getPessoa().getComplemento().getCnpj(),
                    fornecedor.getPessoa().getComplemento().getInscEst(),
                    fornecedor.getCategoriaPessoa(), fornecedor.getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionModeloFiscalNotFound ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Asks the invoice service for the last freight nature used with this supplier, product and
     * model. ExceptionService is not caught here, so it reaches showPanel's Throwable branch and
     * cancels loading of every row.
     */
    private Object getUlimtaNaturezaOperacaoFrete(Fornecedor forn, Produto produto, ModeloFiscal modeloFiscal) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("fornecedor", forn);
        c.setAttribute("produto", produto);
        c.setAttribute("modelo", modeloFiscal);
        return ServiceFactory.getNotaFiscalTerceirosService().execute(c, "findUltimaNaturezaFreteUsada");
    }
}
