package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import com.touchcomp.basementor.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementortools.tools.date.ToolDate;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    Logger logger = 
Logger.getLogger(this.getClass());
    ModeloFiscalPisCofins modFiscalPisCofins, modFiscalPisCofinsPrev;
    ModeloFiscalIcms modFiscalIcms, modFiscalIcmsPrev;
    ModeloFiscalIpi modFiscalIpi, modFiscalIpiPrev;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoTable tblAjustesIcms;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblNCM;
    private ContatoTable tblNaturezaOperacao;

    /**
     * Each combo updates only its own model field, and the Prev combos are kept apart from the
     * current ones.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbModeloPisCofins)) {
            setModeloFiscalPisCofins();
        } else if (e.getSource().equals(cmbModeloPisCofinsPrev)) {
            setModeloFiscalPisCofinsPrev();
        } else if (e.getSource().equals(cmbModeloIcms)) {
            setModeloFiscalIcms();
        } else if (e.getSource().equals(cmbModeloIcmsPrev)) {
            setModeloFiscalIcmsPrev();
        } else if (e.getSource().equals(cmbModeloIpi)) {
            setModeloFiscalIpi();
        } else if (e.getSource().equals(cmbModeloIpiPrev)) {
            setModeloFiscalIpiPrev();
        }
    }

    /**
     * This saves the current selection of the combo about to be refreshed, keeping it in the field
     * that belongs to that combo.
     */
    @Override
    public void beforeUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            modFiscalPisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        } else if (source.equals(cmbModeloPisCofinsPrev)) {
            modFiscalPisCofinsPrev = (ModeloFiscalPisCofins) cmbModeloPisCofinsPrev.getSelectedItem();
        } else if (source.equals(cmbModeloIcms)) {
            modFiscalIcms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        } else if (source.equals(cmbModeloIcmsPrev)) {
            modFiscalIcmsPrev = (ModeloFiscalIcms) cmbModeloIcmsPrev.getSelectedItem();
        } else if (source.equals(cmbModeloIpi)) {
            modFiscalIpi = (ModeloFiscalIpi) cmbModeloIpi.getSelectedItem();
        } else if (source.equals(cmbModeloIpiPrev)) {
            modFiscalIpiPrev = (ModeloFiscalIpi) cmbModeloIpiPrev.getSelectedItem();
        }
    }

    /**
     * This restores the selection saved by beforeUpdateComboBox once the combo's items are
     * reloaded, so a refresh does not drop the user's choice. The two methods must handle the same
     * set of combos.
     */
    @Override
    public void afterUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            cmbModeloPisCofins.setSelectedItem(modFiscalPisCofins);
        } else if (source.equals(cmbModeloPisCofinsPrev)) {
            cmbModeloPisCofinsPrev.setSelectedItem(modFiscalPisCofinsPrev);
        } else if (source.equals(cmbModeloIcms)) {
            cmbModeloIcms.setSelectedItem(modFiscalIcms);
        } else if (source.equals(cmbModeloIcmsPrev)) {
            cmbModeloIcmsPrev.setSelectedItem(modFiscalIcmsPrev);
        } else if (source.equals(cmbModeloIpi)) {
            cmbModeloIpi.setSelectedItem(modFiscalIpi);
        } else if (source.equals(cmbModeloIpiPrev)) {
            cmbModeloIpiPrev.setSelectedItem(modFiscalIpiPrev);
        }
    }

    private void btnRemoverNCMActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * When the table is empty no duplicate check is made. Rejected NCMs are reported in one
     * message after the loop, and the accepted ones are still added.
     */
    private void btnAdicionarNCMActionPerformed() {
        List<NcmModFiscal> ncmModFiscal = new ArrayList<NcmModFiscal>();
        List<Ncm> ncms = finderLista(DAOFactory.getInstance().getDAONcm());
        boolean flag = false;
        for (Ncm ncm : ncms) {
            if (tblNCM.getObjects() != null && !tblNCM.getObjects().isEmpty()) {
                if (verificaDuplicidadeNcm(ncm)) {
                    NcmModFiscal n = new NcmModFiscal();
                    n.setNcm(ncm);
                    ncmModFiscal.add(n);
                } else {
                    flag = true;
                }
            } else {
                NcmModFiscal n = new NcmModFiscal();
                n.setNcm(ncm);
                ncmModFiscal.add(n);
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblNCM.addRows(ncmModFiscal, true);

    }

    /**
     * Each element must be a HashMap whose "CODIGO" and "DESCRICAO" entries are Strings. Any other
     * element throws ClassCastException.
     */
    private List converteCodigos(List aux) {
        LinkedList l = new LinkedList();
        for (Object o : aux) {
            HashMap h = (HashMap) o;
            l.add(new CFOPModeloFiscal((String) h.get("CODIGO"), (String) h.get("DESCRICAO")));
        }
        return l;
    }

    /**
     * This returns false only when the model's CFOP is "000" and at least one of its naturezas has
     * a document model. A model with no naturezas is always valid.
     */
    private boolean isValidCfopNFE(ModeloFiscal vo) {
        for (NaturezaOperacaoModFiscal i : vo.getNaturezaOperacao()) {
            if (i.getNaturezaOperacao().getModeloDocFiscal() != null && (vo.getCfop().equalsIgnoreCase("000"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the NCM and ajuste lists, the duplicate check here runs even when the table is empty.
     * In that case the loop over the rows does nothing and every item passes.
     */
    private void addCategoriaPessoa() {
        List<CategoriaPessoaModFiscal> item = new ArrayList<CategoriaPessoaModFiscal>();
        List<CategoriaPessoa> categoriaPessoa = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        boolean flag = false;
        for (Object ob : categoriaPessoa) {
            if (verificaDuplicidadeCatPessoa((CategoriaPessoa) ob)) {
                CategoriaPessoaModFiscal i = new CategoriaPessoaModFiscal();
                CategoriaPessoa cat = (CategoriaPessoa) ob;
                i.setCategoriaPessoa(cat);
                item.add(i);
            } else {
                flag = true;
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblCategoriaPessoa.addRows(item, true);
    }

    private void addNaturezaOperacao() {
        List<NaturezaOperacaoModFiscal> item = new ArrayList<NaturezaOperacaoModFiscal>();
        List<NaturezaOperacao> naturezaOperacao = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        boolean flagDuplicidade = false;
        boolean flagEntSai = false;
        for (Object ob : naturezaOperacao) {
            // The table gets its new rows only after this loop, so its emptiness stays the same
            // for every selected item. When it starts empty, every item takes the else branch, and
            // duplicates within the selection itself are not checked.
            if (tblNaturezaOperacao.getObjects() != null && !tblNaturezaOperacao.getObjects().isEmpty()) {//caso não seja a primeira natureza a ser inserida, então valida se a Natureza de Operação já não foi inserida igual ou então verifica se é de entrada e saida
                if (verificaDuplicidadeNatOperacao((NaturezaOperacao) ob)) {
                    if (validaEntradaSaida((NaturezaOperacao) ob)) {
                        NaturezaOperacaoModFiscal i = new NaturezaOperacaoModFiscal();
                        NaturezaOperacao nat = (NaturezaOperacao) ob;
                        i.setNaturezaOperacao(nat);
                        item.add(i);
                    } else {
                        flagEntSai = true;
                    }
                } else {
                    flagDuplicidade = true;
                }
            } else {//caso seja a primeira Natureza de operação a ser inserida, verifica se a NatOp é de entrada ou saida
                // This checks the whole selection, not just this item, so it gives the same answer
                // on every pass. Breaking on the first pass leaves the item list empty, and
                // nothing from the selection is inserted.
                if (!validaEntradaSaidaTabelaVazia(naturezaOperacao)) {
                    DialogsHelper.showError("Nenhuma Natureza de Operacao foi inserida, pois foram selecionadas naturezas de Entrada e Saida\npara o mesmo Modelo Fiscal!");
                    break;
                }

                NaturezaOperacaoModFiscal i = new NaturezaOperacaoModFiscal();
                NaturezaOperacao nat = (NaturezaOperacao) ob;
                i.setNaturezaOperacao(nat);
                item.add(i);
            }
        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        if (flagEntSai) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois alguns são de Saidas e outros de Entrada!");
        }
        tblNaturezaOperacao.addRows(item, true);
    }

    /**
     * This returns false as soon as any two items in the list differ in direction. An empty or
     * one-item list is valid. It compares every pair, so it costs n² comparisons.
     */
    private boolean validaEntradaSaidaTabelaVazia(List<NaturezaOperacao> list) {

        for (NaturezaOperacao n1 : list) {
            for (NaturezaOperacao n2 : list) {
                if (n1.getEntradaSaidaNatOperacao() != n2.getEntradaSaidaNatOperacao()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This returns false if the given natureza differs in direction from any row already in the
     * table.
     */
    private boolean validaEntradaSaida(NaturezaOperacao natOp) {
        for (Object o : tblNaturezaOperacao.getObjects()) {
            NaturezaOperacaoModFiscal n = (NaturezaOperacaoModFiscal) o;
            if (natOp.getEntradaSaida() != n.getNaturezaOperacao().getEntradaSaida()) {
                return false;
            }
        }
        return true;
    }

    private void removeNaturezaOperacao() {
        tblNaturezaOperacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removeCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * This returns true when the natureza is not in the table yet, so true means it may be added.
     * Matching uses the entity's equals.
     */
    private boolean verificaDuplicidadeNatOperacao(NaturezaOperacao nat) {
        for (Object o : tblNaturezaOperacao.getObjects()) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) o;
            if (nat.equals(i.getNaturezaOperacao())) {
                return false;
            }
        }
        return true;
    }

    /**
     * This returns true when the category is absent from the table, meaning it may be added.
     */
    private boolean verificaDuplicidadeCatPessoa(CategoriaPessoa cat) {
        for (Object o : tblCategoriaPessoa.getObjects()) {
            CategoriaPessoaModFiscal i = (CategoriaPessoaModFiscal) o;
            if (cat.equals(i.getCategoriaPessoa())) {
                return false;
            }
        }
        return true;
    }

    /**
     * This returns true when the NCM is absent from the table, meaning it may be added.
     */
    private boolean verificaDuplicidadeNcm(Ncm ncm) {
        for (Object o : tblNCM.getObjects()) {
            NcmModFiscal i = (NcmModFiscal) o;
            if (ncm.equals(i.getNcm())) {
                return false;
            }
        }
        return true;
    }

    //SELECIONA O TIPO (ENTRADA / SAIDA) CONFORME A PRIMEIRA NATUREZA DE OPERACAO DO MODELO
    private void isSelectedEntSai(ModeloFiscal vo) {
        if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
            // Only the first natureza decides the radio button. addNaturezaOperacao keeps all rows
            // in one direction. The mapping is 0 to rdbEntrada, 2 to rdbFaturamentoEntrada and 1
            // to rdbFaturamentoSaida. Any other value leaves the radio buttons as they were.
            if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida().shortValue() == ((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            }
        }
    }

    /**
     * These option ids must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List menus = new ArrayList<OptionMenu>();
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Natureza Operação").setIdOption(1));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Categoria Pessoa").setIdOption(2));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ NCM").setIdOption(3));
        menus.add(OptionMenu.newInstance().setTexto("Inserir Produtos").setIdOption(4));
        return menus;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {// Pesquisar por natureza de operação
            findModeloFiscalNaturezaOperacao();
        } else if (option.getIdOption() == 2) {//Pesquisar por Categoria Pessoa
            findModeloFiscalCategoriaPessoa();
        } else if (option.getIdOption() == 3) {// Pesquisar por NCM
            findModeloFiscalNCM();
        } else if (option.getIdOption() == 4) {//Inserir Produtos
            inserirProdutosModeloFiscal();
        }
    }

    private void inserirProdutosModeloFiscal() {
        try {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, selecione um modelo fiscal");
                return;
            }
            // Products can only be inserted while the screen state is 0. In any other state the
            // user just gets a message.
            if (this.getCurrentState() == 0) {
                List<ProdutoModeloFaturamento> lista = new ArrayList<ProdutoModeloFaturamento>();
                List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());
                boolean exibirMsg = false;
                for (Produto p : produtos) {
                    Boolean achou = false;
                    // A product already linked to the model's product list is skipped and reported
                    // once after the loop. The rest are added as active (1) and stamped with the
                    // current time.
                    for (ProdutoModeloFaturamento p2 : vo.getModeloFiscalProduto().getProduto()) {
                        if (p.equals(p2.getProduto())) {
                            achou = true;
                            exibirMsg = true;
                            break;
                        }
                    }
                    if (!achou) {
                        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
                        pm.setAtivo((short) 1);
                        pm.setProduto(p);
                        pm.setModeloFiscalProduto(vo.getModeloFiscalProduto());
                        pm.setDataAtualizacao(ToolDate.toTimestamp(new Date()));
                        lista.add(pm);
                    }
                }
                if (exibirMsg) {
                    DialogsHelper.showInfo("Alguns produtos não foram adicionados pois já estavam cadastrados no Modelo Fiscal informado!");
                }
                if (!lista.isEmpty()) {
                    // These links are saved right away through the service, without waiting for
                    // the screen's own save. If the save fails, the ExceptionService below is
                    // logged and shown.
                    lista = (List<ProdutoModeloFaturamento>) Service.simpleSaveCollection(DAOFactory.getInstance().getDAOProdutoModeloFaturamento(), lista);
                    DialogsHelper.showInfo("Produtos inseridos com sucesso!");
                }
            } else {
                DialogsHelper.showInfo("O estado atual da tela não permite a adição de novos produtos!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao inserir os produtos no modelo fiscal! \n" + ex.getMessage());
        }
    }

    /**
     * This pairs a CFOP code with its description for display. Identity is the code alone.
     */
    class CFOPModeloFiscal {

        private String codigo;
        private String descricao;

        public CFOPModeloFiscal(String codigo, String descricao) {
            this.codigo = codigo;
            this.descricao = descricao;
        }

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        /**
         * For example, codigo "100" and descricao "Teste" give "100 - Teste".
         */
        @Override
        public String toString() {
            return this.codigo + " - " + this.descricao;
        }

        /**
         * Codes are compared ignoring case. A String argument is treated as a bare code, and any
         * other type falls back to identity.
         */
        @Override
        public boolean equals(Object obj) {
            String cod = "";
            if (obj instanceof CFOPModeloFiscal) {
                CFOPModeloFiscal cf = (CFOPModeloFiscal) obj;
                cod = cf.getCodigo();

                return this.getCodigo().equalsIgnoreCase(cod);
            } else if (obj instanceof String) {
                cod = (String) obj;
                return this.getCodigo().equalsIgnoreCase(cod);
            } else {
                return super.equals(obj);
            }
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // The class filter is always turned off for this screen's searches.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored here, and false is always passed on.
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Duplicates are checked only against rows already in the table. All accepted items are added
     * in one call after the loop.
     */
    private void addConfiguracaoAjusteIcmsDocFiscal() {
        List<ConfigAjusteIcmsDocFiscalModFiscal> item = new ArrayList<ConfigAjusteIcmsDocFiscalModFiscal>();
        List<ConfiguracaoAjusteIcmsDocFiscal> ajustes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOConfiguracaoAjusteIcmsDocFiscal());
        boolean flagDuplicidade = false;
        for (Object ob : ajustes) {
            if (tblAjustesIcms.getObjects() != null && !tblAjustesIcms.getObjects().isEmpty()) {
                if (verificaDuplicidadeConfiguracaoAjustes((ConfiguracaoAjusteIcmsDocFiscal) ob)) {
                    ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                    ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                    i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                    item.add(i);
                } else {
                    flagDuplicidade = true;
                }
            } else {
                ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                item.add(i);
            }
        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        tblAjustesIcms.addRows(item, true);
    }

    /**
     * This returns true when the adjustment configuration is absent from the table, meaning it may
     * be added.
     */
    private boolean verificaDuplicidadeConfiguracaoAjustes(ConfiguracaoAjusteIcmsDocFiscal nat) {
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal i = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            if (nat.equals(i.getConfiguracaoAjusteIcmsDocFiscal())) {
                return false;
            }
        }
        return true;
    }

    private void removerConfiguracaoAjusteIcmsDocFiscal() {
        tblAjustesIcms.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findModeloFiscalNaturezaOperacao() {
        // Each selected link row is turned into its owning model. If several rows share a model,
        // that model appears more than once in the list. The first entry becomes the current
        // object.
        List<NaturezaOperacaoModFiscal> naturezaOpModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONaturezaOperacaoModFiscal());
        if (naturezaOpModFiscal != null && !naturezaOpModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (NaturezaOperacaoModFiscal n : naturezaOpModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    private void findModeloFiscalCategoriaPessoa() {
        // This works like the natureza search: the rows are mapped to their models, the first is
        // shown, and an empty or null result clears the screen.
        List<CategoriaPessoaModFiscal> categoriaPessoaModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoaModFiscal());
        if (categoriaPessoaModFiscal != null && !categoriaPessoaModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (CategoriaPessoaModFiscal c : categoriaPessoaModFiscal) {
                modelosFiscais.add(c.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }

    }

    private void findModeloFiscalNCM() {
        // This works like the natureza search, but starts from NCM links.
        List<NcmModFiscal> ncmModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcmModFiscal());
        if (ncmModFiscal != null && !ncmModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<ModeloFiscal>();
            for (NcmModFiscal n : ncmModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<ModeloFiscal>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

}
