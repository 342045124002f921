/*
 * Wizard step that imports the company's own NF-e XML files. showPanel has each file parsed by the
 * core service and fills an editable table with the mapped items. The user then picks a payment
 * condition and, when it allows it, types the installment days. On a forward close, closePanel
 * checks that every row is complete, then saves the notes and afterwards their XML. showPanel
 * stores the parameters it reads (files, tax flag, products and rate) in fields that closePanel
 * forwards unchanged to the save request. Going back is refused.
 */
package mentor.gui.frame.fiscal.importarnfe;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.importarnfe.model.DeParaNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.importarnfe.model.DeParaNotaPropriaTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class DeParaItensNotaPropriaFrame extends JPanel implements WizardInterface {

    private static Logger logger = Logger.getLogger(DeParaItensNotaPropriaFrame.class);

    /**
     * Set in showPanel from the parameter map and read only by closePanel; files is reset to an
     * empty list after a successful save.
     */
    List<File> files;
    Short respeitarValores;
    List<Produto> produtos;
    Double percTaxaSanidadeAnimal;

    private ContatoComboBox cmbCondicaoPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblParcelas;
    private ContatoTable tblItens;
    private ContatoTextField txtParcelas;

    public DeParaItensNotaPropriaFrame() {
        // initComponents must run first because initTable replaces the model of the table it
        // creates, and carregarCombo needs the combo box it creates.
        initComponents();
        initTable();
        carregarCombo();
    }

    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        cmbCondicaoPagamento = new ContatoComboBox();
        txtParcelas = new ContatoTextField();
        lblParcelas = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // This four-row placeholder model is discarded when the constructor calls initTable.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItens);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Condição de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Any selection change reapplies the enable, disable and fill rules for the installments
        // field.
        cmbCondicaoPagamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCondicaoPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicaoPagamento, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        // Leaving the installments field runs the format and average-days checks.
        txtParcelas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtParcelas, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblParcelas, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens a serem Importados", contatoPanel1);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints1);
    }

    private void txtParcelasFocusLost(java.awt.event.FocusEvent evt) {
        verificarParcelasMutantes();
    }

    private void cmbCondicaoPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
    }

    /**
     * Reads the wizard parameters, sends each map's "XML" file to buscarDadosXml, and collects the
     * returned maps. Rows are added only after every file has been parsed, so a failure on any
     * file adds no rows in this call, although files then holds the files read before it.
     */
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        try {
            List xmls = (List) parameters.get("SETAR_DADOS");
            NaturezaOperacao nat = (NaturezaOperacao) parameters.get("NATUREZA_OPERACAO");
            respeitarValores = (Short) parameters.get("RESPEITAR_VALORES_IMPOSTOS");
            produtos = (List) parameters.get("PRODUTOS_TAXA_SANIDADE_ANIMAL");
            percTaxaSanidadeAnimal = (Double) parameters.get("PERC_TAXA_SANIDADE_ANIMAL");
            List<HashMap> aux = new ArrayList<>();
            files = new ArrayList<>();
            for (Object obj : xmls) {
                HashMap hash = (HashMap) obj;
                File f = (File) hash.get("XML");
                files.add(f);
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("xml", f);
                HashMap h = (HashMap) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(r, "buscarDadosXml");
                aux.add(h);
            }
            tblItens.addRows(getItens(aux, nat), false);
            // The field state is reapplied for whatever condition is already selected, since no
            // item event fires here.
            cmbCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Works only on action 1. The checks run in order: payment condition first, then, for each
     * row, product, operation nature and fiscal model. The first gap throws an ExceptionService
     * that the catch below turns into an error dialog, so nothing is saved; the method returns
     * null in every case.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            try {
                if (cmbCondicaoPagamento.getSelectedItem() == null) {
                    throw new ExceptionService("Primeiro, informe a condição de Pagamento");
                }
                for (Object obj : tblItens.getObjects()) {
                    DeParaItensNotaPropria dePara = (DeParaItensNotaPropria) obj;
                    if (dePara.getProduto() == null) {
                        throw new ExceptionService("Primeiro, informe todos os Produtos");
                    }
                    if (dePara.getNaturezaOperacao() == null) {
                        throw new ExceptionService("Primeiro, informe todas as Natureza de Operação");
                    }
                    if (dePara.getModeloFiscal() == null) {
                        throw new ExceptionService("Primeiro, informe todos os Modelos Fiscais");
                    }
                }
                // Builds the salvarNfe request from the table rows, the XML files, the condition,
                // the raw installments text and the session-wide options from StaticObjects.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("list", tblItens.getObjects());
                request.setAttribute("files", files);
                request.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                request.setAttribute("condicaoPagamento", cmbCondicaoPagamento.getSelectedItem());
                request.setAttribute("empresaFinanceira", StaticObjects.getEmpresaFinanceiro());
                request.setAttribute("opcoesFinanceira", StaticObjects.getOpcaoFinanceira());
                request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                request.setAttribute("parcelas", txtParcelas.getText());
                request.setAttribute("respeitarValoresImpostos", respeitarValores);
                request.setAttribute("produtosTaxaSanidadeAnimal", produtos);
                request.setAttribute("percTaxaSanidadeAnimal", percTaxaSanidadeAnimal);
                List<HashMap> ret = (List) CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(request, "salvarNfe");
                // A fresh request is created so that salvarXmlNfe receives only the list of maps
                // returned by salvarNfe.
                request = new CoreRequestContext();
                request.setAttribute("listHash", ret);
                CoreServiceFactory.getCoreServiceImportarNotaPropria().execute(request, "salvarXmlNfe");
                DialogsHelper.showInfo("PROCESSO FINALIZADO");
                // Reached only after both service calls succeed; on failure the list is kept.
                files = new ArrayList<>();
            } catch (ExceptionService ex) {
                // A "NOTA_PROPRIA" message anywhere in the exception is shown as a duplicate note
                // number; any other message is shown as it is.
                if (ExceptionUtilities.findMessage(ex, "NOTA_PROPRIA")) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Já existe uma Nota Cadastrada com o Numero de Nota informada no Arquivo.");
                } else {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        }
        return null;
    }

    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        // Always shows an error and returns false, so the wizard cannot go back from this step.
        DialogsHelper.showError("Operação não Permitida.");
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "TESTE";
    }

    private void initTable() {
        // Starts empty; showPanel adds the rows.
        tblItens.setModel(new DeParaNotaPropriaTableModel(new ArrayList<DeParaItensNotaPropria>()));
        tblItens.setColumnModel(new DeParaNotaPropriaColumnModel());
        tblItens.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });

        // Column 3 becomes a "Pesquisar" button whose clicks go to the table model, so
        // DeParaNotaPropriaTableModel must implement ContatoButtonColumnListener or the cast
        // fails.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblItens, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblItens.getModel());
    }

    /**
     * Flattens the "PRODUTOS" lists of all parsed files into one list, filling in the wizard-level
     * operation nature only where an item has none and changing the items in place. Example: two
     * files with 3 and 2 items give 5 rows, and an item that already has an operation nature keeps
     * it.
     */
    private List getItens(List<HashMap> aux, NaturezaOperacao natOp) {
        List ret = new ArrayList();
        for (HashMap hashMap : aux) {
            List<DeParaItensNotaPropria> itensNota = (List) hashMap.get("PRODUTOS");
            for (DeParaItensNotaPropria deParaItensNotaPropria : itensNota) {
                if (deParaItensNotaPropria.getNaturezaOperacao() == null) {
                    deParaItensNotaPropria.setNaturezaOperacao(natOp);
                }
                ret.add(deParaItensNotaPropria);
            }
        }
        return ret;
    }

    private void carregarCombo() {
        try {
            // Loads the outgoing payment conditions; on failure the combo keeps the empty model it
            // was created with and an error dialog is shown.
            Collection objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
            cmbCondicaoPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks only when the selected condition has condMutante 1; any other condition returns true.
     * A badly formatted text is reported, cleared and refocused, and the average-days check then
     * still runs on the text. Exceeding the condition's maximum average days shows that limit and
     * returns false.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
        if (condicao.getCondMutante() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Accepts entries that are each followed by ';'. "30;60;90;" passes, "30;60" fails for the
     * missing final ';', and "30;;60;" fails because the second entry is empty. Non-numeric
     * entries fail as well.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<Integer>();
        String temp = "";
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            int indice = parcelas.indexOf(";");
            // Index 0 means an empty entry, as in the middle of "30;;60;". Index -1 cannot occur:
            // the first pass is guarded by endsWith and later passes by the loop condition.
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException ex) {
                return false;
            }
            // Drops the parsed entry and its ';'. Example: "30;60;90;" becomes "60;90;", then
            // "90;", then "", and the loop ends.
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return true;
    }

    /**
     * Copies the condition's predefined installments into the field only when it is both variable
     * (condMutante 1) and fixed (mutanteFixa 1).
     */
    private void verificarCondicaoPagamento() {
        if (cmbCondicaoPagamento.getSelectedItem() != null) {
            CondicoesPagamento vo = (CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem();
            if (vo.getCondMutante().equals((short) 1) && vo.getMutanteFixa().equals((short) 1)) {
                txtParcelas.setText(vo.getParcelasMutante());
            }
        }
    }

    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        // The field is enabled only for condMutante 1; a null condition or a null flag disables
        // it.
        if (cp != null && cp.getCondMutante() != null && cp.getCondMutante() == 1) {
            enableDisableCondMutante(true, cp);
        } else {
            enableDisableCondMutante(false, cp);
        }
        verificarCondicaoPagamento();
    }

    /**
     * A fixed condition (mutanteFixa 1) overrides the enabled flag: the field is disabled and
     * filled with the condition's installments while the label keeps the flag. Otherwise the field
     * is cleared, so switching the condition discards any typed installments.
     */
    private void enableDisableCondMutante(boolean enabled, CondicoesPagamento cp) {
        txtParcelas.setEnabled(enabled);
        lblParcelas.setEnabled(enabled);
        if (cp != null && cp.getMutanteFixa() != null && cp.getMutanteFixa() == 1) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

}
